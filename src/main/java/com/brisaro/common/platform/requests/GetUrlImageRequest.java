/*
 * Fetches any absolute URL with GET and returns the body decoded as a Bitmap by the client. It
 * adds no parameters and never sets the inherited query field.
 */
package com.brisaro.common.platform.requests;

import android.graphics.Bitmap;

import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.RestClient;

public class GetUrlImageRequest extends AbstractRequest<Bitmap> {

    private final RestClient client;

    public GetUrlImageRequest(String url){
        super(RestClient.RequestMethod.GET, Constants.DEFAULT_NORMAL_TIME_OUT);
        RestClient restClient = new RestClient(url);
        client = restClient;
    }

    @Override
    public RestClient getClient() {
        return client;
    }

    @Override
    public Bitmap getResponse() {
        return client.getBitmap();
    }
}
