/*
 * Checks that AcromTextView and AcromMediumTextView draw with the bundled Acrom font. It measures
 * a sample string with each view's paint and compares the width with copies of that paint set to
 * the Acrom file and to the default typeface.
 */
package com.minebex.maker.photoeditor.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AcromTextViewTest {

    @Test
    public void bothAcromViewsDrawWithTheBundledFont() {
        Context context = RuntimeEnvironment.getApplication();
        Typeface acrom = Typeface.createFromAsset(context.getAssets(), "fonts/The.Northern.Block_Acrom.otf");
        for (TextView view : new TextView[]{new AcromTextView(context), new AcromMediumTextView(context)}) {
            // The copies keep the view's text size and other paint settings, so the typeface is
            // the only difference between the widths compared.
            Paint withAcrom = new Paint(view.getPaint());
            withAcrom.setTypeface(acrom);
            Paint withDefault = new Paint(view.getPaint());
            withDefault.setTypeface(Typeface.DEFAULT);
            float width = view.getPaint().measureText("Collage Maker");
            assertEquals(withAcrom.measureText("Collage Maker"), width, 0.01f);
            assertNotEquals(withDefault.measureText("Collage Maker"), width, 0.01f);
        }
    }
}
