/*
 * Builds a GET that claims one popup item and decodes the reply into a PopupItemResponse. The game
 * id, access code and item id go into the URL path rather than into parameters. Only the API
 * version name and number and the platform are added as parameters. The one-argument constructor
 * reads the access code from the application's main response, which must exist when it is called.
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

public class ClaimPopUpRequest extends AbstractRequest<PopupItemResponse> {

    private final RestClient client;

    private final Gson gson;

    public ClaimPopUpRequest(RestServer server, String access_code, long popupItemId) {
        super(RestClient.RequestMethod.GET, Constants.DEFAULT_NORMAL_TIME_OUT);
        // For access code "abc" and item 42, the path ends in "/claim/<game id>/abc/42". The
        // access code is inserted as is, and the long id is written in decimal.
        query = RestResource._URL_PREFIX.getResource() + server.getUrl() + "/" + RestResource.POPUP_ITEMS.getResource() + "/claim/" + Constants.GAME_ID.getId() + "/" + access_code + "/" + popupItemId;
        RestClient client = new RestClient(query);

        client.AddParam(Parameter.API_VERSION_NAME.toString(), Constants.API_VERSION_NAME);
        client.AddParam(Parameter.PLATFORM.toString(), Constants.PLATFORM.getId());
        client.AddParam(Parameter.API_VERSION_NUMBER.toString(), Constants.API_VERSION_NUMBER);
        this.client = client;

        gson = new Gson();
    }

    public ClaimPopUpRequest( long popupItemId) {
        // Delegates with the default server and the current main response's access code, read at
        // this moment.
        this(Constants.REST_SERVER, CommonApplication.getInstance().getMainResponse().access_code, popupItemId);
    }

    @Override
    public RestClient getClient() {
        return client;
    }

    @Override
    public PopupItemResponse getResponse() {
        return gson.fromJson(client.getResponse(), PopupItemResponse.class);
    }
}
