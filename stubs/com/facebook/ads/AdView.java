/*
 * Stand-in for Audience Network's banner AdView (an ad service, not rebuilt). A load fills it with a
 * placeholder: a solid green strip with the word Ad, the network and the placement id it was asked
 * for. A click on it reports onAdClicked.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class AdView extends TextView implements Ad {
    private final String placementId;
    private AdListener adListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        setMinHeight(Math.round(50 * getResources().getDisplayMetrics().density));
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        AdError.answer(this, adListener, new Runnable() {
            @Override
            public void run() {
                setText("Ad · Audience Network · " + placementId);
                setBackgroundColor(Color.rgb(46, 125, 50));
                setTextColor(Color.WHITE);
                setGravity(Gravity.CENTER);
                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adListener.onAdClicked(AdView.this);
                    }
                });
                adListener.onAdLoaded(AdView.this);
            }
        });
    }
}
