/*
 * Builds a POST call to the lucky wheel "spin" endpoint on a chosen server. It sends the player's
 * access code, the requested spin count, and the device, platform, game and API identifiers from
 * Constants as parameters. The two shorter constructors only fill in defaults and delegate to the
 * three-argument one, which assembles the URL and the RestClient once. getClient hands that client
 * to whoever runs it, and getResponse turns the client's body into a BulkLuckyWheelResultResponse
 * with Gson.
 */
package com.brisaro.common.platform.requests;

import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;
import com.brisaro.common.platform.responses.BulkLuckyWheelResultResponse;
import com.google.gson.Gson;

public class GetLuckyWheelSpinRequest extends AbstractRequest<BulkLuckyWheelResultResponse> {

    private final RestClient client;
    private final Gson gson;

    /**
     * Constructor.
     * Default is using the configured REST server.
     */
    public GetLuckyWheelSpinRequest(String accessCode, int spins) {
        // Delegates with Constants.REST_SERVER as the target, passing the given spin count through
        // unchanged.
        this(Constants.REST_SERVER, accessCode, spins);
    }

    /**
     * Constructor.
     * Default is using the configured REST server with 1 spin.
     */
    public GetLuckyWheelSpinRequest(String accessCode) {
        // A single spin is the default, so new GetLuckyWheelSpinRequest(code) sends spins=1.
        this(Constants.REST_SERVER, accessCode, 1);
    }

    /**
     * Constructor.
     * Choose which server the request will be performed on.
     */
    public GetLuckyWheelSpinRequest(RestServer whichServer, String accessCode, int spins) {
        super(RestClient.RequestMethod.POST, Constants.DEFAULT_NORMAL_TIME_OUT);
        // The query is set on the inherited field before the client exists, because the RestClient
        // is constructed from it; the path ends in "/spin" under the lucky wheel resource.
        this.query = RestResource._URL_PREFIX.getResource() + whichServer.getUrl() +
                "/" + RestResource.LUCKY_WHEEL.getResource() +
                "/spin";
        final RestClient client = new RestClient(query);
        client.AddParam(Parameter.ACCESS_CODE.toString(), accessCode);
        // The count is sent as its decimal text with no range check, so 0 or a negative value
        // reaches the server as given.
        client.AddParam("spins", String.valueOf(spins));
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
    public BulkLuckyWheelResultResponse getResponse() {
        // Parses whatever body the client holds when called; Gson returns null for a null body and
        // throws JsonSyntaxException on malformed JSON.
        return gson.fromJson(client.getResponse(), BulkLuckyWheelResultResponse.class);
    }
}
