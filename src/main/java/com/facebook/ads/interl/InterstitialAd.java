/*
 * Wraps a network's loaded interstitial so callers can show it through show(), which calls the
 * content's display().
 */
package com.facebook.ads.interl;

import com.facebook.interl.InterstitialContent;

/**
 * A loaded interstitial of any network.
 */
public class InterstitialAd {
    private final InterstitialContent content;

    public InterstitialAd(InterstitialContent content) {
        this.content = content;
    }

    public void show() {
        content.display();
    }
}
