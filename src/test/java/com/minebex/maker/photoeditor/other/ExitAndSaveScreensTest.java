/*
 * Starts ExitActivity, ExitConfirmActivity and PhotoSaveCompleteActivity under Robolectric with
 * the ad cache already filled. It checks that each exit screen puts one view in ad_layout. It also
 * checks that backing out of any of the three screens finishes it with RESULT_CANCELED after
 * showing an interstitial, which these tests see as a toast.
 */
package com.minebex.maker.photoeditor.other;

import static com.minebex.maker.photoeditor.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;

import com.minebex.maker.photoeditor.R;
import com.minebex.maker.photoeditor.TestSupport;
import com.minebex.maker.photoeditor.utils.AdPreloader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The exit screens and the save-complete screen, apart from the ways the main screen takes. */
@RunWith(RobolectricTestRunner.class)
public class ExitAndSaveScreensTest {

    /**
     * Resets the shared ad state, then initialises the preloader from a separate activity and
     * idles, so the screens below find ads already loaded instead of waiting on requests.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.resetAds();
        AdPreloader.getInstance().init(Robolectric.buildActivity(Activity.class).setup().get(), false, true);
        idle();
    }

    /**
     * Showing an interstitial leaves a toast in these tests. Resetting the toast after the check
     * keeps one screen's toast from passing the check for the next screen, since the exit test
     * calls this twice in a row.
     */
    private static void assertCancelledWithAnInterstitial(Activity screen) {
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
        assertNotNull(ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
    }

    @Test
    public void theExitScreensShowANativeAdAndBackCancels() throws Exception {
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        ExitConfirmActivity confirm = Robolectric.buildActivity(ExitConfirmActivity.class).setup().get();
        idle();
        assertEquals(1, ((ViewGroup) exit.findViewById(R.id.ad_layout)).getChildCount());
        assertEquals(1, ((ViewGroup) confirm.findViewById(R.id.ad_layout)).getChildCount());
        exit.onBackPressed();
        assertCancelledWithAnInterstitial(exit);
        confirm.onBackPressed();
        assertCancelledWithAnInterstitial(confirm);
    }

    @Test
    public void theSaveScreenOpensWithoutAPhotoAndItsBackButtonCancels() {
        // Built with no intent extras, so the screen has no photo to show and must still open.
        PhotoSaveCompleteActivity saved = Robolectric.buildActivity(PhotoSaveCompleteActivity.class).setup().get();
        saved.findViewById(R.id.back).performClick();
        assertCancelledWithAnInterstitial(saved);
    }
}
