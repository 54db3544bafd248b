/*
 * Builds a POST request to the social gift get endpoint and parses the reply into
 * SocialGiftsResponse. The constructor writes the URL to the inherited query field and sets up one
 * RestClient with the access code, an optional access token, the device id and fixed platform,
 * game and API version values. getClient exposes the client for sending. getResponse converts its
 * body with a Gson made once per request.
 */
package com.brisaro.common.platform.requests;

import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;
import com.brisaro.common.platform.responses.SocialGiftsResponse;
import com.google.gson.Gson;

public class GetSocialGiftsListRequest extends AbstractRequest<SocialGiftsResponse> {

    private final RestClient client;
    private final Gson gson;

    public GetSocialGiftsListRequest(RestServer restServer, String accessCode, String accessToken){
        // Delayed timeout, the same as the other social gift requests in this package.
        super(RestClient.RequestMethod.POST, Constants.DEFAULT_DELAYED_TIME_OUT);
        query = RestResource._URL_PREFIX.getResource() + restServer.getUrl() + "/" + RestResource.SOCIAL_GIFT.getResource() + "/get";
        RestClient restClient = new RestClient(query);
        restClient.AddParam(Parameter.ACCESS_CODE.toString(),accessCode);
        // Unlike the other social gift requests, a null token is simply left out, so this list can
        // be requested with only an access code. An empty string is not null and is still sent.
        if (accessToken != null) {
            restClient.AddParam(Parameter.ACCESS_TOKEN.toString(), accessToken);
        }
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
     * Defaults to Constants.REST_SERVER and passes the token through unchanged, null included.
     */
    public GetSocialGiftsListRequest(String accessCode, String accessToken){
        this(Constants.REST_SERVER, accessCode,accessToken);
    }

    @Override
    public RestClient getClient() {
        return client;
    }

    @Override
    public SocialGiftsResponse getResponse() {
        return gson.fromJson(client.getResponse(), SocialGiftsResponse.class);
    }
}
