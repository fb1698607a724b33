/*
 * Stand-in for Google Mobile Ads' AdSize (an ad service, not rebuilt): the standard banner size.
 */
package com.google.android.gms.ads;

public enum AdSize {
    BANNER
}
