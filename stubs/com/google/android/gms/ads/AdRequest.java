/*
 * Stand-in for Google Mobile Ads' AdRequest (an ad service, not rebuilt). Every Google stand-in load
 * answers on the main looper with a placeholder fill, or, while loadFailure is set (only a test sets
 * it), with that error code.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;

    /** The error code every Google load fails with; null lets loads fill. */
    public static Integer loadFailure;

    private AdRequest() {
    }

    /** Posts the answer to a load: fill, or onAdFailedToLoad on the listener. */
    static void answer(final AdListener listener, final Runnable fill) {
        final Integer failure = loadFailure;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (failure != null) {
                    listener.onAdFailedToLoad(failure);
                } else {
                    fill.run();
                }
            }
        });
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
