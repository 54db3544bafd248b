/*
 * Sends a POST that removes one user from the caller's favorites and parses the reply as a
 * FavoriteStatusResponse. The constructor builds the URL and one RestClient, filling it with the
 * access code and the fixed device, game and API parameters. getClient hands that same client to
 * whatever code runs it, and getResponse later turns the client's stored response text into the
 * typed result with Gson.
 */
package com.brisaro.common.platform.requests;

import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;
import com.brisaro.common.platform.responses.FavoriteStatusResponse;
import com.google.gson.Gson;

@SuppressWarnings("WeakerAccess")
public class RemoveFavoriteUserRequest extends AbstractRequest<FavoriteStatusResponse> {

    /**
     * Built once in the constructor, so every getClient call returns this same client and its
     * parameters.
     */
    private final RestClient client;
    private final Gson gson;

    /**
     * Convenience form that targets the default server held in Constants.
     */
    public RemoveFavoriteUserRequest(String accessCode, long userId) {
        this(Constants.REST_SERVER, accessCode, userId);
    }

    public RemoveFavoriteUserRequest(RestServer restServer, String accessCode, long userId) {
        super(RestClient.RequestMethod.POST, Constants.DEFAULT_NORMAL_TIME_OUT);
        // The user id goes into the last path segment, not into a parameter; for example, userId
        // 42 gives a URL that ends in "/remove_favorite/42".
        query = RestResource._URL_PREFIX.getResource() + restServer.getUrl() + "/" + RestResource.GENERAL.getResource() + "/remove_favorite/" + String.valueOf(userId);
        RestClient client = new RestClient(query);

        // Only the access code changes from call to call, and every other parameter here is a
        // constant from Constants.
        client.AddParam(Parameter.ACCESS_CODE.toString(), accessCode);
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
        this.gson = new Gson();
    }

    @Override
    public RestClient getClient() {
        return this.client;
    }

    @Override
    public FavoriteStatusResponse getResponse() {
        return gson.fromJson(this.client.getResponse(), FavoriteStatusResponse.class);
    }

}
