package com.facebook.ads.interl;

import android.view.View;
import android.view.ViewGroup;

import com.facebook.interl.NativeAdViewIds;
import com.facebook.interl.NativeViewBinder;

/**
 * A loaded native ad of any network, with the view ids it is laid out with.
 */
public class NativeAd {
    private final NativeViewBinder binder;
    /**
     * The same ids serve every network's binder, under the field name each binder reads.
     */
    private final NativeAdViewIds ids;

    public NativeAd(NativeViewBinder binder, NativeAdViewIds ids) {
        this.binder = binder;
        this.ids = ids;
    }

    /**
     * Replaces whatever the container shows with the ad's view; a binder with nothing to show
     * leaves it empty.
     */
    public void showAd(ViewGroup container) {
        container.removeAllViews();
        // The binder may return null, and then the container is left empty by the removal above.
        View view = binder.createView(container, ids);
        if (view != null) {
            container.addView(view);
        }
    }
}
