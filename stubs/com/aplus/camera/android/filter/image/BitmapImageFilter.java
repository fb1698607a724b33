/*
 * Stand-in for the camera filter library's BitmapImageFilter (a GL renderer no registry serves): it
 * holds the bitmap and the filter it would draw with, and issues no GL call.
 */
package com.aplus.camera.android.filter.image;

import android.graphics.Bitmap;

import com.aplus.camera.android.filter.core.GPUImageFilter;
import com.aplus.camera.android.filter.render.FilterRenderer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class BitmapImageFilter implements FilterRenderer {
    private GPUImageFilter filter;
    private Bitmap image;

    public BitmapImageFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    public void setImage(Bitmap image, boolean recycle) {
        this.image = image;
    }

    public void deleteTexture() {
        image = null;
    }

    @Override
    public void setFilter(GPUImageFilter filter, Runnable onFilterSet) {
        this.filter = filter;
        if (onFilterSet != null) {
            onFilterSet.run();
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    @Override
    public void onDrawFrame(GL10 gl) {
    }
}
