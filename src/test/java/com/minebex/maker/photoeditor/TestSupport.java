/*
 * Gives the tests a common way to settle asynchronous work, restore ad state held in static
 * fields, create dated image files, read private fields and record ad callbacks. The ad failure
 * switches and the preloader singleton are static, so they outlive a single test, and each ad test
 * resets them before starting activities.
 */
package com.minebex.maker.photoeditor;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.facebook.ads.AdError;
import com.facebook.ads.interl.BannerAd;
import com.facebook.ads.interl.BannerAdLoadListener;
import com.facebook.ads.interl.InterstitialAd;
import com.facebook.ads.interl.NativeAd;
import com.facebook.ads.interl.NativeAdLoadListener;
import com.fire.ads.AdLoader2;
import com.fire.ads.remote.MediationConfigServer;
import com.google.android.gms.ads.AdRequest;
import com.minebex.maker.photoeditor.utils.AdPreloader;
import com.minebex.maker.photoeditor.utils.AppUtils;
import com.mopub.common.MoPub;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

/** What the tests share: waiting for background work, and a clean ad state. */
public final class TestSupport {

    /** Lets the background tasks and then the main looper run until both are done. */
    public static void idle() throws Exception {
        // Each round waits for an empty task on the background executor and then drains the main
        // looper; three rounds let work that hops between the two, such as a callback that starts
        // another load, finish.
        for (int i = 0; i < 3; i++) {
            AppUtils.AsyncLoadTask.executor.submit(() -> { }).get();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** All networks fill, the config service answers its slots, and AdPreloader starts empty. */
    public static void resetAds() throws Exception {
        AdRequest.loadFailure = null;
        AdError.loadFailure = null;
        MoPub.loadFailure = null;
        MoPub.nativeLoadFailure = null;
        MediationConfigServer.answer = null;
        // The private static singleton is cleared by reflection, so ads preloaded in an earlier
        // test are not reused.
        Field instance = AdPreloader.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Writes a one-colour PNG photo into dir. */
    public static File writePhoto(File dir, String name, int color, long modified) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The tests rely on this time for newest-first order in the photo scan.
        file.setLastModified(modified);
        return file;
    }

    /**
     * Only fields declared on the owner's own class are found; an inherited field throws
     * NoSuchFieldException.
     */
    public static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private TestSupport() {
    }

    /** Notes what the ad listeners of all three kinds are told. */
    public static class Recorder implements BannerAdLoadListener, NativeAdLoadListener, AdLoader2.InterstitialListener {
        public BannerAd banner;
        public NativeAd nativeAd;
        public InterstitialAd interstitial;
        public int errors;
        public int clicks;
        public int closes;

        @Override
        public void onAdLoaded(BannerAd ad) {
            banner = ad;
        }

        @Override
        public void onAdLoaded(NativeAd ad) {
            nativeAd = ad;
        }

        @Override
        public void onAdLoaded(InterstitialAd ad) {
            interstitial = ad;
        }

        @Override
        public void onError(com.facebook.ads.interl.AdError error) {
            errors++;
        }

        @Override
        public void onAdClicked() {
            clicks++;
        }

        @Override
        public void onInterstitialClicked() {
            clicks++;
        }

        @Override
        public void onInterstitialClosed() {
            closes++;
        }
    }
}
