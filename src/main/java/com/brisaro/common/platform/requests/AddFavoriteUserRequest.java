/*
 * Builds a POST that marks another user as a favorite of the caller, who is identified by the
 * given access code, and decodes the reply into a FavoriteStatusResponse. The constructor puts the
 * target id in the path and attaches the device, platform, game and API identity fields from
 * Constants as parameters. getClient returns that prepared client and getResponse parses its body
 * with Gson.
 */
package com.brisaro.common.platform.requests;

import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;
import com.brisaro.common.platform.responses.FavoriteStatusResponse;
import com.google.gson.Gson;

public class AddFavoriteUserRequest extends AbstractRequest<FavoriteStatusResponse> {
    private final RestClient client;
    private final Gson gson;

    public AddFavoriteUserRequest(RestServer restServer, String accessCode, long appUserId) {
        super(RestClient.RequestMethod.POST, Constants.DEFAULT_NORMAL_TIME_OUT);
        // The resource name is joined without a slash and the literal supplies it, so appUserId 42
        // yields <prefix><server>/<general resource>/add_favorite/42.
        query = RestResource._URL_PREFIX.getResource()
                + restServer.getUrl() + "/"
                + RestResource.GENERAL.getResource()
                + "/add_favorite/"
                + String.valueOf(appUserId);
        RestClient client = new RestClient(query);
        // Apart from the access code, the identity parameters come from process-wide Constants, so
        // every request of this kind reports the same device and game build.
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

    /**
     * Convenience form that targets the default Constants.REST_SERVER.
     */
    public AddFavoriteUserRequest(String accessCode, long appUserId) {
        this(Constants.REST_SERVER, accessCode, appUserId);
    }

    @Override
    public RestClient getClient() {
        return client;
    }

    @Override
    public FavoriteStatusResponse getResponse() {
        return gson.fromJson(client.getResponse(), FavoriteStatusResponse.class);
    }
}
