/*
 * Loads a Google Mobile Ads interstitial for the configured unit and forwards its lifecycle to a
 * caller-supplied InterstitialListener. Load failures are mapped to library AdError codes 5 to 8,
 * or 32 for anything else. A loaded ad is wrapped in an InterstitialHolder whose display() shows
 * it. All log and error texts come from StringCatalog.
 */
package com.facebook.interl;

import android.content.Context;

import com.facebook.ads.interl.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialAdLoader2 {

    private Context context;
    private AdConfig.AdNetworkEntry adConfig;

    public InterstitialAdLoader2(Context context, AdConfig.AdNetworkEntry adConfig) {
        this.context = context;
        this.adConfig = adConfig;
    }

    /**
     * Creates a new InterstitialAd on each call and attaches the listener before loadAd, so early
     * callbacks are not lost.
     */
    public void loadInterstitialAd(InterstitialListener listener) {
        final InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(adConfig.adUnitId);

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Logger.log(StringCatalog.interstitialLoadedMessage());
                listener.onInterstitialLoaded(new InterstitialHolder(interstitialAd));
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                Logger.log(StringCatalog.interstitialLoadFailedPrefix() + errorCode + StringCatalog.interstitialPlacementLabel() + adConfig.getAdUnitId());

                AdError adError;
                // For example, ERROR_CODE_NO_FILL yields AdError(8). An unlisted code such as 99
                // yields AdError(32), whose message is the prefix text followed by 99.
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
                        adError = new AdError(32, StringCatalog.unknownErrorPrefix() + errorCode);
                        break;
                }

                listener.onInterstitialFailed(adError);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                Logger.log(StringCatalog.interstitialLeftApplicationMessage());
                // Leaving the app is reported to the caller as a click; no separate click event is
                // forwarded.
                listener.onInterstitialClicked();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Logger.log(StringCatalog.interstitialClosedMessage());
                listener.onInterstitialClosed();
            }

            @Override
            public void onAdOpened() {
                // Opening is not logged or forwarded; callers learn only of the later close.
                super.onAdOpened();
                // No action needed for ad opened
            }
        });

        // An empty request with no targeting extras.
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public interface InterstitialListener {
        void onInterstitialLoaded(InterstitialContent interstitialContent);
        void onInterstitialFailed(AdError adError);
        void onInterstitialClicked();
        void onInterstitialClosed();
    }

    /**
     * Created only in onAdLoaded, so display() always acts on an ad that has finished loading.
     */
    public class InterstitialHolder extends InterstitialContent{

        private InterstitialAd interstitialAd;

        public InterstitialHolder(InterstitialAd interstitialAd) {
            this.interstitialAd = interstitialAd;
        }

        @Override
        public void display() {
            interstitialAd.show();
        }
    }

}
