/*
 * Builds a POST to the bonus resource's redeem_promo_code path and decodes the JSON reply into a
 * CouponRedemptionResponse. It submits a caller-supplied code with the caller's access code and
 * the shared device, game and API parameters. Although it handles a coupon-like code, it sits
 * under the bonus resource, not the coupon resource used by the coupon claim requests. The
 * constructor keeps the loaded client for getClient, and getResponse parses the body that client
 * holds.
 */
package com.brisaro.common.platform.requests;

import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;
import com.brisaro.common.platform.responses.CouponRedemptionResponse;
import com.google.gson.Gson;

public class CouponRedemptionRequest extends AbstractRequest<CouponRedemptionResponse> {

    private final RestClient client;

    private final Gson gson;

    public CouponRedemptionRequest(RestServer server, String access_code, String code) {
        super(RestClient.RequestMethod.POST, Constants.DEFAULT_NORMAL_TIME_OUT);
        query = RestResource._URL_PREFIX.getResource() + server.getUrl() + "/" + RestResource.BONUS.getResource() + "/redeem_promo_code";
        RestClient client = new RestClient(query);

        // Sent under the CODE key, not the COUPON_CODE key used by the coupon claim, so the two
        // requests are not interchangeable.
        client.AddParam(Parameter.CODE.toString(), code);
        client.AddParam(Parameter.ACCESS_CODE.toString(), access_code);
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
     * Both arguments are Strings, so swapping access_code and code still compiles but sends each
     * value under the other's key.
     */
    public CouponRedemptionRequest(String access_code, String code) {
        this(Constants.REST_SERVER, access_code, code);
    }

    @Override
    public RestClient getClient() {
        return client;
    }

    @Override
    public CouponRedemptionResponse getResponse() {
        // Parses the client's response text on each call; per Gson, null text gives null and
        // malformed JSON throws JsonSyntaxException.
        return gson.fromJson(client.getResponse(), CouponRedemptionResponse.class);
    }
}
