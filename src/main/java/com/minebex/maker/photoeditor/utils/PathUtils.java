package com.minebex.maker.photoeditor.utils;

import android.graphics.Path;
import android.graphics.RectF;

public class PathUtils {

    /**
     * Scales one templet block from the templet's bounds to width x height, corners rounded by
     * roundRadius.
     */
    public static Path buildPath(RectF block, float width, float height, float roundRadius, RectF bounds) {
        // Block coordinates are taken from bounds' top-left, then scaled: a block left of 50 in
        // bounds from 0 to 100 lands at 150 for width 300. Zero-size bounds divide by zero.
        float scaleX = width / bounds.width();
        float scaleY = height / bounds.height();
        RectF rect = new RectF((block.left - bounds.left) * scaleX, (block.top - bounds.top) * scaleY,
                (block.right - bounds.left) * scaleX, (block.bottom - bounds.top) * scaleY);
        Path path = new Path();
        path.addRoundRect(rect, roundRadius, roundRadius, Path.Direction.CW);
        return path;
    }
}
