/*
 * Stand-in for Google Mobile Ads' native AdLoader (an ad service, not rebuilt): a load fills with a
 * placeholder content ad for the ad unit id it was built with.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeContentAd;

public class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    /**
     * The request is ignored; only AdRequest.loadFailure picks failure or fill.
     */
    public void loadAd(AdRequest request) {
        AdRequest.answer(builder.adListener, new Runnable() {
            @Override
            public void run() {
                builder.contentAdListener.onContentAdLoaded(new NativeContentAd(builder.adUnitId, builder.adListener));
            }
        });
    }

    public static class Builder {
        private final String adUnitId;
        private NativeContentAd.OnContentAdLoadedListener contentAdListener;
        private AdListener adListener = new AdListener() {
        };

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            this.contentAdListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
