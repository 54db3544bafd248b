/*
 * Builds a GET for a user's status in which the game id and access code are part of the URL path,
 * not parameters. Only platform, game and sub-game ids are added as parameters. The reply is
 * parsed into a GeneralUserLightResponse with Gson. The no-argument constructor takes the access
 * code from the application's stored main response, so that response has to be present first.
 */
package com.brisaro.common.platform.requests;

import com.brisaro.common.CommonApplication;
import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;
import com.brisaro.common.platform.responses.GeneralUserLightResponse;
import com.google.gson.Gson;

public class GeneralUserStatusRequest extends AbstractRequest<GeneralUserLightResponse> {

    private final RestClient client;

    private final Gson gson;

    /**
     * Get user status
     */
    public GeneralUserStatusRequest(RestServer server, String access_code) {
        super(RestClient.RequestMethod.GET, com.brisaro.common.platform.Constants.DEFAULT_NORMAL_TIME_OUT);
        // The path has the shape <prefix><server url>/<general user resource>/<game id>/<access
        // code resource>/<access_code>. The code is concatenated as is, so a null becomes the text
        // "null" in the path.
        String q = RestResource._URL_PREFIX.getResource()
                + server.getUrl() + "/" + RestResource.GENERAL_USER.getResource() + "/" +
                com.brisaro.common.platform.Constants.GAME_ID.getId() + "/" +
                RestResource.REST_RESOURCE_ACCESS_CODE.getResource() + "/" + access_code;

        query = q;
        RestClient c = new RestClient(q);
        // Only three parameters are sent. The game id appears both here and in the path.
        c.AddParam(Parameter.PLATFORM.toString(), Constants.PLATFORM.getId());
        c.AddParam(Parameter.GAME_ID.toString(), Constants.GAME_ID.getId());
        c.AddParam(Parameter.GAME_SUB_ID.toString(), Constants.GAME_SUB_ID.getId());


        client = c;
        gson = new Gson();


    }

    /**
     * The access code is read once, at construction. A NullPointerException is thrown if
     * getMainResponse returns null.
     */
    public GeneralUserStatusRequest() {
        this(com.brisaro.common.platform.Constants.REST_SERVER,
                CommonApplication.getInstance().getMainResponse().access_code);
    }

    @Override
    public RestClient getClient() {
        return client;
    }

    @Override
    public GeneralUserLightResponse getResponse() {
        return gson.fromJson(client.getResponse(), GeneralUserLightResponse.class);
    }
}
