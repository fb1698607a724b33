package com.facebook.ads.interl;

/**
 * Outcome of one banner waterfall.
 */
public interface BannerAdLoadListener {
    void onAdLoaded(BannerAd ad);

    /**
     * Reports that the waterfall ended without a banner.
     */
    void onError(AdError error);

    void onAdClicked();
}
