/*
 * Builds a POST request to the social gift facebook_friends endpoint and maps its JSON reply onto
 * FacebookFriendsResponse. The main constructor writes the URL into the inherited query field,
 * then puts the caller's access token and code on a single RestClient, along with device,
 * platform, game and API version parameters. getClient exposes that client for sending.
 * getResponse feeds whatever body the client holds to a Gson instance created once per request
 * object.
 */
package com.brisaro.common.platform.requests;

import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;
import com.brisaro.common.platform.responses.FacebookFriendsResponse;
import com.google.gson.Gson;

public class GetSocialGiftFacebookFriendsRequest extends AbstractRequest<FacebookFriendsResponse> {

    private final RestClient client;
    private final Gson gson;

    public GetSocialGiftFacebookFriendsRequest(RestServer restServer, String accessCode, String accessToken){
        // Uses the delayed timeout constant instead of the normal one, like the other social gift
        // requests in this package.
        super(RestClient.RequestMethod.POST, Constants.DEFAULT_DELAYED_TIME_OUT);
        query = RestResource._URL_PREFIX.getResource() + restServer.getUrl() + "/" + RestResource.SOCIAL_GIFT.getResource() + "/facebook_friends";
        RestClient restClient = new RestClient(query);
        // Token and code are added without a null check, unlike GetSocialGiftsListRequest, which
        // leaves out a null token.
        restClient.AddParam(Parameter.ACCESS_TOKEN.toString(),accessToken);
        restClient.AddParam(Parameter.ACCESS_CODE.toString(),accessCode);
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

        // One Gson per request is enough because getResponse is its only user.
        gson = new Gson();
    }

    /**
     * Convenience form that targets Constants.REST_SERVER.
     */
    public GetSocialGiftFacebookFriendsRequest(String accessCode, String accessToken){
        this(Constants.REST_SERVER, accessCode, accessToken);
    }

    @Override
    public RestClient getClient() {
        return client;
    }

    @Override
    public FacebookFriendsResponse getResponse() {
        // The target class decides which JSON fields are kept; unknown fields in the body are
        // ignored by Gson.
        return gson.fromJson(client.getResponse(), FacebookFriendsResponse.class);
    }
}
