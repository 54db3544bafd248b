/*
 * Builds a POST to a second claim path under the coupon resource that takes only the player's
 * access code. It decodes the JSON reply into the same CouponResponse type used by the code-based
 * claim. The constructor composes the URL and loads a RestClient with the access code, a fixed
 * coupon name and the shared device, game and API parameters, then keeps it for getClient.
 * getResponse decodes whatever body that client holds.
 */
package com.brisaro.common.platform.requests;

import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;
import com.brisaro.common.platform.responses.CouponResponse;
import com.google.gson.Gson;

public class ClaimCouponWalmartRequest extends AbstractRequest<CouponResponse> {

    private final RestClient client;

    private final Gson gson;

    public ClaimCouponWalmartRequest(RestServer server, String access_code) {
        super(RestClient.RequestMethod.POST, Constants.DEFAULT_NORMAL_TIME_OUT);
        query = RestResource._URL_PREFIX.getResource() + server.getUrl() + "/" + RestResource.COUPON.getResource() + "/claim_walmart";
        RestClient client = new RestClient(query);

        client.AddParam(Parameter.ACCESS_CODE.toString(), access_code);
        // The coupon name is always the literal "Coupon"; no caller value reaches this parameter.
        client.AddParam(Parameter.COUPON_NAME.toString(), "Coupon");

        client.AddParam(Parameter.UDID.toString(), Constants.UDID);
        client.AddParam(Parameter.PLATFORM.toString(), Constants.PLATFORM.getId());
        client.AddParam(Parameter.GAME_ID.toString(), Constants.GAME_ID.getId());
        client.AddParam(Parameter.GAME_SUB_ID.toString(), Constants.GAME_SUB_ID.getId());
        client.AddParam(Parameter.GAME_VERSION_NAME.toString(), Constants.GAME_VERSION_NAME);
        client.AddParam(Parameter.GAME_VERSION_NUMBER.toString(), Constants.GAME_VERSION_NUMBER);
        client.AddParam(Parameter.GAME_PACKAGE.toString(), Constants.GAME_PACKAGE);
        client.AddParam(Parameter.API_VERSION_NAME.toString(), Constants.API_VERSION_NAME);
        client.AddParam(Parameter.API_VERSION_NUMBER.toString(), Constants.API_VERSION_NUMBER);
        this.client = client;

        gson = new Gson();
    }

    /**
     * Convenience form that targets Constants.REST_SERVER.
     */
    public ClaimCouponWalmartRequest(String access_code) {
        this(Constants.REST_SERVER, access_code);
    }

    @Override
    public RestClient getClient() {
        return client;
    }

    @Override
    public CouponResponse getResponse() {
        // Each call decodes the client's response text anew with this instance's Gson.
        return gson.fromJson(client.getResponse(), CouponResponse.class);
    }
}
