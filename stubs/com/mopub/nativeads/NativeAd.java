/*
 * Stand-in for MoPub's native NativeAd (an ad service, not rebuilt): a placeholder ad that the
 * registered renderer draws; prepare() makes the view and its children report clicks to the event listener.
 */
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class NativeAd {
    private final String adUnitId;
    private final MoPubStaticNativeAdRenderer renderer;
    private MoPubNativeEventListener eventListener;

    NativeAd(String adUnitId, MoPubStaticNativeAdRenderer renderer) {
        this.adUnitId = adUnitId;
        this.renderer = renderer;
    }

    public void setMoPubNativeEventListener(MoPubNativeEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public View createAdView(Context context, ViewGroup parent) {
        return renderer.createAdView(context, parent);
    }

    public void renderAdView(View view) {
        renderer.renderAdView(view, adUnitId);
    }

    public void prepare(View view) {
        setClickListener(view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eventListener != null) {
                    eventListener.onClick(v);
                }
            }
        });
        // Impression is reported at once here; MoPub waits until the view has been on screen long
        // enough.
        if (eventListener != null) {
            eventListener.onImpression(view);
        }
    }

    // The view and every view in it report clicks.
    private static void setClickListener(View view, View.OnClickListener click) {
        view.setOnClickListener(click);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            setClickListener(((ViewGroup) view).getChildAt(i), click);
        }
    }

    public interface MoPubNativeEventListener {
        void onImpression(View view);

        void onClick(View view);
    }
}
