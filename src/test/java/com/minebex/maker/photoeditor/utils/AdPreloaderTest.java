/*
 * Drives the shared AdPreloader and reads its private interstitialQueue, bannerQueue and
 * nativeListeners through reflection. The tests check that init fills the queues, that
 * showInterstitial takes from the interstitial queue and refills it, and that listeners asking
 * before a load finishes are served when it does. They also check that old interstitials are
 * dropped and that failed preloads are retried. Each test resets the shared ad state first.
 */
package com.minebex.maker.photoeditor.utils;

import static com.minebex.maker.photoeditor.TestSupport.field;
import static com.minebex.maker.photoeditor.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.minebex.maker.photoeditor.TestSupport;
import com.mopub.common.MoPub;
import com.mopub.mobileads.MoPubErrorCode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Queue;

/** The process-wide ad cache the screens use. */
@RunWith(RobolectricTestRunner.class)
public class AdPreloaderTest {
    private AdPreloader preloader;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetAds();
        preloader = AdPreloader.getInstance();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Gives the size of the named private queue; the string must match the preloader's field name.
     */
    private int queued(String queue) throws Exception {
        return ((Queue<?>) field(preloader, queue)).size();
    }

    /**
     * Init caches two interstitials and two banners. Showing one leaves a toast and drops the
     * queue to 1, and the next idle brings it back to 2.
     */
    @Test
    public void initPreloadsAndShowInterstitialShowsACachedOneThenRefills() throws Exception {
        preloader.init(activity, false, true);
        idle();
        assertEquals(2, queued("interstitialQueue"));
        assertEquals(2, queued("bannerQueue"));
        preloader.showInterstitial();
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertEquals(1, queued("interstitialQueue"));
        idle();
        assertEquals(2, queued("interstitialQueue"));
    }

    /**
     * Both requests are made before idle(), so nothing has loaded and the recorder stays empty.
     * Once the loads finish, each waiting listener gets an ad, and a later loadBanner is answered
     * at once from the cache with no idle in between.
     */
    @Test
    public void listenersThatWaitGetTheNextLoadedAds() throws Exception {
        preloader.init(activity, true, true);
        TestSupport.Recorder waiting = new TestSupport.Recorder();
        preloader.loadNative(waiting);
        preloader.loadBanner(waiting);
        assertNull(waiting.nativeAd);
        idle();
        assertNotNull(waiting.nativeAd);
        assertNotNull(waiting.banner);
        TestSupport.Recorder served = new TestSupport.Recorder();
        preloader.loadBanner(served);
        assertNotNull(served.banner);
    }

    /**
     * With init's first flag false, no listener is parked in nativeListeners, yet the ad still
     * arrives after idle, so the load was made for this call alone.
     */
    @Test
    public void withTheNativeCacheOffEachLoadIsItsOwnRequest() throws Exception {
        preloader.init(activity, false, true);
        idle();
        TestSupport.Recorder recorder = new TestSupport.Recorder();
        preloader.loadNative(recorder);
        assertEquals(0, queued("nativeListeners"));
        idle();
        assertNotNull(recorder.nativeAd);
    }

    /**
     * Backdating every cached entry by 46 minutes puts it past the 45-minute limit.
     * showInterstitial then shows none (no toast) and the queue is refilled to 2 with fresh loads.
     */
    @Test
    public void interstitialsOlderThanFortyFiveMinutesAreDroppedUnshownAndRefilled() throws Exception {
        preloader.init(activity, false, true);
        idle();
        Field loadedAt = AdPreloader.CachedInterstitialAd.class.getDeclaredField("loadedAt");
        loadedAt.setAccessible(true);
        for (Object cached : (Queue<?>) field(preloader, "interstitialQueue")) {
            loadedAt.setLong(cached, System.currentTimeMillis() - Duration.ofMinutes(46).toMillis());
        }
        // Clears toasts from earlier steps so the final null check sees only what showInterstitial
        // does.
        ShadowToast.reset();
        preloader.showInterstitial();
        idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(2, queued("interstitialQueue"));
    }

    @Test
    public void interstitialPreloadsThatFailedAreRequestedAgainOnTheNextShow() throws Exception {
        // Both ad networks fail with NO_FILL, so init caches no interstitials; the failures are
        // cleared before the show so its retries can succeed.
        AdRequest.loadFailure = AdRequest.ERROR_CODE_NO_FILL;
        MoPub.loadFailure = MoPubErrorCode.NO_FILL;
        preloader.init(activity, false, true);
        idle();
        assertEquals(0, queued("interstitialQueue"));
        AdRequest.loadFailure = null;
        MoPub.loadFailure = null;
        preloader.showInterstitial();
        idle();
        assertEquals(2, queued("interstitialQueue"));
    }
}
