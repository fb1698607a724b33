/*
 * Templets are rectangles in a shared 0 to 100 space; for example, the four-block templet splits
 * it into quarters, with (50, 50, 100, 100) as the bottom-right block. The main screen's list is
 * fixed and unmodifiable.
 */
package com.minebex.maker.photoeditor.app;

import android.graphics.RectF;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A collage templet: its blocks, in the coordinates of its bounds, and its aspect ratio.
 */
public class CollageLayout {

    /**
     * Ordinals index aspectRatios, so the two orders must match: RATIO_3_4 has ordinal 1 and a
     * ratio of 0.75.
     */
    public enum AspectRatio {
        RATIO_1_1,
        RATIO_3_4
    }

    /**
     * Width divided by height, by AspectRatio ordinal.
     */
    public static final float[] aspectRatios = {1f, 3f / 4f};

    /**
     * The templets the main screen lists.
     */
    public static final List<CollageLayout> TEMPLETS = Collections.unmodifiableList(Arrays.asList(
            new CollageLayout(AspectRatio.RATIO_1_1, new RectF(0, 0, 100, 100)),
            new CollageLayout(AspectRatio.RATIO_1_1, new RectF(0, 0, 50, 100), new RectF(50, 0, 100, 100)),
            new CollageLayout(AspectRatio.RATIO_3_4, new RectF(0, 0, 100, 50), new RectF(0, 50, 100, 100)),
            new CollageLayout(AspectRatio.RATIO_1_1, new RectF(0, 0, 50, 100), new RectF(50, 0, 100, 50), new RectF(50, 50, 100, 100)),
            new CollageLayout(AspectRatio.RATIO_1_1, new RectF(0, 0, 50, 50), new RectF(50, 0, 100, 50), new RectF(0, 50, 50, 100), new RectF(50, 50, 100, 100))));

    private final AspectRatio ratio;
    private final RectF bounds = new RectF(0, 0, 100, 100);
    private final List<RectF> blocks;

    public CollageLayout(AspectRatio ratio, RectF... blocks) {
        this.ratio = ratio;
        // The list is backed by the varargs array, so its size is fixed and add or remove throws.
        this.blocks = Arrays.asList(blocks);
    }

    public int getCount() {
        return blocks.size();
    }

    public RectF getBlock(int index) {
        // Valid indexes run from 0 to getCount() minus 1; any other index throws.
        return blocks.get(index);
    }

    public RectF getBounds() {
        return bounds;
    }

    public AspectRatio getRatio() {
        return ratio;
    }
}
