/*
 * Sends a POST with the user's review of the game, made of a star count, optional selections and
 * an optional comment, and parses the reply as a GeneralResponse. The short constructor takes the
 * access code from the application's main response, and the long one builds the URL and fills one
 * RestClient. getClient hands out that client, and getResponse parses its response text afterward.
 */
package com.brisaro.common.platform.requests;

import com.brisaro.common.CommonApplication;
import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;
import com.brisaro.common.platform.responses.GeneralResponse;
import com.google.gson.Gson;

@SuppressWarnings("WeakerAccess")
public class ReviewGameRequest extends AbstractRequest<GeneralResponse> {

    private final RestClient client;
    private final Gson gson;

    /**
     * The access code is read from the main response at construction time, so a null main response
     * throws here.
     */
    public ReviewGameRequest(int stars, String selections, String comment) {

        this(Constants.REST_SERVER, CommonApplication.getInstance().getMainResponse().access_code, stars, selections, comment);

    }

    public ReviewGameRequest(RestServer restServer, String accessCode, int stars, String selections, String comment) {
        super(RestClient.RequestMethod.POST, Constants.DEFAULT_NORMAL_TIME_OUT);
        query = RestResource._URL_PREFIX.getResource() + restServer.getUrl() + "/" + RestResource.ACCOUNT.getResource() + "/reviewGame";

        RestClient client = new RestClient(query);

        // stars is always sent as decimal text with no range check; for example, 4 becomes "4".
        client.AddParam(Parameter.STARS.toString(), String.valueOf(stars));

        // selections must not be null, because length() would throw. An empty string leaves the
        // parameter out entirely, so the server never receives an empty value.
        if (selections.length() > 0) {
            client.AddParam(Parameter.SELECTIONS.toString(), selections);
        }

        // Same rule as selections: a null comment throws, and an empty comment is left out.
        if (comment.length() > 0) {
            client.AddParam(Parameter.COMMENT.toString(), comment);
        }

        client.AddParam(Parameter.ACCESS_CODE.toString(), accessCode);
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
        return this.client;
    }

    @Override
    public GeneralResponse getResponse() {
        return gson.fromJson(this.client.getResponse(), GeneralResponse.class);
    }

}
