/*
 * Stand-in for the camera filter library's FilterRenderer (a GL renderer no registry serves): a GL
 * renderer whose filter can be swapped.
 */
package com.aplus.camera.android.filter.render;

import android.opengl.GLSurfaceView;

import com.aplus.camera.android.filter.core.GPUImageFilter;

public interface FilterRenderer extends GLSurfaceView.Renderer {
    void setFilter(GPUImageFilter filter, Runnable onFilterSet);
}
