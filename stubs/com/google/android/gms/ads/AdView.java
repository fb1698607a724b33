/*
 * Stand-in for Google Mobile Ads' banner AdView (an ad service, not rebuilt). A load fills it with a
 * placeholder: a solid blue strip with the word Ad, the network and the ad unit id it was asked for.
 * A click on it reports onAdClicked and onAdLeftApplication.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class AdView extends TextView {
    private String adUnitId;
    private AdListener adListener = new AdListener() {
    };

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        setMinHeight(Math.round(50 * getResources().getDisplayMetrics().density));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * No check here; Google throws IllegalStateException if size or ad unit id is unset.
     */
    public void loadAd(AdRequest request) {
        AdRequest.answer(adListener, new Runnable() {
            @Override
            public void run() {
                setText("Ad · Google Mobile Ads · " + adUnitId);
                setBackgroundColor(Color.rgb(25, 103, 210));
                setTextColor(Color.WHITE);
                setGravity(Gravity.CENTER);
                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adListener.onAdClicked();
                        adListener.onAdLeftApplication();
                    }
                });
                adListener.onAdLoaded();
            }
        });
    }
}
