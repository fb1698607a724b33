/*
 * A text view whose three constructors each set its typeface to the one AppUtils.loadTypeface
 * returns for the Acrom font path, with AppUtils.prepare called just before and just after.
 */
package com.minebex.maker.photoeditor.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.minebex.maker.photoeditor.utils.AppUtils;

public class AcromMediumTextView extends AppCompatTextView {

    public AcromMediumTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppUtils.prepare();
        // The typeface is set after super returns, so it replaces any typeface that the XML
        // attributes or style applied during construction.
        setTypeface(AppUtils.loadTypeface(getContext(), "fonts/The.Northern.Block_Acrom.otf"));
        AppUtils.prepare();
    }

    public AcromMediumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppUtils.prepare();
        setTypeface(AppUtils.loadTypeface(getContext(), "fonts/The.Northern.Block_Acrom.otf"));
        AppUtils.prepare();
    }

    public AcromMediumTextView(Context context) {
        super(context);
        AppUtils.prepare();
        setTypeface(AppUtils.loadTypeface(getContext(), "fonts/The.Northern.Block_Acrom.otf"));
        AppUtils.prepare();
    }
}
