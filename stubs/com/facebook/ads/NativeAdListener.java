/*
 * Stand-in for Audience Network's NativeAdListener (an ad service, not rebuilt).
 */
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
