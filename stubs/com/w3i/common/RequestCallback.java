// Stand-in for the W3i advertiser SDK (an ad service, not rebuilt): just enough for W3iConnect to run.
package com.w3i.common;

public interface RequestCallback {
    void onResponse(boolean success, Response response);
}
