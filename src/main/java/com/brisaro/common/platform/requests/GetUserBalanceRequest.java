/*
 * Builds a POST request to the account balance endpoint and parses the reply into
 * UserBalanceResponse. The main constructor writes the URL into the inherited query field, then
 * registers the caller's access code, the device id and the fixed platform, game and API version
 * values on one RestClient. getClient exposes that client for sending. getResponse converts the
 * client's body with the Gson made alongside it.
 */
package com.brisaro.common.platform.requests;

import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;
import com.brisaro.common.platform.responses.UserBalanceResponse;
import com.google.gson.Gson;

public class GetUserBalanceRequest extends AbstractRequest<UserBalanceResponse> {

    private final RestClient client;
    private final Gson gson;

    public GetUserBalanceRequest(RestServer restServer, String accessCode){
        // Normal timeout, unlike the social gift requests, which use the delayed one.
        super(RestClient.RequestMethod.POST, Constants.DEFAULT_NORMAL_TIME_OUT);
        query = RestResource._URL_PREFIX.getResource() + restServer.getUrl() + "/" + RestResource.ACCOUNT.getResource() + "/balance";
        RestClient restClient = new RestClient(query);
        // The access code is supplied by the caller, not read from the application's main response
        // as GetVipLoyaltyDetails does.
        restClient.AddParam(Parameter.ACCESS_CODE.toString(), accessCode);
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
    public GetUserBalanceRequest(String accessCode){
        this(Constants.REST_SERVER, accessCode);
    }

    @Override
    public RestClient getClient() {
        return client;
    }

    @Override
    public UserBalanceResponse getResponse() {
        // Returns a single object; the balance fields depend on UserBalanceResponse.
        return gson.fromJson(client.getResponse(), UserBalanceResponse.class);
    }
}
