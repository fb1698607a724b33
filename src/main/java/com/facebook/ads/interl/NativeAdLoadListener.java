package com.facebook.ads.interl;

/**
 * Outcome of one native waterfall.
 */
public interface NativeAdLoadListener {
    void onAdLoaded(NativeAd nativeAd);

    /**
     * Reports that the waterfall ended without a native ad.
     */
    void onError(AdError error);

    void onAdClicked();
}
