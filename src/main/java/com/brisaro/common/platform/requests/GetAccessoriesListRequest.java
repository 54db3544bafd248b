/*
 * Builds a POST to the accessories list endpoint with the user's access code and the fixed game
 * and API identifiers. It parses the server's reply into an AccessoryTypesResponse with Gson. The
 * constructor prepares the RestClient completely, getClient hands it out to be run, and
 * getResponse parses the text the client holds when called. The one-argument constructor only
 * selects Constants.REST_SERVER.
 */
package com.brisaro.common.platform.requests;

import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;
import com.brisaro.common.platform.responses.AccessoryTypesResponse;
import com.google.gson.Gson;

public class GetAccessoriesListRequest extends AbstractRequest<AccessoryTypesResponse> {
    private final RestClient client;

    private final Gson gson;

    public GetAccessoriesListRequest(RestServer server, String access_code) {
        // POST with the normal timeout, the same as the exit-game request.
        super(RestClient.RequestMethod.POST, com.brisaro.common.platform.Constants.DEFAULT_NORMAL_TIME_OUT);

        // The URL has the shape <prefix><server url>/<accessories resource>/list, with no
        // separator between prefix and server URL.
        String q = RestResource._URL_PREFIX.getResource() + server.getUrl() + "/" + RestResource.ACCESSORIES.getResource() + "/" + "list";
        query = q;
        RestClient c = new RestClient(q);

        // Always added, with no null check, so a null access code is passed straight to
        // RestClient.
        c.AddParam(Parameter.ACCESS_CODE.toString(), access_code);


        // The fixed identifiers come from Constants and do not change between calls. No device
        // model or OS version is sent.
        c.AddParam(Parameter.UDID.toString(), Constants.UDID);
        c.AddParam(Parameter.PLATFORM.toString(), Constants.PLATFORM.getId());
        c.AddParam(Parameter.GAME_ID.toString(), Constants.GAME_ID.getId());
        c.AddParam(Parameter.GAME_SUB_ID.toString(), Constants.GAME_SUB_ID.getId());
        c.AddParam(Parameter.GAME_VERSION_NAME.toString(), Constants.GAME_VERSION_NAME);
        c.AddParam(Parameter.GAME_VERSION_NUMBER.toString(), Constants.GAME_VERSION_NUMBER);
        c.AddParam(Parameter.GAME_PACKAGE.toString(), Constants.GAME_PACKAGE);
        c.AddParam(Parameter.API_VERSION_NAME.toString(), Constants.API_VERSION_NAME);
        c.AddParam(Parameter.API_VERSION_NUMBER.toString(), Constants.API_VERSION_NUMBER);

        client = c;
        gson = new Gson();
    }

    @Override
    public RestClient getClient() {
        return client;
    }

    @Override
    public AccessoryTypesResponse getResponse() {
        // Malformed reply text makes Gson throw JsonSyntaxException. Missing JSON fields keep
        // their defaults.
        return gson.fromJson(client.getResponse(), AccessoryTypesResponse.class);
    }

    /**
     * create new request, which gets the accessories list
     *
     * @param access_code : the access_code
     */
    public GetAccessoriesListRequest(String access_code) {
        // Same parameters as the main constructor, against the default server.
        this(com.brisaro.common.platform.Constants.REST_SERVER, access_code);
    }
}
