package com.facebook.interl;

import android.util.Log;

/**
 * Log output of the ad mediation.
 */
public class Logger {
    private static final String TAG = "AdMediation";

    public static void log(String message) {
        // Debug level under one tag, so all mediation output can be filtered together.
        Log.d(TAG, message);
    }
}
