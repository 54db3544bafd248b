/*
 * Builds a POST to the general-user exit_game endpoint carrying the user's access code and the
 * fixed game and API identifiers. It parses the server's reply into a GeneralResponse with Gson.
 * The constructor prepares the RestClient once, getClient exposes it to be run, and getResponse
 * parses the text the client holds at that moment. The one-argument constructor uses
 * Constants.REST_SERVER.
 */
package com.brisaro.common.platform.requests;

import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;
import com.brisaro.common.platform.responses.GeneralResponse;
import com.google.gson.Gson;

public class GeneralUserExitGameRequest extends AbstractRequest<GeneralResponse> {
    private final RestClient client;

    private final Gson gson;

    public GeneralUserExitGameRequest(RestServer server, String access_code) {
        // Uses the normal timeout, unlike the delayed timeout of the two Facebook requests.
        super(RestClient.RequestMethod.POST, com.brisaro.common.platform.Constants.DEFAULT_NORMAL_TIME_OUT);

        // The URL has the shape <prefix><server url>/<general user resource>/exit_game.
        String q = RestResource._URL_PREFIX.getResource() + server.getUrl() + "/" + RestResource.GENERAL_USER.getResource() + "/" + "exit_game";
        query = q;
        RestClient c = new RestClient(q);

        // Added unconditionally: there is no null check as in the login request.
        c.AddParam(Parameter.ACCESS_CODE.toString(), access_code);

        // These are the same fixed identifiers the accessories-list request sends, without device
        // model or OS version.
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
    public GeneralResponse getResponse() {
        // Gson throws JsonSyntaxException if the reply text is not valid JSON.
        return gson.fromJson(client.getResponse(), GeneralResponse.class);
    }

    /**
     * create new request, which is general user exit game
     *
     * @param access_code : the access_code
     */
    public GeneralUserExitGameRequest(String access_code) {
        // Delegates with the default server, so the parameters are identical.
        this(com.brisaro.common.platform.Constants.REST_SERVER, access_code);
    }
}
