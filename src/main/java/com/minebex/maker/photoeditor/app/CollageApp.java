/*
 * Application that stores itself as the static instance behind getInstance and getContext, both of
 * which return null before onCreate, then records the screen width in AppUtils and extracts the
 * bundled filters at start.
 */
package com.minebex.maker.photoeditor.app;

import android.app.Application;
import android.content.Context;

import com.minebex.maker.photoeditor.app.data.FilterItem;
import com.minebex.maker.photoeditor.utils.AppUtils;

public class CollageApp extends Application {
    private static CollageApp instance;

    public static CollageApp getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppUtils.screenWidth = getResources().getDisplayMetrics().widthPixels;
        FilterItem.extractBundledFilters();
    }
}
