/*
 * Builds the POST that logs a general user in with a username and password. The URL is the
 * server's REST base plus "/account/abzorba_login", and the credentials travel as form fields
 * alongside device, platform, game and API identifiers from Constants. AbstractRequest.call() runs
 * the client, then calls getResponse, which turns the JSON body into a LoginResponse.
 */
package com.brisaro.common.platform.requests;

import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;
import com.brisaro.common.platform.responses.LoginResponse;
import com.google.gson.Gson;

/**
 * General user can log in
 * Response is: LoginResponse
 */
public class AbzorbaLoginRequest extends AbstractRequest<LoginResponse> {
    private final RestClient client;
    private final Gson gson;

    /**
     * Private, so callers go through the public constructor, which picks Constants.REST_SERVER.
     * AddParam drops null values, so a null username or password is left out of the form.
     */
    private AbzorbaLoginRequest(RestServer restServer, String username, String password) {
        super(RestClient.RequestMethod.POST, Constants.DEFAULT_NORMAL_TIME_OUT);

        query = RestResource._URL_PREFIX.getResource() + restServer.getUrl() + "/" + RestResource.ACCOUNT.getResource() + "/abzorba_login";
        RestClient c = new RestClient(query);

        c.AddParam(Parameter.USERNAME.toString(), username);
        c.AddParam(Parameter.PASSWORD.toString(), password);
        c.AddParam(Parameter.UDID.toString(), Constants.UDID);
        c.AddParam(Parameter.PLATFORM.toString(), Constants.PLATFORM.getId());
        c.AddParam(Parameter.GAME_ID.toString(), Constants.GAME_ID.getId());
        c.AddParam(Parameter.GAME_SUB_ID.toString(), Constants.GAME_SUB_ID.getId());
        c.AddParam(Parameter.GAME_VERSION_NAME.toString(), Constants.GAME_VERSION_NAME);
        c.AddParam(Parameter.GAME_VERSION_NUMBER.toString(), Constants.GAME_VERSION_NUMBER);
        c.AddParam(Parameter.GAME_PACKAGE.toString(), Constants.GAME_PACKAGE);
        c.AddParam(Parameter.DEVICE_MODEL.toString(), Constants.DEVICE_MODEL);
        c.AddParam(Parameter.OS_VERSION.toString(), Constants.OS_VERSION);
        c.AddParam(Parameter.API_VERSION_NAME.toString(), Constants.API_VERSION_NAME);
        c.AddParam(Parameter.API_VERSION_NUMBER.toString(), Constants.API_VERSION_NUMBER);

        this.client = c;
        this.gson = new Gson();
    }


    @Override
    public RestClient getClient() {
        return client;
    }

    @Override
    public LoginResponse getResponse() {
        // Parses the stored body again on every call. A null body gives null.
        return gson.fromJson(client.getResponse(), LoginResponse.class);
    }

    public AbzorbaLoginRequest(String username, String password) {
        this(Constants.REST_SERVER, username, password);
    }
}
