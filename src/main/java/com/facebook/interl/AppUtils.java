package com.facebook.interl;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * The activity the ad loaders were last handed, for networks that need one to show in.
 */
public class AppUtils {
    /**
     * Weak, so a finished activity is not kept alive here; getCurrentActivity may return null.
     */
    private static WeakReference<Activity> currentActivity = new WeakReference<>(null);

    public static void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    public static Activity getCurrentActivity() {
        return currentActivity.get();
    }
}
