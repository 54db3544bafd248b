/*
 * Builds the POST that accepts a pending friend request from another player, whose ID is part of
 * the path. The server's JSON reply is parsed into a FriendshipStatusResponse. The access code
 * goes as a form field, together with the standard device, game and API identifiers.
 */
package com.brisaro.common.platform.requests;

import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;
import com.brisaro.common.platform.responses.FriendshipStatusResponse;
import com.google.gson.Gson;

/**
 * Post: /general/accept_friend_request/{player_to_accept_id}
 * Response is: FriendshipStatusResponse
 */
public class AcceptFriendRequest extends AbstractRequest<FriendshipStatusResponse> {
    private final RestClient client;
    private final Gson gson;

    public AcceptFriendRequest(RestServer restServer, String accessCode, long friendId) {
        super(RestClient.RequestMethod.POST, Constants.DEFAULT_NORMAL_TIME_OUT);

        // For friendId 42 the URL is the REST base plus "/general/accept_friend_request/42".
        // GENERAL has no '$', so the path reads the same for every game.
        query = RestResource._URL_PREFIX.getResource() + restServer.getUrl() + "/" + RestResource.GENERAL.getResource() + "/" + "accept_friend_request" + "/" + String.valueOf(friendId);
        RestClient c = new RestClient(query);

        c.AddParam(Parameter.ACCESS_CODE.toString(), accessCode);
        c.AddParam(Parameter.UDID.toString(), Constants.UDID);
        c.AddParam(Parameter.PLATFORM.toString(), Constants.PLATFORM.getId());
        c.AddParam(Parameter.GAME_ID.toString(), Constants.GAME_ID.getId());
        c.AddParam(Parameter.GAME_SUB_ID.toString(), Constants.GAME_SUB_ID.getId());
        c.AddParam(Parameter.GAME_VERSION_NAME.toString(), Constants.GAME_VERSION_NAME);
        c.AddParam(Parameter.GAME_VERSION_NUMBER.toString(), Constants.GAME_VERSION_NUMBER);
        c.AddParam(Parameter.GAME_PACKAGE.toString(), Constants.GAME_PACKAGE);
        c.AddParam(Parameter.API_VERSION_NAME.toString(), Constants.API_VERSION_NAME);
        c.AddParam(Parameter.API_VERSION_NUMBER.toString(), Constants.API_VERSION_NUMBER);

        this.client = c;
        this.gson = new Gson();
    }

    @Override
    public RestClient getClient() {
        return client;
    }

    @Override
    public FriendshipStatusResponse getResponse() {
        return gson.fromJson(client.getResponse(), FriendshipStatusResponse.class);
    }

    /**
     * Uses Constants.REST_SERVER as the target.
     */
    public AcceptFriendRequest(String accessCode, long friendId) {
        this(Constants.REST_SERVER, accessCode, friendId);
    }
}
