package com.facebook.interl;

/**
 * A network's loaded interstitial, shown by display().
 */
public abstract class InterstitialContent {
    /**
     * Called by InterstitialAd.show; each network's subclass shows its own loaded ad.
     */
    public abstract void display();
}
