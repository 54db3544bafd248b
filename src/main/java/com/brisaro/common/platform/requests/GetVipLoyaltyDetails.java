/*
 * Builds a POST request for the current user's VIP loyalty status and parses the reply into
 * VipLoyaltyResponse. The main constructor writes the URL to the inherited query field. It adds
 * the access code taken from the application's main response, the device id and the fixed
 * platform, game and API version values to a single RestClient. getClient exposes it for sending,
 * and getResponse converts its body with a per-request Gson.
 */
package com.brisaro.common.platform.requests;

import com.brisaro.common.CommonApplication;
import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;
import com.brisaro.common.platform.responses.VipLoyaltyResponse;
import com.google.gson.Gson;

public class GetVipLoyaltyDetails extends AbstractRequest<VipLoyaltyResponse> {

    private final RestClient client;
    private final Gson gson;

    public GetVipLoyaltyDetails(RestServer restServer) {
        super(RestClient.RequestMethod.POST, Constants.DEFAULT_NORMAL_TIME_OUT);
        // The path is fixed at /loyalty/status and uses no RestResource constant, unlike the other
        // requests.
        query = RestResource._URL_PREFIX.getResource() + restServer.getUrl() + "/loyalty/status";
        RestClient restClient = new RestClient(query);
        // The access code is read at construction time, so the main response must be loaded and
        // non-null by then, or this line throws.
        restClient.AddParam(Parameter.ACCESS_CODE.toString(), CommonApplication.getInstance().getMainResponse().access_code);
        restClient.AddParam(Parameter.UDID.toString(), Constants.UDID);
        restClient.AddParam(Parameter.PLATFORM.toString(), Constants.PLATFORM.getId());
        restClient.AddParam(Parameter.GAME_ID.toString(), Constants.GAME_ID.getId());
        restClient.AddParam(Parameter.GAME_SUB_ID.toString(), Constants.GAME_SUB_ID.getId());
        restClient.AddParam(Parameter.GAME_VERSION_NAME.toString(), Constants.GAME_VERSION_NAME);
        restClient.AddParam(Parameter.GAME_VERSION_NUMBER.toString(), Constants.GAME_VERSION_NUMBER);
        restClient.AddParam(Parameter.GAME_PACKAGE.toString(), Constants.GAME_PACKAGE);
        restClient.AddParam(Parameter.API_VERSION_NAME.toString(), Constants.API_VERSION_NAME);
        restClient.AddParam(Parameter.API_VERSION_NUMBER.toString(), Constants.API_VERSION_NUMBER);
        client = restClient;
        gson = new Gson();
    }

    /**
     * Targets Constants.REST_SERVER.
     */
    public GetVipLoyaltyDetails() {
        this(Constants.REST_SERVER);
    }

    @Override
    public RestClient getClient() {
        return client;
    }

    @Override
    public VipLoyaltyResponse getResponse() {
        // Parsed as a single JSON object into VipLoyaltyResponse.
        return gson.fromJson(client.getResponse(), VipLoyaltyResponse.class);
    }
}
