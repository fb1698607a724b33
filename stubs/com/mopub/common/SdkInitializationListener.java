/*
 * Stand-in for MoPub's SdkInitializationListener (an ad service, not rebuilt).
 */
package com.mopub.common;

public interface SdkInitializationListener {
    void onInitializationFinished();
}
