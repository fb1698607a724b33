/*
 * A text view that, in each of its three constructors, takes the typeface AppUtils.loadTypeface
 * gives for the Acrom font path, with AppUtils.prepare called on both sides of that step.
 */
package com.minebex.maker.photoeditor.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.minebex.maker.photoeditor.utils.AppUtils;

public class AcromTextView extends AppCompatTextView {

    public AcromTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppUtils.prepare();
        // Running after super means this typeface wins over one set by XML attributes or a style
        // while the view was being built.
        setTypeface(AppUtils.loadTypeface(getContext(), "fonts/The.Northern.Block_Acrom.otf"));
        AppUtils.prepare();
    }

    public AcromTextView(Context context) {
        super(context);
        AppUtils.prepare();
        setTypeface(AppUtils.loadTypeface(getContext(), "fonts/The.Northern.Block_Acrom.otf"));
        AppUtils.prepare();
    }

    public AcromTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppUtils.prepare();
        setTypeface(AppUtils.loadTypeface(getContext(), "fonts/The.Northern.Block_Acrom.otf"));
        AppUtils.prepare();
    }
}
