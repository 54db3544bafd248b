/*
 * Builds a POST that seats a user at a poker table, with table, seat and user ids all in the path.
 * Unlike the other requests, it sends no UDID or access code, and the platform, game and version
 * values come from the caller instead of Constants. The base call() executes the client built here
 * and parses the body into a GeneralResponse on status 200.
 */
package com.brisaro.platform.requests;

import com.brisaro.platform.Constants;
import com.brisaro.platform.GameId;
import com.brisaro.platform.GameSubId;
import com.brisaro.platform.Parameter;
import com.brisaro.platform.PlatformId;
import com.brisaro.platform.RestClient;
import com.brisaro.platform.RestResource;
import com.brisaro.platform.RestServer;
import com.brisaro.platform.responses.GeneralResponse;
import com.google.gson.Gson;

public class AddTablePlayerRequest extends AbstractRequest<GeneralResponse> {

    private final RestClient client;
    private final Gson gson;

    public AddTablePlayerRequest(RestServer server, long tableId, int seatId, long userId,
                                 PlatformId platformId, GameId gameId, GameSubId gameSubId,
                                 String gameVersionName, String gameVersionNumber, String gamePackage) {
        // The timeout is the same as most other requests and is passed to Execute by the base
        // call().
        super(RestClient.RequestMethod.POST, 7000);

        // With tableId 7, seatId 3 and userId 42 the path ends ".../add/7/3/42", so the order of
        // the three ids matters.
        String url = "http://" + server.getUrl() + "/" + RestResource.POKER_TABLE_PLAYER.getResource() + "/add" +
                "/" + String.valueOf(tableId) + "/" + String.valueOf(seatId) + "/" + String.valueOf(userId);
        // The client is filled before it is stored in the final field.
        RestClient client = new RestClient(url);

        // platformId, gameId and gameSubId are dereferenced here, so a null throws
        // NullPointerException in the constructor, outside the error handling in call().
        client.AddParam(Parameter.PLATFORM.toString(), platformId.getId());
        client.AddParam(Parameter.GAME_ID.toString(), gameId.getId());
        client.AddParam(Parameter.GAME_SUB_ID.toString(), gameSubId.getId());
        // The version name, version number and package are sent as given, with no defaults.
        client.AddParam(Parameter.GAME_VERSION_NAME.toString(), gameVersionName);
        client.AddParam(Parameter.GAME_VERSION_NUMBER.toString(), gameVersionNumber);
        client.AddParam(Parameter.GAME_PACKAGE.toString(), gamePackage);
        // Only the API version values stay fixed literals.
        client.AddParam(Parameter.API_VERSION_NAME.toString(), "1.0");
        client.AddParam(Parameter.API_VERSION_NUMBER.toString(), "1");

        this.client = client;
        this.gson = new Gson();
    }

    public AddTablePlayerRequest(long tableId, int seatId, long userId, PlatformId platformId, GameId gameId,
                                 GameSubId gameSubId, String gameVersionName, String gameVersionNumber,
                                 String gamePackage) {
        // Replaces only the server with Constants.REST_SERVER, and the caller still supplies every
        // game value.
        this(Constants.REST_SERVER, tableId, seatId, userId, platformId, gameId, gameSubId, gameVersionName,
                gameVersionNumber, gamePackage);
    }

    @Override
    public GeneralResponse getResponse() {
        // Parses the body the client holds after Execute.
        GeneralResponse response = gson.fromJson(client.getResponse(), GeneralResponse.class);
        return response;
    }

    @Override
    public RestClient getClient() {
        return client;
    }
}
