/*
 * Stand-in for Audience Network's AdChoicesView (an ad service, not rebuilt): a small solid grey
 * marker in place of the AdChoices icon.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

public class AdChoicesView extends ImageView {
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
        setBackgroundColor(Color.GRAY);
    }
}
