// Stand-in for the Adjust attribution SDK (an ad-tracking service, not rebuilt).
package com.adjust.sdk;

public class Adjust {
    private static AdjustConfig config;

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    /** Nothing is sent: no attribution service is reached. */
    public static void trackEvent(AdjustEvent event) {
    }
}
