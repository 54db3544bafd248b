/*
 * Builds a POST request to the social gift earn_chips_invitable_facebook_friends endpoint and
 * parses the reply into FacebookFriendsResponse. That is the same response type used by
 * GetSocialGiftFacebookFriendsRequest, so both endpoints are expected to share one JSON shape. The
 * constructor sets the inherited query to the full URL and loads one RestClient with the access
 * code, token, device id and fixed game and API version values. getClient gives out that client.
 * getResponse parses its body with a per-request Gson.
 */
package com.brisaro.common.platform.requests;

import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;
import com.brisaro.common.platform.responses.FacebookFriendsResponse;
import com.google.gson.Gson;

public class GetSocialGiftInvitableFriendsRequest extends AbstractRequest<FacebookFriendsResponse> {

    private final RestClient client;
    private final Gson gson;

    public GetSocialGiftInvitableFriendsRequest(RestServer restServer, String accessCode, String accessToken){
        // Delayed timeout, in line with the other social gift requests.
        super(RestClient.RequestMethod.POST, Constants.DEFAULT_DELAYED_TIME_OUT);
        // The endpoint name is the only difference in URL from the facebook_friends request.
        query = RestResource._URL_PREFIX.getResource() + restServer.getUrl() + "/" + RestResource.SOCIAL_GIFT.getResource() + "/earn_chips_invitable_facebook_friends";
        RestClient restClient = new RestClient(query);
        // Access code is added before the token here; GetSocialGiftFacebookFriendsRequest adds
        // them the other way round.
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
     * Uses the default Constants.REST_SERVER.
     */
    public GetSocialGiftInvitableFriendsRequest(String accessCode, String accessToken){
        this(Constants.REST_SERVER, accessCode, accessToken);
    }

    @Override
    public RestClient getClient() {
        return client;
    }

    @Override
    public FacebookFriendsResponse getResponse() {
        // Parsed as one object; a top-level JSON array would not map onto this class.
        return gson.fromJson(client.getResponse(), FacebookFriendsResponse.class);
    }
}
