// Stand-in for the W3i advertiser SDK (an ad service, not rebuilt): just enough for W3iConnect to run.
package com.w3i.advertiser;

import com.w3i.common.RequestCallback;
import com.w3i.common.Response;

public class AppWasRunV2Callback implements RequestCallback {
    private final OperationHandler handler;

    public AppWasRunV2Callback(OperationHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onResponse(boolean success, Response response) {
        handler.run();
    }
}
