/*
 * Stand-in for Google Mobile Ads' NativeContentAd (an ad service, not rebuilt): placeholder assets,
 * solid blue images and texts that name the network and the ad unit id it was asked for.
 */
package com.google.android.gms.ads.formats;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.google.android.gms.ads.AdListener;

import java.util.Collections;
import java.util.List;

public class NativeContentAd extends NativeAd {
    private final String adUnitId;
    final AdListener adListener;

    public NativeContentAd(String adUnitId, AdListener adListener) {
        this.adUnitId = adUnitId;
        this.adListener = adListener;
    }

    public List<NativeAd.Image> getImages() {
        return Collections.singletonList(new NativeAd.Image(new ColorDrawable(Color.rgb(25, 103, 210))));
    }

    public NativeAd.Image getLogo() {
        return new NativeAd.Image(new ColorDrawable(Color.rgb(13, 71, 161)));
    }

    public CharSequence getHeadline() {
        return "Ad · Google Mobile Ads";
    }

    public CharSequence getBody() {
        return "Ad unit " + adUnitId;
    }

    public CharSequence getCallToAction() {
        return "Open";
    }

    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd nativeContentAd);
    }
}
