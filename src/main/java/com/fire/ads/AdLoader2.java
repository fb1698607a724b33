/*
 * Entry point for ad requests: each load first records the activity in the shared AppUtils holder,
 * then hands banners and native ads to their slot loaders and runs interstitials here. For an
 * interstitial, the slot's config is read and its sequence flow is walked from index 0, one entry
 * at a time, asking the Google or MoPub loader according to the entry's network name. A failed or
 * skipped entry starts the next one from its callback, the first loaded ad goes to the caller, and
 * running past the last entry reports an error. One shared instance comes from getInstance.
 */
package com.fire.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.facebook.ads.interl.AdError;
import com.facebook.ads.interl.BannerAdLoadListener;
import com.facebook.ads.interl.InterstitialAd;
import com.facebook.ads.interl.NativeAdLoadListener;
import com.facebook.interl.AdConfig;
import com.facebook.interl.AppUtils;
import com.facebook.interl.BannerAdLoader2;
import com.facebook.interl.ConfigStore;
import com.facebook.interl.InterstitialAdLoader2;
import com.facebook.interl.InterstitialContent;
import com.facebook.interl.MoPubInterstitialLoader;
import com.facebook.interl.SlotNativeAdLoader;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;

import java.util.ArrayList;

/**
 * Entry point of the ad mediation: runs the waterfall of one slot for a banner, a native ad or an
 * interstitial.
 */
public class AdLoader2 {

    private static AdLoader2 instance;

    /**
     * Created lazily on the first call and kept in the static field from then on.
     */
    public static AdLoader2 getInstance() {
        if (instance == null)
            instance = new AdLoader2();
        return instance;
    }

    public void loadBannerAd(Activity activity, String slotId, BannerAdLoadListener listener) {
        AppUtils.setCurrentActivity(activity);
        new BannerAdLoader2(activity, slotId, listener).loadAd();
    }

    public void loadNativeAd(Activity activity, String slotId, int layoutId, NativeAdLoadListener listener) {
        AppUtils.setCurrentActivity(activity);
        new SlotNativeAdLoader(activity, slotId, layoutId, listener).loadAds();
    }

    /**
     * Like the banner and native waterfalls: nothing is reported when the config, the slot or its
     * flow is missing or empty; onError is called when the last entry has failed.
     */
    public void loadInterstitialAd(Activity activity, String slotId, InterstitialListener listener) {
        AppUtils.setCurrentActivity(activity);
        // Each interstitial load reads the config afresh, because getConfig fetches and parses it
        // on every call.
        AdConfig config = ConfigStore.getInstance().getConfig();
        if (config != null) {
            AdConfig.AdSlot slot = config.findSlot(slotId);
            if (slot != null && !slot.getSequenceFlow().isEmpty()) {
                loadInterstitialAtIndex(activity, 0, slot.getSequenceFlow(), listener);
            }
        }
    }

    // Tries the entry at index; a failure or an empty or unknown name moves on to the next entry.
    private void loadInterstitialAtIndex(final Context context, final int index, final ArrayList<AdConfig.AdNetworkEntry> networkList, final InterstitialListener listener) {
        if (index >= networkList.size()) {
            // Code 0 marks a flow that ran out and is kept apart from the network codes. For
            // example, a flow of MoPub, an empty name and Google in which MoPub and Google both
            // fail ends here at index 3 of size 3.
            listener.onError(new AdError(0, BannerAdLoader2.getIndexErrorMessage()));
            return;
        }
        AdConfig.AdNetworkEntry entry = networkList.get(index);
        String network = entry.getDspName();
        if (TextUtils.isEmpty(network)) {
            // Skipped entries recurse at once on the same thread, so a run of them deepens the
            // call stack.
            loadInterstitialAtIndex(context, index + 1, networkList, listener);
        } else if (network.equals(BannerAdLoader2.getGoogleDspName())) {
            new InterstitialAdLoader2(context, entry).loadInterstitialAd(new InterstitialAdLoader2.InterstitialListener() {
                @Override
                public void onInterstitialLoaded(InterstitialContent interstitialContent) {
                    listener.onAdLoaded(new InterstitialAd(interstitialContent));
                }

                @Override
                public void onInterstitialFailed(AdError adError) {
                    // The network's error is not passed on; the caller's onError gets the code-0
                    // error from the end of the flow instead.
                    loadInterstitialAtIndex(context, index + 1, networkList, listener);
                }

                @Override
                public void onInterstitialClicked() {
                    listener.onInterstitialClicked();
                }

                @Override
                public void onInterstitialClosed() {
                    listener.onInterstitialClosed();
                }
            });
        } else if (network.equals(BannerAdLoader2.getMoPubDspName())) {
            if (!MoPub.isSdkInitialized()) {
                // MoPub is initialized with this entry's ad unit id when it is not yet
                // initialized; the load below starts right away, without waiting for the empty
                // completion callback.
                MoPub.initializeSdk(context, new SdkConfiguration.Builder(entry.getAdUnitId()).build(), new SdkInitializationListener() {
                    @Override
                    public void onInitializationFinished() {
                    }
                });
            }
            // MoPub's dismiss callback is reported to the caller as a close.
            new MoPubInterstitialLoader(context, entry).loadInterstitial(new MoPubInterstitialLoader.LoadCallback() {
                @Override
                public void onAdLoaded(InterstitialContent interstitial) {
                    listener.onAdLoaded(new InterstitialAd(interstitial));
                }

                @Override
                public void onAdFailed(AdError error) {
                    loadInterstitialAtIndex(context, index + 1, networkList, listener);
                }

                @Override
                public void onAdClicked() {
                    listener.onInterstitialClicked();
                }

                @Override
                public void onAdDismissed() {
                    listener.onInterstitialClosed();
                }
            });
        } else {
            // A name that is neither Google nor MoPub is skipped just like an empty one.
            loadInterstitialAtIndex(context, index + 1, networkList, listener);
        }
    }

    public interface InterstitialListener {
        void onAdLoaded(InterstitialAd interstitialAd);

        void onError(AdError error);

        void onInterstitialClosed();

        void onInterstitialClicked();
    }
}
