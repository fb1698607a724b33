/*
 * Stand-in for Audience Network's AdError (an ad service, not rebuilt). Every Audience Network
 * stand-in load answers on the main looper with a placeholder fill, or, while loadFailure is set
 * (only a test sets it), with an AdError of that code.
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public class AdError {
    /** The error code every Audience Network load fails with; null lets loads fill. */
    public static Integer loadFailure;

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /** Posts the answer to a load of ad: fill, or onError on the listener. */
    static void answer(final Ad ad, final AdListener listener, final Runnable fill) {
        final Integer failure = loadFailure;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (failure != null) {
                    listener.onError(ad, new AdError(failure, "stand-in load failure"));
                } else {
                    fill.run();
                }
            }
        });
    }
}
