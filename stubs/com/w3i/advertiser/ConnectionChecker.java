// Stand-in for the W3i advertiser SDK (an ad service, not rebuilt): just enough for W3iConnect to run.
package com.w3i.advertiser;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class ConnectionChecker {
    private final ConnectivityManager connectivityManager;

    private ConnectionChecker(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static ConnectionChecker getInstance(Context context) {
        return new ConnectionChecker(context);
    }

    public boolean isConnected() {
        NetworkInfo info = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
