// Stand-in for the W3i advertiser SDK (an ad service, not rebuilt): just enough for W3iConnect to run.
// There is no ad server to reach, so there is no client for it.
package com.w3i.advertiser;

import org.apache.http.client.HttpClient;

public class HttpClientFactory {
    public static HttpClient getHttpClient() {
        return null;
    }
}
