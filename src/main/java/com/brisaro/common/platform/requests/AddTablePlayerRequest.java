/*
 * Builds a POST that seats a user at a given seat of a game instance and decodes the reply into a
 * GeneralResponse. The caller supplies the platform, game, sub-game, version and package values,
 * so they are not read from Constants, and no access code or device id is sent. The constructor
 * prepares the RestClient once. getClient exposes it and getResponse parses its body with Gson.
 */
package com.brisaro.common.platform.requests;

import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.GameId;
import com.brisaro.common.platform.GameSubId;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.PlatformId;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;
import com.brisaro.common.platform.responses.GeneralResponse;
import com.google.gson.Gson;

public class AddTablePlayerRequest extends AbstractRequest<GeneralResponse> {
    private final RestClient client;
    private final Gson gson;

    public AddTablePlayerRequest(RestServer restServer, long gameInstance, int seatIndex, long appUserId, PlatformId platformId, GameId gameId, GameSubId gameSubId, String gameVersionName, String gameVersionNumber, String gamePackage) {
        super(RestClient.RequestMethod.POST, Constants.DEFAULT_NORMAL_TIME_OUT);
        // All three numbers go into the path in this order, so gameInstance 7, seatIndex 2 and
        // appUserId 42 give .../add/7/2/42; seatIndex is an int while the two ids are longs.
        query = RestResource._URL_PREFIX.getResource()
                + restServer.getUrl() + "/"
                + RestResource.$_TABLE_PLAYER.getResource()
                + "/add/"
                + String.valueOf(gameInstance) + "/"
                + String.valueOf(seatIndex) + "/"
                + String.valueOf(appUserId);

        RestClient client = new RestClient(query);
        // platformId, gameId and gameSubId are dereferenced here, so passing null for any of them
        // throws a NullPointerException during construction.
        client.AddParam(Parameter.PLATFORM.toString(), platformId.getId());
        client.AddParam(Parameter.GAME_ID.toString(), gameId.getId());
        client.AddParam(Parameter.GAME_SUB_ID.toString(), gameSubId.getId());
        client.AddParam(Parameter.GAME_VERSION_NAME.toString(), gameVersionName);
        client.AddParam(Parameter.GAME_VERSION_NUMBER.toString(), gameVersionNumber);
        client.AddParam(Parameter.GAME_PACKAGE.toString(), gamePackage);
        client.AddParam(Parameter.API_VERSION_NAME.toString(), Constants.API_VERSION_NAME);
        client.AddParam(Parameter.API_VERSION_NUMBER.toString(), Constants.API_VERSION_NUMBER);

        this.client = client;
        gson = new Gson();
    }

    public AddTablePlayerRequest(long gameInstance, int seatIndex, long appUserId, PlatformId platformId, GameId gameId, GameSubId gameSubId, String gameVersionName, String gameVersionNumber, String gamePackage) {
        this(Constants.REST_SERVER, gameInstance, seatIndex, appUserId, platformId, gameId, gameSubId, gameVersionName, gameVersionNumber, gamePackage);
    }

    @Override
    public RestClient getClient() {
        return client;
    }

    @Override
    public GeneralResponse getResponse() {
        return gson.fromJson(client.getResponse(), GeneralResponse.class);
    }
}
