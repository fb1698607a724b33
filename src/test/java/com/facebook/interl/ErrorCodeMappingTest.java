/*
 * Checks how each ad loader in com.facebook.interl numbers its failures. Each test sets a static
 * failure field for one SDK and runs one or two loaders per code with a reflective listener. It
 * then lets background and main-thread work finish and compares the codes the listener saw, in
 * order, with an expected list. The ad state and current activity are reset before each test so no
 * failure setting leaks in.
 */
package com.facebook.interl;

import static com.minebex.maker.photoeditor.TestSupport.idle;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.facebook.ads.interl.AdError;
import com.google.android.gms.ads.AdRequest;
import com.minebex.maker.photoeditor.R;
import com.minebex.maker.photoeditor.TestSupport;
import com.mopub.common.MoPub;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.nativeads.NativeErrorCode;
import com.nativead.res.view.AdViewIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** Each network loader turns its SDK's error codes into the mediation's own. */
@RunWith(RobolectricTestRunner.class)
public class ErrorCodeMappingTest {
    /**
     * Google load failure codes; for banners and interstitials the tests expect 0 to 3 to become 5
     * to 8 and 9 to become 32.
     */
    private static final int[] GOOGLE_CODES = {0, 1, 2, 3, 9};
    private static final int[] AUDIENCE_NETWORK_CODES = {1000, 1001, 1002, 2000, 2001, 3001, 1203};
    /**
     * Indexed by MoPubErrorCode ordinal, so it needs exactly one entry per enum value in ordinal
     * order, or the expected array comes out too short or too long.
     */
    private static final int[] MOPUB_CODES = {33, 34, 35, 36, 37, 38, 39, 40, 24, 25, 26, 41, 42, 43, 44, 45, 46, 47, 30};

    private Activity activity;
    private AdConfig.AdNetworkEntry entry;
    /** The codes of the errors the loaders reported, -1 for a null error. */
    private final List<Integer> codes = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestSupport.resetAds();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppUtils.setCurrentActivity(activity);
        // AdNetworkEntry is an inner class, so it is created through an AdConfig instance; only
        // its ad unit id is set.
        entry = new AdConfig().new AdNetworkEntry();
        entry.adUnitId = "unit";
    }

    /** A listener of any of the loaders' types that notes the error of each failure callback. */
    private <T> T listener(Class<T> type) {
        // A failure callback is told apart only by its method name, and its first argument must be
        // an AdError or null; every other callback, such as a load or click, is ignored and
        // returns null.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getName().contains("Fail") || method.getName().startsWith("onError")) {
                codes.add(args[0] == null ? -1 : ((AdError) args[0]).getCode());
            }
            return null;
        }));
    }

    private void assertCodes(int... expected) {
        // The count is checked first, so a missing or extra failure fails before any single code
        // is compared.
        assertEquals(expected.length, codes.size());
        for (int i = 0; i < expected.length; i++) {
            assertEquals("failure " + i, expected[i], (int) codes.get(i));
        }
    }

    @Test
    public void googleCodesBecomeFiveToEightElseThirtyTwo() throws Exception {
        for (int code : GOOGLE_CODES) {
            AdRequest.loadFailure = code;
            // For each code the interstitial loader runs before the banner loader, which is why
            // the expected list gives each code twice in a row.
            new InterstitialAdLoader2(activity, entry).loadInterstitialAd(listener(InterstitialAdLoader2.InterstitialListener.class));
            new BannerAdLoader(activity, entry).loadBanner(listener(BannerAdLoader.BannerListener.class));
            idle();
        }
        assertCodes(5, 5, 6, 6, 7, 7, 8, 8, 32, 32);
    }

    @Test
    public void googleNativeCodesBecomeFiveToEightElseNull() throws Exception {
        for (int code : GOOGLE_CODES) {
            AdRequest.loadFailure = code;
            new GoogleNativeAdLoader(activity, entry).load(listener(GoogleNativeAdLoader.LoadCallback.class));
            idle();
        }
        // Code 9 reaches the native listener as a null error, recorded as -1.
        assertCodes(5, 6, 7, 8, -1);
    }

    @Test
    public void audienceNetworkCodesBecomeNineToFifteen() throws Exception {
        for (int code : AUDIENCE_NETWORK_CODES) {
            com.facebook.ads.AdError.loadFailure = code;
            new BannerAdLoader3(activity, entry).loadBannerAd(listener(BannerAdLoader3.BannerListener.class));
            new NativeAdLoader(activity, entry).loadAd(listener(NativeAdLoader.Listener.class));
            idle();
        }
        assertCodes(9, 9, 10, 10, 11, 11, 12, 12, 13, 13, 14, 14, 15, 15);
    }

    @Test
    public void moPubBannerAndInterstitialCodesKeepTheirNumbers() throws Exception {
        int[] expected = new int[MOPUB_CODES.length * 2];
        for (MoPubErrorCode code : MoPubErrorCode.values()) {
            MoPub.loadFailure = code;
            new MoPubBannerAdapter(activity, entry).loadBanner(listener(MoPubBannerAdapter.BannerListener.class));
            new MoPubInterstitialLoader(activity, entry).loadInterstitial(listener(MoPubInterstitialLoader.LoadCallback.class));
            idle();
            // Ordinal 0 expects 33 from both loaders and ordinal 8 expects 24, following
            // MOPUB_CODES.
            expected[code.ordinal() * 2] = expected[code.ordinal() * 2 + 1] = MOPUB_CODES[code.ordinal()];
        }
        assertCodes(expected);
    }

    @Test
    public void moPubNativeCodesBecomeSixteenToThirty() throws Exception {
        NativeAdViewIds ids = new NativeAdViewIds(R.layout.layout_native_ad, AdViewIds.nad_native_ad_title_text,
                AdViewIds.nad_native_ad_subtitle_text, AdViewIds.nad_native_ad_action_text, AdViewIds.nad_native_ad_media,
                AdViewIds.nad_native_ad_icon_image, AdViewIds.nad_native_ad_choices_image, AdViewIds.nad_native_ad_action_text);
        int[] expected = new int[NativeErrorCode.values().length];
        for (NativeErrorCode code : NativeErrorCode.values()) {
            MoPub.nativeLoadFailure = code;
            new NativeAdAdapter(activity, entry).loadAd(ids, listener(NativeAdAdapter.Listener.class));
            idle();
            // The first NativeErrorCode expects 16, the second 17, and so on.
            expected[code.ordinal()] = 16 + code.ordinal();
        }
        assertCodes(expected);
    }

    @Test
    public void aMoPubInterstitialWithNoActivityFailsAtOnceWithThirtyOne() {
        AppUtils.setCurrentActivity(null);
        new MoPubInterstitialLoader(activity, entry).loadInterstitial(listener(MoPubInterstitialLoader.LoadCallback.class));
        // There is no idle() before the check, so the failure must be reported during
        // loadInterstitial itself.
        assertCodes(31);
    }
}
