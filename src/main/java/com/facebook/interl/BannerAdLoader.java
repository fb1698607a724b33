/*
 * Requests a standard-size Google Mobile Ads banner for the ad unit of one config entry, and
 * reports a load, a failure or leaving the app through a BannerListener. Each loadBanner call
 * builds a new AdView, so calls share nothing beyond the context and the entry. A loaded AdView
 * reaches the listener wrapped as a ViewProvider, whose createView hands back that same AdView.
 */
package com.facebook.interl;

import android.content.Context;
import android.view.View;

import com.facebook.ads.interl.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Loads one Google Mobile Ads banner per call and reports the outcome through a BannerListener.
 */
public class BannerAdLoader {

    private Context context;
    private AdConfig.AdNetworkEntry adConfig;

    public BannerAdLoader(Context context, AdConfig.AdNetworkEntry adConfig) {
        this.context = context;
        this.adConfig = adConfig;
    }

    public void loadBanner(final BannerListener listener) {
        // A fresh view per call, so overlapping loads each report to their own listener.
        final AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adConfig.getAdUnitId());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                listener.onLoaded(new BannerAdWrapper(adView));
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The same codes as the Google interstitial: 5 to 8, and 32 with the raw code.
                AdError adError;
                switch (errorCode) {
                    case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                        adError = new AdError(5, StringCatalog.internalErrorMessage());
                        break;
                    case AdRequest.ERROR_CODE_INVALID_REQUEST:
                        adError = new AdError(6, StringCatalog.invalidRequestMessage());
                        break;
                    case AdRequest.ERROR_CODE_NETWORK_ERROR:
                        adError = new AdError(7, StringCatalog.networkErrorMessage());
                        break;
                    case AdRequest.ERROR_CODE_NO_FILL:
                        adError = new AdError(8, StringCatalog.noFillMessage());
                        break;
                    default:
                        // Any other code keeps its number in the message; for example, a raw 9
                        // gives code 32 with the prefix followed by 9.
                        adError = new AdError(32, StringCatalog.unknownErrorPrefix() + errorCode);
                        break;
                }
                listener.onLoadFailed(adError);
            }

            @Override
            public void onAdLeftApplication() {
                listener.onLeftApplication();
            }
        });
        // The listener is set before the request is made, so no callback can fire before it is in
        // place.
        adView.loadAd(new AdRequest.Builder().build());
    }

    public interface BannerListener {
        void onLoaded(BannerAdWrapper bannerAdWrapper);

        void onLoadFailed(AdError error);

        void onLeftApplication();
    }

    public class BannerAdWrapper extends ViewProvider {
        private AdView adView;

        public BannerAdWrapper(AdView adView) {
            this.adView = adView;
        }

        @Override
        public View createView() {
            // Returns the same AdView on every call rather than building a new view.
            return adView;
        }
    }
}
