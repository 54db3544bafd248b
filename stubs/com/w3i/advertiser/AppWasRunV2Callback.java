// Stand-in for the W3i advertiser SDK (an ad service, not rebuilt): just enough for W3iConnect to run.
package com.w3i.advertiser;

public class AppWasRunV2Callback extends ActionTakenCallback {
    public AppWasRunV2Callback(OperationHandler handler) {
        super(handler);
    }
}
