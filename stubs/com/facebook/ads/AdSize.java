/*
 * Stand-in for Audience Network's AdSize (an ad service, not rebuilt): the 50dp banner.
 */
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
