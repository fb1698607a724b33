package com.minebex.maker.photoeditor.app;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A fragment that inflates getLayoutId(), hands the view to initView, and calls lazyLoad once,
 * as soon as the view exists and the fragment is visible.
 */
public abstract class LazyFragment extends Fragment {
    private boolean viewCreated;
    private boolean loaded;

    protected abstract int getLayoutId();

    public abstract void initView(View view);

    public abstract void lazyLoad();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        initView(view);
        // Set after initView, so loadIfVisible cannot run lazyLoad before the views exist.
        viewCreated = true;
        loadIfVisible();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreateView; the view flag then holds the load back until
        // the view is made.
        loadIfVisible();
    }

    private void loadIfVisible() {
        // These checks make lazyLoad run at most once per instance, from whichever of the two
        // paths comes last.
        if (viewCreated && getUserVisibleHint() && !loaded) {
            loaded = true;
            lazyLoad();
        }
    }

    public Activity getHostActivity() {
        return getActivity();
    }
}
