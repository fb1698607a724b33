/*
 * Draws two templets from CollageLayout.TEMPLETS in black into a transparent 100x100 bitmap and
 * samples pixels. The inside of a block stays clear and a block border is black, while a templet
 * that is not square leaves the area beside it undrawn.
 */
package com.minebex.maker.photoeditor.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.minebex.maker.photoeditor.app.CollageLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** A templet is drawn as the outline of its blocks, fitted to its ratio, the rest masked. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageTempletViewTest {

    private static Bitmap draw(CollageLayout templet) {
        CollageTempletView view = new CollageTempletView(RuntimeEnvironment.getApplication());
        view.setColor(Color.BLACK);
        view.setTemplet(templet);
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 100);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void blocksAreOutlinedAndFittedToTheTempletRatio() {
        Bitmap halves = draw(CollageLayout.TEMPLETS.get(1));
        assertEquals(0, Color.alpha(halves.getPixel(25, 50)));
        assertEquals(Color.BLACK, halves.getPixel(50, 50));
        // The same pixel is clear in the halves templet, so any drawing at x = 12 below comes from
        // fitting the templet to its ratio.
        assertEquals(0, Color.alpha(halves.getPixel(12, 50)));

        // Fitted to the 100 px height, a 3:4 templet is 75 px wide, from x = 12.5 to 87.5. So x =
        // 5 lies outside it, and pixel 12 only partly covers the edge, which gives alpha above 0
        // but not full black.
        Bitmap threeByFour = draw(CollageLayout.TEMPLETS.get(2));
        assertEquals(0, Color.alpha(threeByFour.getPixel(5, 50)));
        assertTrue(Color.alpha(threeByFour.getPixel(12, 50)) > 0);
        assertEquals(Color.BLACK, threeByFour.getPixel(50, 50));
    }
}
