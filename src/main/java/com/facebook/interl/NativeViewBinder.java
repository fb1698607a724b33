package com.facebook.interl;

import android.view.View;
import android.view.ViewGroup;

/**
 * Bind ad native to views.
 */
public abstract class NativeViewBinder<T extends View> {
    /**
     * Returns a new ad view laid out from the given ids.
     */
    abstract public T createView(ViewGroup parent, NativeAdViewIds ids);
}
