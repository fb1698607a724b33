/*
 * Drives AdLoader2's banner, native and interstitial waterfalls for slots 730001, 720001 and
 * 710001 and checks which network ends up serving each. Tests choose failures through static
 * failure fields or replace the config service's answer. They then call idle() so background loads
 * and their callbacks finish before the shared Recorder is read. The last test checks ConfigStore
 * alone: the config it builds, and null for answers it must reject.
 */
package com.fire.ads;

import static com.minebex.maker.photoeditor.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.interl.AdConfig;
import com.facebook.interl.BannerAdLoader2;
import com.facebook.interl.ConfigStore;
import com.fire.ads.remote.MediationConfigServer;
import com.google.android.gms.ads.AdRequest;
import com.minebex.maker.photoeditor.R;
import com.minebex.maker.photoeditor.TestSupport;
import com.mopub.common.MoPub;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.nativeads.NativeErrorCode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The three waterfalls, from AdLoader2 through the network stand-ins, and the config they run on. */
@RunWith(RobolectricTestRunner.class)
public class AdLoader2Test {
    private Activity activity;
    private final TestSupport.Recorder recorder = new TestSupport.Recorder();

    @Before
    public void setUp() throws Exception {
        TestSupport.resetAds();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Google fails with no fill and Audience Network with 1002, leaving MoPub as the only network
     * that can fill.
     */
    private static void failGoogleAndAudienceNetwork() {
        AdRequest.loadFailure = AdRequest.ERROR_CODE_NO_FILL;
        com.facebook.ads.AdError.loadFailure = 1002;
    }

    @Test
    public void aFailingNetworkPassesTheBannerSlotToTheNext() throws Exception {
        // With Google failing, the banner must come from Audience Network, shown as a
        // com.facebook.ads.AdView, and its click must reach the Recorder.
        AdRequest.loadFailure = AdRequest.ERROR_CODE_NETWORK_ERROR;
        AdLoader2.getInstance().loadBannerAd(activity, "730001", recorder);
        idle();
        FrameLayout container = new FrameLayout(activity);
        recorder.banner.showAd(container);
        assertTrue(container.getChildAt(0) instanceof com.facebook.ads.AdView);
        container.getChildAt(0).performClick();
        assertEquals(1, recorder.clicks);
    }

    @Test
    public void eachNativeNetworkFillsTheAdLayoutAndReportsClicks() throws Exception {
        // Round 0 lets every network fill, round 1 fails Google and round 2 fails Google and
        // Audience Network, so each of the three entries of slot 720001 serves once.
        for (int failing = 0; failing < 3; failing++) {
            AdRequest.loadFailure = failing > 0 ? AdRequest.ERROR_CODE_NO_FILL : null;
            com.facebook.ads.AdError.loadFailure = failing > 1 ? 1002 : null;
            // Cleared so each round checks the ad it loaded itself, not the one left from the
            // round before.
            recorder.nativeAd = null;
            AdLoader2.getInstance().loadNativeAd(activity, "720001", R.layout.layout_native_ad, recorder);
            idle();
            LinearLayout container = new LinearLayout(activity);
            recorder.nativeAd.showAd(container);
            assertEquals(1, container.getChildCount());
            TextView title = container.findViewById(R.id.nad_native_ad_title_text);
            TextView action = container.findViewById(R.id.nad_native_ad_action_text);
            assertTrue(title.getText().length() > 0);
            assertTrue(action.getText().length() > 0);
            action.performClick();
            // Clicks add up over the rounds, so round n expects n + 1.
            assertEquals(failing + 1, recorder.clicks);
        }
    }

    @Test
    public void theInterstitialSlotFallsToMoPubAndShowsAndCloses() throws Exception {
        AdRequest.loadFailure = AdRequest.ERROR_CODE_INTERNAL_ERROR;
        AdLoader2.getInstance().loadInterstitialAd(activity, "710001", recorder);
        idle();
        recorder.interstitial.show();
        // Showing must raise a toast naming unit-710001-2, and the close must be counted once.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("unit-710001-2"));
        assertEquals(1, recorder.closes);
    }

    @Test
    public void withEveryNetworkFailingEachWaterfallReportsAnError() throws Exception {
        failGoogleAndAudienceNetwork();
        MoPub.loadFailure = MoPubErrorCode.NO_FILL;
        MoPub.nativeLoadFailure = NativeErrorCode.NETWORK_NO_FILL;
        AdLoader2.getInstance().loadBannerAd(activity, "730001", recorder);
        AdLoader2.getInstance().loadNativeAd(activity, "720001", R.layout.layout_native_ad, recorder);
        AdLoader2.getInstance().loadInterstitialAd(activity, "710001", recorder);
        idle();
        assertNull(recorder.banner);
        assertNull(recorder.nativeAd);
        assertNull(recorder.interstitial);
        assertEquals(3, recorder.errors);
    }

    @Test
    public void anEntryOfAnUnknownNetworkIsSkipped() throws Exception {
        String google = BannerAdLoader2.getGoogleDspName();
        // An entry whose dsp_name is not known comes first in the flow; loading must skip it and
        // reach the Google entry.
        MediationConfigServer.answer = "{\"slot_list\":[{\"slot_id\":\"730001\",\"sequence_flow\":["
                + "{\"dsp_name\":\"elsewhere\",\"ad_unit_id\":\"u1\"},{\"dsp_name\":\"" + google + "\",\"ad_unit_id\":\"u2\"}]}]}";
        AdLoader2.getInstance().loadBannerAd(activity, "730001", recorder);
        // The interstitial uses the banner slot id, so this one flow must serve both kinds.
        AdLoader2.getInstance().loadInterstitialAd(activity, "730001", recorder);
        idle();
        assertNotNull(recorder.banner);
        assertNotNull(recorder.interstitial);
    }

    @Test
    public void aSlotWithNoSequenceFlowIsValidAndLoadsNothing() throws Exception {
        // A slot without sequence_flow is kept, yet loading it neither serves a banner nor reports
        // an error.
        MediationConfigServer.answer = "{\"slot_list\":[{\"slot_id\":\"730001\"}]}";
        AdLoader2.getInstance().loadBannerAd(activity, "730001", recorder);
        idle();
        assertNull(recorder.banner);
        assertEquals(0, recorder.errors);
    }

    @Test
    public void theConfigIsTheServiceAnswerOnlyWhenValid() {
        AdConfig config = ConfigStore.getInstance().getConfig();
        assertNotNull(config);
        // With no answer set, the service's own answer has three entries for 720001 and none for
        // 799999.
        assertEquals(3, config.findSlot("720001").getSequenceFlow().size());
        assertNull(config.findSlot("799999"));
        // In order: an empty slot list, a slot with a blank id, an entry without ad_unit_id, and
        // cut-off JSON.
        String[] invalid = {
                "{\"slot_list\":[]}",
                "{\"slot_list\":[{\"slot_id\":\"\",\"sequence_flow\":[]}]}",
                "{\"slot_list\":[{\"slot_id\":\"1\",\"sequence_flow\":[{\"dsp_name\":\"x\"}]}]}",
                "{\"slot_list\":[",
        };
        for (String answer : invalid) {
            MediationConfigServer.answer = answer;
            // getConfig is asked again after each change and must not fall back to the valid
            // config read above.
            assertNull(answer, ConfigStore.getInstance().getConfig());
        }
    }
}
