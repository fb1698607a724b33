/*
 * Stand-in for MoPub's MoPubNative (an ad service, not rebuilt): a request answers on the main
 * looper with a placeholder NativeAd drawn by the registered renderer, or with the set failure.
 */
package com.mopub.nativeads;

import android.content.Context;

import com.mopub.common.MoPub;

public class MoPubNative {
    private final String adUnitId;
    private final MoPubNativeNetworkListener listener;
    private MoPubStaticNativeAdRenderer renderer;

    public MoPubNative(Context context, String adUnitId, MoPubNativeNetworkListener listener) {
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    /**
     * Keeps only the last renderer; MoPub keeps every one registered.
     */
    public void registerAdRenderer(MoPubStaticNativeAdRenderer renderer) {
        this.renderer = renderer;
    }

    public void makeRequest(RequestParameters requestParameters) {
        final NativeErrorCode failure = MoPub.nativeLoadFailure;
        MoPub.postToMain(new Runnable() {
            @Override
            public void run() {
                if (failure != null) {
                    listener.onNativeFail(failure);
                } else {
                    listener.onNativeLoad(new NativeAd(adUnitId, renderer));
                }
            }
        });
    }

    public interface MoPubNativeNetworkListener {
        void onNativeLoad(NativeAd nativeAd);

        void onNativeFail(NativeErrorCode errorCode);
    }
}
