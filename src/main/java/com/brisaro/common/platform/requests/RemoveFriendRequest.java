/*
 * Sends a POST that ends the caller's friendship with one user and parses the reply as a
 * FriendshipStatusResponse. The constructor puts the URL together and fills a single RestClient
 * with the access code and the constant identity parameters. getClient exposes that client so it
 * can be run, and getResponse then parses its response text with Gson.
 */
package com.brisaro.common.platform.requests;

import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;
import com.brisaro.common.platform.responses.FriendshipStatusResponse;
import com.google.gson.Gson;

@SuppressWarnings("WeakerAccess")
public class RemoveFriendRequest extends AbstractRequest<FriendshipStatusResponse> {

    /**
     * Created once per request object and shared between getClient and getResponse.
     */
    private final RestClient client;
    private final Gson gson;

    /**
     * Uses the default server from Constants.
     */
    public RemoveFriendRequest(String accessCode, long userId) {
        this(Constants.REST_SERVER, accessCode, userId);
    }

    public RemoveFriendRequest(RestServer restServer, String accessCode, long userId) {
        super(RestClient.RequestMethod.POST, Constants.DEFAULT_NORMAL_TIME_OUT);
        // The target user travels in the path; for example, userId 7 produces a URL that ends in
        // "/remove_friend/7".
        query = RestResource._URL_PREFIX.getResource() + restServer.getUrl() + "/" + RestResource.GENERAL.getResource() + "/remove_friend/" + String.valueOf(userId);
        RestClient client = new RestClient(query);

        // The access code comes first, and the rest are the same device, game and API constants
        // that the other requests send.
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
    public FriendshipStatusResponse getResponse() {
        return gson.fromJson(this.client.getResponse(), FriendshipStatusResponse.class);
    }

}
