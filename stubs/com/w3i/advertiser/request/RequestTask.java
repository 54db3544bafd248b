// Stand-in for the W3i advertiser SDK (an ad service, not rebuilt): just enough for W3iConnect to run.
package com.w3i.advertiser.request;

import com.w3i.common.Request;
import com.w3i.common.Response;

public class RequestTask {
    public RequestTask(Request request) {
        if (request.isValid()) {
            Response response = request.execute();
            request.deliverResponse(response.getStatusCode() == 200, response);
        }
    }
}
