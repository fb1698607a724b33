/*
 * Stand-in for the camera filter library's GPUImageFilter (a GL renderer no registry serves): it
 * keeps the bundled filter package it was made for and an intensity, and draws nothing.
 */
package com.aplus.camera.android.filter.core;

public class GPUImageFilter {
    private final String packagePath;
    private float intensity = 1f;

    public GPUImageFilter() {
        this(null);
    }

    public GPUImageFilter(String packagePath) {
        this.packagePath = packagePath;
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    public float getIntensity() {
        return intensity;
    }

    public boolean isSupportIntensity() {
        return true;
    }

    public void destroy() {
    }
}
