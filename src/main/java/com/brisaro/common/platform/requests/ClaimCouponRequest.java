/*
 * Builds a POST that claims a coupon code for a player on the coupon resource, and turns the
 * server's JSON reply into a CouponResponse. The constructor assembles the URL and fills a
 * RestClient with the two caller values plus fixed device, game and API version parameters, then
 * stores it. Callers reach that client through getClient and read the result through getResponse.
 * The two-argument constructor targets the default server from Constants.
 */
package com.brisaro.common.platform.requests;

import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;
import com.brisaro.common.platform.responses.CouponResponse;
import com.google.gson.Gson;

public class ClaimCouponRequest extends AbstractRequest<CouponResponse> {

    private final RestClient client;

    private final Gson gson;

    public ClaimCouponRequest(RestServer server, String access_code, String coupon_code) {
        super(RestClient.RequestMethod.POST, Constants.DEFAULT_NORMAL_TIME_OUT);
        // Sets the inherited query field. The URL is the prefix, then the server URL, then
        // "/<coupon resource>/claim"; no separator is added between the prefix and the server URL.
        query = RestResource._URL_PREFIX.getResource() + server.getUrl() + "/" + RestResource.COUPON.getResource() + "/claim";
        RestClient client = new RestClient(query);

        client.AddParam(Parameter.ACCESS_CODE.toString(), access_code);
        client.AddParam(Parameter.COUPON_CODE.toString(), coupon_code);

        client.AddParam(Parameter.UDID.toString(), Constants.UDID);
        client.AddParam(Parameter.PLATFORM.toString(), Constants.PLATFORM.getId());
        client.AddParam(Parameter.GAME_ID.toString(), Constants.GAME_ID.getId());
        client.AddParam(Parameter.GAME_SUB_ID.toString(), Constants.GAME_SUB_ID.getId());
        client.AddParam(Parameter.GAME_VERSION_NAME.toString(), Constants.GAME_VERSION_NAME);
        client.AddParam(Parameter.GAME_VERSION_NUMBER.toString(), Constants.GAME_VERSION_NUMBER);
        client.AddParam(Parameter.GAME_PACKAGE.toString(), Constants.GAME_PACKAGE);
        client.AddParam(Parameter.API_VERSION_NAME.toString(), Constants.API_VERSION_NAME);
        client.AddParam(Parameter.API_VERSION_NUMBER.toString(), Constants.API_VERSION_NUMBER);
        // The client is stored in the final field returned by getClient only after every parameter
        // has been added to it.
        this.client = client;

        gson = new Gson();
    }

    public ClaimCouponRequest(String access_code, String coupon_code) {
        this(Constants.REST_SERVER, access_code, coupon_code);
    }

    @Override
    public RestClient getClient() {
        return client;
    }

    @Override
    public CouponResponse getResponse() {
        // Parses the client's current response text on each call, so repeated calls give separate
        // objects. Per Gson, a null text yields null and malformed JSON throws
        // JsonSyntaxException.
        return gson.fromJson(client.getResponse(), CouponResponse.class);
    }
}
