// Stand-in for the W3i advertiser SDK (an ad service, not rebuilt): just enough for W3iConnect to run.
package com.w3i.advertiser;

import android.content.Context;

public final class Configuration {
    private static Context context;
    private static long loadedAt;

    public static void load(Context appContext) {
        context = appContext;
    }

    public static void refreshTimes() {
        loadedAt = System.currentTimeMillis();
    }

    public static Context getContext() {
        return context;
    }
}
