package com.fire.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The container a native ad's media is added to.
 */
public class NativeMediaView extends FrameLayout {

    public NativeMediaView(Context context) {
        super(context);
    }

    /**
     * The constructor with attrs lets layouts declare this view in XML.
     */
    public NativeMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
