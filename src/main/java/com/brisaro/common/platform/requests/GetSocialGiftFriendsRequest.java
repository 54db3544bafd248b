/*
 * Builds a POST request to the social gift playable_friends endpoint and parses the reply into
 * FriendsResponse. The constructor assembles the URL into the inherited query field. It registers
 * the access code and token first, then the device id and the fixed platform, game and API version
 * values, all on one RestClient. getClient hands that client out for execution. getResponse
 * converts the client's body with the Gson created alongside it.
 */
package com.brisaro.common.platform.requests;

import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;
import com.brisaro.common.platform.responses.FriendsResponse;
import com.google.gson.Gson;

public class GetSocialGiftFriendsRequest extends AbstractRequest<FriendsResponse> {

    private final RestClient client;
    private final Gson gson;

    public GetSocialGiftFriendsRequest(RestServer restServer, String accessCode, String accessToken){
        // POST with the delayed timeout, matching the other social gift endpoints here.
        super(RestClient.RequestMethod.POST, Constants.DEFAULT_DELAYED_TIME_OUT);
        // Only the final path segment separates this request from the facebook_friends and
        // invitable variants.
        query = RestResource._URL_PREFIX.getResource() + restServer.getUrl() + "/" + RestResource.SOCIAL_GIFT.getResource() + "/playable_friends";
        RestClient restClient = new RestClient(query);
        // Both credentials go in unconditionally; a caller wanting the token to be optional has to
        // use GetSocialGiftsListRequest instead.
        restClient.AddParam(Parameter.ACCESS_CODE.toString(), accessCode);
        restClient.AddParam(Parameter.ACCESS_TOKEN.toString(),accessToken);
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
     * Defaults the server to Constants.REST_SERVER.
     */
    public GetSocialGiftFriendsRequest(String accessCode, String accessToken){
        this(Constants.REST_SERVER, accessCode, accessToken);
    }

    @Override
    public RestClient getClient() {
        return client;
    }

    @Override
    public FriendsResponse getResponse() {
        // The reply is read as a single JSON object, not an array.
        return gson.fromJson(client.getResponse(), FriendsResponse.class);
    }
}
