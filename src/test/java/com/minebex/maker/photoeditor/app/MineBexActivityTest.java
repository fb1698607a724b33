/*
 * Starts MineBexActivity with the ad state reset and drives it through taps; every screen it opens
 * for a result is built from the intent it started. Results are passed back by hand through
 * returnResult, innermost screen first. Each test walks a user's path: picking a photo in the
 * gallery, tapping templets and filters, saving, or going through the exit screens. Photos written
 * to the camera folder are removed after each test.
 */
package com.minebex.maker.photoeditor.app;

import static com.minebex.maker.photoeditor.TestSupport.field;
import static com.minebex.maker.photoeditor.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.minebex.maker.photoeditor.R;
import com.minebex.maker.photoeditor.TestSupport;
import com.minebex.maker.photoeditor.other.ExitActivity;
import com.minebex.maker.photoeditor.other.ExitConfirmActivity;
import com.minebex.maker.photoeditor.other.PhotoSaveCompleteActivity;
import com.minebex.maker.photoeditor.utils.ImageFilterProcessor;
import com.minebex.maker.photoeditor.view.CollageTempletView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** The main screen, driven as a user would. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineBexActivityTest {
    private MineBexActivity main;

    @Before
    public void start() throws Exception {
        // The reset comes before the activity is built because the banner is requested during
        // startup, and idle() then lets it load.
        TestSupport.resetAds();
        main = Robolectric.buildActivity(MineBexActivity.class).setup().get();
        idle();
    }

    @After
    public void clearCamera() {
        File[] photos = new File(AlbumFragment2.cameraDir).listFiles();
        for (int i = 0; photos != null && i < photos.length; i++) {
            photos[i].delete();
        }
    }

    /**
     * Takes the next activity that from started for a result, checks it targets the expected
     * screen, and starts that screen with the same intent; each call consumes one started intent.
     */
    private <T extends Activity> T open(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Feeds from's result code and data to to's onActivityResult, matched through from's own
     * starting intent.
     */
    private static void returnResult(Activity to, Activity from) {
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /**
     * Writes a red photo, picks it in the gallery and returns the bitmap the preview then shows;
     * child 0 of the gallery grid is the album header, so child 1 is the photo.
     */
    private Bitmap pickPhoto() throws Exception {
        TestSupport.writePhoto(new File(AlbumFragment2.cameraDir), "red.png", Color.RED, 1000);
        main.findViewById(R.id.gallery).performClick();
        GalleryActivity gallery = open(main, GalleryActivity.class);
        idle();
        ((RecyclerView) gallery.findViewById(R.id.rlv_bum_list)).getChildAt(1).performClick();
        assertTrue(gallery.isFinishing());
        returnResult(main, gallery);
        return ((BitmapDrawable) ((ImageView) main.findViewById(R.id.preview)).getDrawable()).getBitmap();
    }

    @Test
    public void startShowsTheBannerAndTheTemplets() {
        ViewGroup banner = main.findViewById(R.id.banner_layout);
        assertEquals(1, banner.getChildCount());
        // With every network filling after the reset, the banner text must name unit-730001-1.
        assertTrue(((TextView) banner.getChildAt(0)).getText().toString().contains("unit-730001-1"));
        // Every templet in CollageLayout.TEMPLETS must have its own attached child in the list.
        assertEquals(CollageLayout.TEMPLETS.size(), ((RecyclerView) main.findViewById(R.id.templets)).getChildCount());
    }

    @Test
    public void aPhotoPickedInTheGalleryShowsInThePreview() throws Exception {
        assertEquals(Color.RED, pickPhoto().getPixel(5, 5));
    }

    @Test
    public void tappingATempletMovesTheHighlight() throws Exception {
        RecyclerView templets = main.findViewById(R.id.templets);
        int accent = main.getResources().getColor(R.color.colorAccent);
        templets.getChildAt(2).performClick();
        idle();
        for (int i = 0; i < templets.getChildCount(); i++) {
            CollageTempletView templet = templets.getChildAt(i).findViewById(R.id.templet);
            // Only the tapped templet draws in the accent colour; all others draw black.
            assertEquals(i == 2 ? accent : Color.BLACK, templet.getPaint().getColor());
        }
    }

    @Test
    public void aFilterTapRendersThePhotoThroughTheFilterProcessor() throws Exception {
        Bitmap photo = pickPhoto();
        ((ViewGroup) main.findViewById(R.id.filters)).getChildAt(0).performClick();
        ImageFilterProcessor processor = (ImageFilterProcessor) field(main, "filterProcessor");
        // The same instance as the preview bitmap, so the filter works on the picked photo itself.
        assertSame(photo, processor.getSourceBitmap());
    }

    @Test
    public void saveOpensTheSaveCompleteScreenWithItsNativeAd() throws Exception {
        pickPhoto();
        main.findViewById(R.id.save).performClick();
        PhotoSaveCompleteActivity saved = open(main, PhotoSaveCompleteActivity.class);
        idle();
        // The save screen's ad area must hold one native ad view, and the saved image must show.
        assertEquals(1, ((ViewGroup) saved.findViewById(R.id.ad_layout)).getChildCount());
        assertNotNull(((ImageView) saved.findViewById(R.id.img)).getDrawable());
        saved.findViewById(R.id.continueBT).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(saved).getResultCode());
        assertTrue(saved.isFinishing());
        returnResult(main, saved);
        // RESULT_OK back from the save screen leaves the main screen open.
        assertFalse(main.isFinishing());
    }

    @Test
    public void backThenYesAndExitFinishesTheApp() {
        main.onBackPressed();
        ExitActivity exit = open(main, ExitActivity.class);
        exit.findViewById(R.id.yes).performClick();
        ExitConfirmActivity confirm = open(exit, ExitConfirmActivity.class);
        confirm.findViewById(R.id.exit).performClick();
        // The confirm screen's result goes to the exit screen first, then the exit screen's result
        // goes to main, which then finishes.
        returnResult(exit, confirm);
        returnResult(main, exit);
        assertTrue(main.isFinishing());
    }

    @Test
    public void noOrCancelKeepsTheAppOpen() {
        main.onBackPressed();
        ExitActivity exit = open(main, ExitActivity.class);
        exit.findViewById(R.id.no).performClick();
        returnResult(main, exit);
        assertFalse(main.isFinishing());

        main.onBackPressed();
        exit = open(main, ExitActivity.class);
        exit.findViewById(R.id.yes).performClick();
        ExitConfirmActivity confirm = open(exit, ExitConfirmActivity.class);
        confirm.findViewById(R.id.cancel).performClick();
        returnResult(exit, confirm);
        // Cancel in the confirm screen makes the exit screen return RESULT_CANCELED, which keeps
        // main open just as no does.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(exit).getResultCode());
        returnResult(main, exit);
        assertFalse(main.isFinishing());
    }
}
