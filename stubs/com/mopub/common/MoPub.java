/*
 * Stand-in for the MoPub SDK entry point (an ad service, not rebuilt). Every MoPub stand-in load
 * answers on the main looper with a placeholder fill, or, while loadFailure (banners and
 * interstitials) or nativeLoadFailure (natives) is set, which only a test does, with that error.
 */
package com.mopub.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.nativeads.NativeErrorCode;

public class MoPub {
    /** The error every MoPub banner and interstitial load fails with; null lets them fill. */
    public static MoPubErrorCode loadFailure;
    /** The error every MoPub native load fails with; null lets them fill. */
    public static NativeErrorCode nativeLoadFailure;

    private static boolean sdkInitialized;

    public static boolean isSdkInitialized() {
        return sdkInitialized;
    }

    public static void initializeSdk(Context context, SdkConfiguration configuration, final SdkInitializationListener listener) {
        // Initialized turns true at once here; MoPub sets it only when initialization finishes.
        sdkInitialized = true;
        postToMain(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationFinished();
            }
        });
    }

    public static void postToMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
