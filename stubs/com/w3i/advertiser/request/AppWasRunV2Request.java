// Stand-in for the W3i advertiser SDK (an ad service, not rebuilt): just enough for W3iConnect to run.
// No ad server is reached: the request is never valid, so RequestTask sends nothing.
package com.w3i.advertiser.request;

public class AppWasRunV2Request extends ActionTakenRequest {
}
