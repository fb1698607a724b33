/*
 * Stand-in for MoPub's MoPubInterstitial (an ad service, not rebuilt). show() puts up a toast naming
 * the network and ad unit id in place of the full-screen ad, then reports it shown and dismissed.
 */
package com.mopub.mobileads;

import android.app.Activity;
import android.widget.Toast;

import com.mopub.common.MoPub;

public class MoPubInterstitial {
    private final Activity activity;
    private final String adUnitId;
    private InterstitialAdListener listener;
    private boolean ready;

    public MoPubInterstitial(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        final MoPubErrorCode failure = MoPub.loadFailure;
        MoPub.postToMain(new Runnable() {
            @Override
            public void run() {
                if (failure != null) {
                    listener.onInterstitialFailed(MoPubInterstitial.this, failure);
                } else {
                    ready = true;
                    listener.onInterstitialLoaded(MoPubInterstitial.this);
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Always shows and returns true, ready or not; MoPub returns false when no ad is ready.
     */
    public boolean show() {
        Toast.makeText(activity, "Ad · MoPub interstitial · " + adUnitId, Toast.LENGTH_SHORT).show();
        ready = false;
        listener.onInterstitialShown(this);
        listener.onInterstitialDismissed(this);
        return true;
    }

    /** Lets go of the listener; the interstitial reports nothing more. */
    public void destroy() {
        listener = null;
        ready = false;
    }

    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }
}
