// Stand-in for the W3i advertiser SDK (an ad service, not rebuilt): just enough for W3iConnect to run.
// No ad server is reached: the request is never valid, so RequestTask sends nothing.
package com.w3i.advertiser.request;

import com.w3i.common.Request;
import com.w3i.common.Response;

public class ActionTakenRequest extends Request {
    public void initialize() {
    }

    @Override
    public void prepare() {
    }

    @Override
    public boolean isValid() {
        return getUrl() != null;
    }

    @Override
    public Response execute() {
        return new Response("No ad server");
    }
}
