package com.facebook.ads.interl;

import android.view.ViewGroup;

import com.facebook.interl.ViewProvider;

/**
 * A loaded banner of any network.
 */
public class BannerAd {
    private final ViewProvider provider;

    public BannerAd(ViewProvider provider) {
        this.provider = provider;
    }

    /**
     * Replaces whatever the container shows with the banner's view.
     */
    public void showAd(ViewGroup container) {
        // Clearing first keeps repeated showAd calls from stacking several banners in one
        // container.
        container.removeAllViews();
        container.addView(provider.createView());
    }
}
