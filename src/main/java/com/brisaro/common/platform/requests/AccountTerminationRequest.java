/*
 * Builds a POST that either requests termination of the signed-in account or cancels a pending
 * termination, and parses the JSON reply into a GeneralResponse. The URL and parameters are fixed
 * in the constructor. getClient exposes the prepared RestClient and getResponse decodes its body
 * with Gson.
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

public class AccountTerminationRequest extends AbstractRequest<GeneralResponse> {
    private final RestClient client;
    private final Gson gson;

    public AccountTerminationRequest(RestServer restServer, boolean cancelTermination) {
        super(RestClient.RequestMethod.POST, Constants.DEFAULT_NORMAL_TIME_OUT);
        // The flag picks the path segment: true gives .../cancelTermination/<access code>/<game
        // name>, and false gives .../terminationRequest/<access code>/<game name>.
        query = RestResource._URL_PREFIX.getResource()
                + restServer.getUrl() + "/"
                + RestResource.ACCOUNT.getResource() + "/"
                + ((cancelTermination) ? "cancelTermination" : "terminationRequest")
                + "/" + CommonApplication.getInstance().getMainResponse().access_code + "/" + Constants.GAME_ID.getGameNameForRequests();

        RestClient client = new RestClient(query);

        // The access code is read from the main response during construction, so that response
        // must already be loaded when this request is created.
        client.AddParam(Parameter.ACCESS_CODE.toString(), CommonApplication.getInstance().getMainResponse().access_code);
        client.AddParam(Parameter.GAME_ID.toString(), Constants.GAME_ID.getGameNameForRequests());
        this.client = client;
        gson = new Gson();
    }

    public AccountTerminationRequest(boolean cancelTermination) {
        this(Constants.REST_SERVER, cancelTermination);
    }

    @Override
    public RestClient getClient() {
        return client;
    }

    @Override
    public GeneralResponse getResponse() {
        return gson.fromJson(client.getResponse(), GeneralResponse.class);
    }
}
