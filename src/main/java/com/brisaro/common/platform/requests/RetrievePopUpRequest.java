/*
 * Fetches reward popup items for this game with a GET and parses them into a PopupItemResponse.
 * The game id and the current access code go into the URL path, and only the API version and
 * platform are sent as parameters. getClient returns the prepared client, and getResponse parses
 * its response text with Gson.
 */
package com.brisaro.common.platform.requests;

import com.brisaro.common.CommonApplication;
import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;
import com.brisaro.common.platform.responses.PopupItemResponse;
import com.google.gson.Gson;

public class RetrievePopUpRequest extends AbstractRequest<PopupItemResponse> {

    private final RestClient client;
    private final Gson gson;

    public RetrievePopUpRequest() {
        // Uses the default server from Constants.
        this(Constants.REST_SERVER);
    }

    public RetrievePopUpRequest(RestServer restServer) {
        super(RestClient.RequestMethod.GET, Constants.DEFAULT_NORMAL_TIME_OUT);
        // The access code is read from the application's main response when the object is built,
        // so that response must already exist; if getMainResponse returns null, this line throws a
        // NullPointerException.
        query = RestResource._URL_PREFIX.getResource() + restServer.getUrl() + "/" + RestResource.POPUP_ITEMS.getResource() + "/" + RestResource.REWARDS.getResource() + "/" + Constants.GAME_ID.getId()+"/"+ CommonApplication.getInstance().getMainResponse().access_code;

        RestClient client = new RestClient(query);

        // Only three parameters are sent, and the game id and access code ride in the path
        // instead.
        client.AddParam(Parameter.API_VERSION_NAME.toString(), Constants.API_VERSION_NAME);
        client.AddParam(Parameter.PLATFORM.toString(), Constants.PLATFORM.getId());
        client.AddParam(Parameter.API_VERSION_NUMBER.toString(), Constants.API_VERSION_NUMBER);

        this.client = client;
        this.gson = new Gson();
    }

    @Override
    public RestClient getClient() {
        return this.client;
    }

    @Override
    public PopupItemResponse getResponse() {
        return gson.fromJson(this.client.getResponse(), PopupItemResponse.class);
    }

}
