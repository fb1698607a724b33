/*
 * Stand-in for Audience Network's NativeAd (an ad service, not rebuilt). A load fills it with
 * placeholder texts that name the network and the placement id it was asked for; registering views
 * draws solid green media and icon images into them, and a click on any clickable view reports
 * onAdClicked.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class NativeAd implements Ad {
    private final Context context;
    private final String placementId;
    private NativeAdListener adListener;
    private List<View> registeredViews;

    public NativeAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        AdError.answer(this, adListener, new Runnable() {
            @Override
            public void run() {
                adListener.onAdLoaded(NativeAd.this);
            }
        });
    }

    /**
     * Always false in this stub; with Audience Network it turns true once the loaded ad is no
     * longer valid.
     */
    public boolean isAdInvalidated() {
        return false;
    }

    public String getAdvertiserName() {
        return "Ad · Audience Network";
    }

    public String getAdBodyText() {
        return "Placement " + placementId;
    }

    public String getAdCallToAction() {
        return "Learn more";
    }

    public String getAdChoicesLinkUrl() {
        return "https://example.invalid/adchoices";
    }

    public void registerViewForInteraction(View adView, MediaView mediaView, ImageView iconView, List<View> clickableViews) {
        if (mediaView != null) {
            ImageView image = new ImageView(context);
            image.setBackgroundColor(Color.rgb(46, 125, 50));
            mediaView.addView(image, new MediaView.LayoutParams(MediaView.LayoutParams.MATCH_PARENT, MediaView.LayoutParams.MATCH_PARENT));
        }
        if (iconView != null) {
            iconView.setBackgroundColor(Color.rgb(27, 94, 32));
        }
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adListener.onAdClicked(NativeAd.this);
            }
        };
        for (View view : clickableViews) {
            view.setOnClickListener(click);
        }
        registeredViews = clickableViews;
    }

    public void unregisterView() {
        if (registeredViews != null) {
            for (View view : registeredViews) {
                view.setOnClickListener(null);
            }
            registeredViews = null;
        }
    }
}
