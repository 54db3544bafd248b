/*
 * Builds a POST that cancels a friend request involving the user with the given id, on behalf of
 * the caller identified by the access code, and decodes the reply into a FriendshipStatusResponse.
 * The constructor builds the URL and attaches the access code plus the device, platform, game and
 * API identity values from Constants. getClient returns the prepared client and getResponse parses
 * its body with Gson.
 */
package com.brisaro.common.platform.requests;

import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;
import com.brisaro.common.platform.responses.FriendshipStatusResponse;
import com.google.gson.Gson;

public class CancelFriendRequest extends AbstractRequest<FriendshipStatusResponse> {
    private final RestClient client;
    private final Gson gson;

    public CancelFriendRequest(RestServer restServer, String accessCode, long appUserId) {
        super(RestClient.RequestMethod.POST, Constants.DEFAULT_NORMAL_TIME_OUT);
        // appUserId 42 yields <prefix><server>/<general resource>/cancel_friend_request/42, with
        // the literal supplying the slashes on both sides of the action name.
        query = RestResource._URL_PREFIX.getResource()
                + restServer.getUrl() + "/"
                + RestResource.GENERAL.getResource()
                + "/cancel_friend_request/"
                + String.valueOf(appUserId);
        RestClient client = new RestClient(query);
        // The access code is the only per-call parameter; the rest are fixed for the running
        // build.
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
        gson = new Gson();
    }

    public CancelFriendRequest(String accessCode, long appUserId) {
        this(Constants.REST_SERVER, accessCode, appUserId);
    }

    @Override
    public RestClient getClient() {
        return client;
    }

    @Override
    public FriendshipStatusResponse getResponse() {
        return gson.fromJson(client.getResponse(), FriendshipStatusResponse.class);
    }
}
