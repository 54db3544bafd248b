// Stand-in for the W3i advertiser SDK (an ad service, not rebuilt): just enough for W3iConnect to run.
package com.w3i.advertiser;

public enum W3iConnect$OperationType {
    APP_WAS_RUN, ACTION_TAKEN, APP_WAS_RUN_V2
}
