/*
 * Keeps small queues of ready interstitial, native and banner ads so callers can get one without
 * waiting for a load. One shared instance is created lazily, and init stores the activity used for
 * every request and starts two loads of each kind. Load callbacks are posted to the main looper.
 * There they lower a per-kind in-flight counter and either hand the ad to the oldest waiting
 * listener or cache it with its load time. The show and load methods take the first cached entry
 * that is neither used nor older than 45 minutes, then request one replacement; with nothing
 * cached they queue the caller and start two loads if none are pending.
 */
package com.minebex.maker.photoeditor.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.ads.interl.AdError;
import com.facebook.ads.interl.BannerAd;
import com.facebook.ads.interl.BannerAdLoadListener;
import com.facebook.ads.interl.InterstitialAd;
import com.facebook.ads.interl.NativeAd;
import com.facebook.ads.interl.NativeAdLoadListener;
import com.fire.ads.AdLoader2;
import com.fire.ads.AdLoader2.InterstitialListener;
import com.minebex.maker.photoeditor.R;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.Queue;

public class AdPreloader {

    /**
     * Held in a static field, so the queues, counters and stored activity persist across every
     * caller of getInstance.
     */
    private static AdPreloader instance;

    /**
     * Ready ads in load order. Entries are removed as they are examined, so a used or expired
     * entry never comes back.
     */
    private Queue<CachedInterstitialAd> interstitialQueue;
    private Queue<CachedNativeAd> nativeQueue;
    private Queue<CachedBannerAd> bannerQueue;
    /**
     * Callers that asked while the matching cache was empty, served oldest first as loads
     * complete. They are held through weak wrappers, so a caller with no other reference can be
     * collected while it waits.
     */
    private Queue<WeakNativeAdListener> nativeListeners;
    private Queue<WeakBannerAdListener> bannerListeners;
    /**
     * Passed to every ad request; it stays null until init runs.
     */
    private Activity activity;
    /**
     * Loads started but not yet finished, one counter per kind. Each is raised before a request
     * and lowered on the main thread on success or error. A value of zero is what lets an empty
     * queue start a new batch of two.
     */
    private int pendingInterstitial = 0;
    private int pendingNative = 0;
    private int pendingBanner = 0;

    /**
     * Bound to the main looper so every callback that touches the queues or counters runs on the
     * main thread, one at a time.
     */
    private Handler mainHandler;

    /**
     * Defaults used until init overwrites them; when a flag is false the matching load method
     * skips the cache and requests directly.
     */
    private boolean nativeCacheEnabled = false;
    private boolean bannerCacheEnabled = true;

