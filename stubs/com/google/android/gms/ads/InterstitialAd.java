/*
 * Stand-in for Google Mobile Ads' InterstitialAd (an ad service, not rebuilt). show() puts up a
 * toast naming the network and ad unit id in place of the full-screen ad, then reports it opened
 * and closed.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.Toast;

public class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdListener adListener = new AdListener() {
    };

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        AdRequest.answer(adListener, new Runnable() {
            @Override
            public void run() {
                adListener.onAdLoaded();
            }
        });
    }

    /**
     * Closes at once here, unlike Google, which waits for dismissal.
     */
    public void show() {
        Toast.makeText(context, "Ad · Google Mobile Ads interstitial · " + adUnitId, Toast.LENGTH_SHORT).show();
        adListener.onAdOpened();
        adListener.onAdClosed();
    }
}
