/*
 * Stand-in for MoPub's SdkConfiguration (an ad service, not rebuilt).
 */
package com.mopub.common;

public class SdkConfiguration {
    private SdkConfiguration() {
    }

    public static class Builder {
        /**
         * The ad unit id is ignored here.
         */
        public Builder(String adUnitId) {
        }

        public SdkConfiguration build() {
            return new SdkConfiguration();
        }
    }
}