    private AdPreloader() {
        interstitialQueue = new LinkedList<>();
        nativeQueue = new LinkedList<>();
        bannerQueue = new LinkedList<>();
        nativeListeners = new LinkedList<>();
        bannerListeners = new LinkedList<>();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static AdPreloader getInstance() {
        if (instance == null)
            instance = new AdPreloader();
        return instance;
    }

    /**
     * Must run before any show or load call, since every request passes the stored activity. Each
     * call starts another batch of preloads whether or not loads are already in flight.
     */
    public void init(Activity activity, boolean nativeCache, boolean bannerCache) {
        this.activity = activity;
        nativeCacheEnabled = nativeCache;
        bannerCacheEnabled = bannerCache;
        preloadAll();
    }

    /**
     * Runs for all three kinds regardless of the cache flags, so natives and banners are requested
     * even when their caches are disabled.
     */
    private void preloadAll() {
        preloadInterstitials(2);
        preloadNatives(2);
        preloadBanners(2);
    }

    /**
     * The counter is raised before each request, so a pendingInterstitial check made before the
     * callback arrives already counts this load.
     */
    private void preloadInterstitials(int times) {
        for (int i = 0; i < times; i++) {
            pendingInterstitial++;
            requestInterstitial(activity, new InterstitialListener() {
                @Override
                public void onAdLoaded(final InterstitialAd interstitialAd) {
                    // Posted rather than run in place, so the queue and counter change only on the
                    // main thread whichever thread the loader calls back on.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            CachedInterstitialAd cachedInterstitialAd = new CachedInterstitialAd(interstitialAd);
                            interstitialQueue.add(cachedInterstitialAd);
                            pendingInterstitial--;
                        }
                    });
                }

                @Override
                public void onError(AdError adError) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            pendingInterstitial--;
                        }
                    });
                }

                // Closing or clicking changes no cached state; the shown entry was already marked
                // used when it was acquired.
                @Override
                public void onInterstitialClosed() {

                }

                @Override
                public void onInterstitialClicked() {

                }
            });
        }
    }

    private void preloadNatives(int times) {
        for (int i = 0; i < times; i++) {
            pendingNative++;
            requestNative(activity, new NativeAdLoadListener() {
                @Override
                public void onAdLoaded(final NativeAd nativeAd) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            pendingNative--;
                            // A waiting caller takes priority over the cache: it gets the ad
                            // directly and one more load is started to replace it. With nobody
                            // waiting, the ad is cached and stamped with the current time.
                            NativeAdLoadListener listener = nativeListeners.poll();
                            if (listener != null) {
                                listener.onAdLoaded(nativeAd);
                                preloadNatives(1);
                            } else
                                nativeQueue.add(new CachedNativeAd(nativeAd));
                        }
                    });
                }

                @Override
                public void onError(AdError adError) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            pendingNative--;
                        }
                    });
                }

                @Override
                public void onAdClicked() {

                }
            },false);
        }
    }

    private void preloadBanners(int times) {
        for (int i = 0; i < times; i++) {
            pendingBanner++;
            requestBanner(activity, new BannerAdLoadListener() {
                @Override
                public void onAdLoaded(final BannerAd bannerAd) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            pendingBanner--;
                            // Same routing as natives: a waiting caller gets the banner and a
                            // replacement is requested; otherwise the banner is cached.
                            BannerAdLoadListener listener = bannerListeners.poll();
                            if (listener != null) {
                                listener.onAdLoaded(bannerAd);
                                preloadBanners(1);
                            } else
                                bannerQueue.add(new CachedBannerAd(bannerAd));
                        }
                    });
                }

                @Override
                public void onError(AdError adError) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            pendingBanner--;
                        }
                    });
                }

                @Override
                public void onAdClicked() {

                }
            },false);
        }
    }

    /**
     * On an empty queue nothing is shown, and two loads start only if none are in flight.
     * Otherwise used or expired entries are discarded until one shows, then one replacement is
     * requested. If every entry has expired, nothing is shown and the queue is refilled as when it
     * is empty.
     */
    public void showInterstitial() {
        if (interstitialQueue.isEmpty()) {
            if (pendingInterstitial == 0) {
                preloadInterstitials(2);
            }
            return;
        }
        while(true) {
            CachedInterstitialAd cachedInterstitialAd = interstitialQueue.poll();
            if (cachedInterstitialAd == null) {
                showInterstitial();
                return;
            }
            if (cachedInterstitialAd.acquire())
                break;
        }
        // Only a successfully shown ad is replaced. Expired entries discarded on the way are not,
        // so the queue can shrink as entries age.
        preloadInterstitials(1);
    }

    /**
     * When a usable cached ad exists, the listener is called synchronously before this returns.
     * Otherwise the listener is queued and called later on the main thread when a load completes.
     */
    public void loadNative(NativeAdLoadListener listener) {
        if (nativeCacheEnabled) {
            if (nativeQueue.isEmpty()) {
                nativeListeners.add(new WeakNativeAdListener(listener));
                // A batch starts only when nothing is pending; otherwise an in-flight load is left
                // to serve this listener.
                if (pendingNative == 0)
                    preloadNatives(2);
                return;
            }
            CachedNativeAd cachedNativeAd;
            while (true) {
                cachedNativeAd = nativeQueue.poll();
                // Every entry was used or expired and has now been removed, so the retry takes the
                // empty-queue path and queues this listener.
                if (cachedNativeAd == null) {
                    loadNative(listener);
                    return;
                }
                if (cachedNativeAd.acquire())
                    break;
            }
            // acquire only marks the entry used; displaying the native ad is left to the listener.
            listener.onAdLoaded(cachedNativeAd.ad);
            preloadNatives(1);
        }
        else {
            // Cache disabled: the request reaches the listener through a weak wrapper, and no
            // counter or queue is touched.
            requestNative(activity, listener,true);
        }
    }

    public void loadBanner(BannerAdLoadListener listener) {
        if (bannerCacheEnabled) {
            if (bannerQueue.isEmpty()) {
                bannerListeners.add(new WeakBannerAdListener(listener));
                // As with natives, the listener is wrapped weakly and served when a banner load
                // completes.
                if (pendingBanner == 0)
                    preloadBanners(2);
                return;
            }
            CachedBannerAd cachedBannerAd;
            while (true) {
                cachedBannerAd = bannerQueue.poll();
                if (cachedBannerAd == null) {
                    loadBanner(listener);
                    return;
                }
                if (cachedBannerAd.acquire())
                    break;
            }
            listener.onAdLoaded(cachedBannerAd.ad);
            preloadBanners(1);
        }
        else {
            requestBanner(activity, listener,true);
        }
    }

    /**
     * The listener is passed as is: the anonymous callbacks built in preloadInterstitials have no
     * other reference.
     */
    private static void requestInterstitial(Activity activity, InterstitialListener listener) {
        AdLoader2.getInstance().loadInterstitialAd(activity, "710001", listener);
    }

    /**
     * weak wraps the listener weakly. Preload listeners are passed unwrapped (false) because the
     * loader holds their only reference, and a weak wrapper would let them be collected before
     * loading.
     */
    private static void requestNative(Activity activity, NativeAdLoadListener listener,boolean weak) {
        AdLoader2.getInstance().loadNativeAd(activity, "720001", R.layout.layout_native_ad, weak ? new WeakNativeAdListener(listener) : listener);
    }

    private static void requestBanner(Activity activity, BannerAdLoadListener listener,boolean weak) {
        AdLoader2.getInstance().loadBannerAd(activity, "730001", weak ? new WeakBannerAdListener(listener) : listener);
    }

    /**
     * One loaded interstitial with a single-use flag and its load time; once acquired it is never
     * offered again.
     */
    public static class CachedInterstitialAd {

        private InterstitialAd ad;
        private boolean used;
        private long loadedAt;

        public CachedInterstitialAd(InterstitialAd ad) {
            this.ad = ad;
            used = false;
            loadedAt = System.currentTimeMillis();
        }

        public boolean isAvailable() {
            return !isUsed() && !isExpired();
        }

        /**
         * Showing is part of acquiring, so true means show() was called and the entry is spent.
         */
        public boolean acquire() {
            if (isAvailable()) {
                ad.show();
                setUsed(true);
                return true;
            }
            return false;
        }

        public boolean isUsed() {
            return used;
        }

        public void setUsed(boolean used) {
            this.used = used;
        }

        /**
         * Age in minutes, using float division, compared with 45. Loaded 2,760,000 ms ago gives
         * 2760000 / 1000 / 60 = 46 > 45, so it is expired; exactly 2,700,000 ms gives 45 and is
         * still usable.
         */
        public boolean isExpired() {
            return (System.currentTimeMillis() - loadedAt) * 1f / 1000/ 60 > 45;
        }

    }

    public static class CachedNativeAd {

        private NativeAd ad;
        private boolean used;
        private long loadedAt;

        public CachedNativeAd(NativeAd ad) {
            this.ad = ad;
            used = false;
            loadedAt = System.currentTimeMillis();
        }

        public boolean isAvailable() {
            return !isUsed() && !isExpired();
        }

        /**
         * Unlike the interstitial wrapper, acquiring displays nothing; it only claims the entry.
         */
        public boolean acquire() {
            if (isAvailable()) {
                setUsed(true);
                return true;
            }
            return false;
        }

        public boolean isUsed() {
            return used;
        }

        public void setUsed(boolean used) {
            this.used = used;
        }

        public boolean isExpired() {
            return (System.currentTimeMillis() - loadedAt) * 1f / 1000/ 60 > 45;
        }

    }

    public static class CachedBannerAd {

        private BannerAd ad;
        private boolean used;
        private long loadedAt;

        public CachedBannerAd(BannerAd ad) {
            this.ad = ad;
            used = false;
            loadedAt = System.currentTimeMillis();
        }

        public boolean isAvailable() {
            return !isUsed() && !isExpired();
        }

        public boolean acquire() {
            if (isAvailable()) {
                setUsed(true);
                return true;
            }
            return false;
        }

        public boolean isUsed() {
            return used;
        }

        public void setUsed(boolean used) {
            this.used = used;
        }

        public boolean isExpired() {
            return (System.currentTimeMillis() - loadedAt) * 1f / 1000/ 60 > 45;
        }

    }

    /**
     * Forwards each callback only while the wrapped listener is still reachable elsewhere; once it
     * is collected, every callback is dropped.
     */
    public static class WeakNativeAdListener implements NativeAdLoadListener {

        private WeakReference<NativeAdLoadListener> listenerRef;

        public WeakNativeAdListener(NativeAdLoadListener listener) {
            listenerRef = new WeakReference<>(listener);
        }

        @Override
        public void onAdLoaded(NativeAd nativeAd) {
            NativeAdLoadListener listener = listenerRef.get();
            if (listener != null)
                listener.onAdLoaded(nativeAd);
        }

        @Override
        public void onError(AdError error) {
            NativeAdLoadListener listener = listenerRef.get();
            if (listener != null)
                listener.onError(error);
        }

        @Override
        public void onAdClicked() {
            NativeAdLoadListener listener = listenerRef.get();
            if (listener != null)
                listener.onAdClicked();
        }
    }

    /**
     * Same forwarding as WeakNativeAdListener, for banner callbacks.
     */
    public static class WeakBannerAdListener implements BannerAdLoadListener {

        private WeakReference<BannerAdLoadListener> listenerRef;

        public WeakBannerAdListener(BannerAdLoadListener listener) {
            listenerRef = new WeakReference<>(listener);
        }

        @Override
        public void onAdLoaded(BannerAd bannerAd) {
            BannerAdLoadListener listener = listenerRef.get();
            if (listener != null)
                listener.onAdLoaded(bannerAd);
        }

        @Override
        public void onError(AdError error) {
            BannerAdLoadListener listener = listenerRef.get();
            if (listener != null)
                listener.onError(error);
        }

        @Override
        public void onAdClicked() {
            BannerAdLoadListener listener = listenerRef.get();
            if (listener != null)
                listener.onAdClicked();
        }
    }

}
