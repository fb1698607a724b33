/*
 * Stand-in for MoPub's MoPubStaticNativeAdRenderer (an ad service, not rebuilt): inflates the
 * binder's layout and writes a native ad's assets into the bound views.
 */
package com.mopub.nativeads;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class MoPubStaticNativeAdRenderer {
    private final ViewBinder viewBinder;

    public MoPubStaticNativeAdRenderer(ViewBinder viewBinder) {
        this.viewBinder = viewBinder;
    }

    View createAdView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(viewBinder.layoutId, parent, false);
    }

    /**
     * Writes fixed placeholder texts and solid colors, unlike MoPub's renderer, which fills the
     * views with the ad's own title, text, call to action and downloaded images.
     */
    void renderAdView(View view, String adUnitId) {
        setText(view, viewBinder.titleId, "Ad · MoPub");
        setText(view, viewBinder.textId, "Ad unit " + adUnitId);
        setText(view, viewBinder.callToActionId, "Install");
        setColor(view, viewBinder.mainImageId, Color.rgb(230, 81, 0));
        setColor(view, viewBinder.iconImageId, Color.rgb(191, 54, 12));
    }

    private static void setText(View view, int id, String text) {
        TextView textView = id == 0 ? null : (TextView) view.findViewById(id);
        if (textView != null) {
            textView.setText(text);
        }
    }

    private static void setColor(View view, int id, int color) {
        ImageView imageView = id == 0 ? null : (ImageView) view.findViewById(id);
        if (imageView != null) {
            imageView.setImageDrawable(new android.graphics.drawable.ColorDrawable(color));
        }
    }
}
