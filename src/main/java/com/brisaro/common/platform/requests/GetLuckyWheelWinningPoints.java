/*
 * Builds a POST call to the lucky wheel "winning_points" endpoint, sending the player's access
 * code plus the fixed device, platform, game and API identifiers from Constants. The one-argument
 * constructor delegates to the server-choosing one, which assembles the URL and a single
 * RestClient that getClient exposes for execution. getResponse then maps the client's body onto a
 * LuckyWheelWinningPointsResponse with Gson. No per-call value other than the access code is sent.
 */
package com.brisaro.common.platform.requests;

import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;
import com.brisaro.common.platform.responses.LuckyWheelWinningPointsResponse;
import com.google.gson.Gson;

public class GetLuckyWheelWinningPoints extends AbstractRequest<LuckyWheelWinningPointsResponse> {

    private final RestClient client;
    private final Gson gson;

    /**
     * Constructor.
     * Default is using the configured REST server.
     */
    public GetLuckyWheelWinningPoints(String accessCode) {
        // Uses Constants.REST_SERVER as the target.
        this(Constants.REST_SERVER, accessCode);
    }

    /**
     * Constructor.
     * Choose which server the request will be performed on.
     */
    public GetLuckyWheelWinningPoints(RestServer whichServer, String accessCode) {
        super(RestClient.RequestMethod.POST, Constants.DEFAULT_NORMAL_TIME_OUT);
        // The URL must be complete here: the RestClient below is created from this string, and
        // reassigning query later would not reach that client.
        this.query = RestResource._URL_PREFIX.getResource() + whichServer.getUrl() +
                "/" + RestResource.LUCKY_WHEEL.getResource() +
                "/winning_points";
        final RestClient client = new RestClient(query);
        // Same parameter set as the spin request except for the spin count.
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
        return client;
    }

    @Override
    public LuckyWheelWinningPointsResponse getResponse() {
        // Gson yields null when the body is null and throws JsonSyntaxException on malformed JSON.
        return gson.fromJson(client.getResponse(), LuckyWheelWinningPointsResponse.class);
    }
}
