/*
 * Stand-in for Audience Network's MediaView (an ad service, not rebuilt): the container the native
 * ad's main image is drawn into.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class MediaView extends RelativeLayout {
    public MediaView(Context context) {
        super(context);
    }
}
