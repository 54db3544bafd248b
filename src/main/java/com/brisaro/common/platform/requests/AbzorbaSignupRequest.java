/*
 * Builds the POST that registers a general user, sent to the REST base plus
 * "/account/abzorba_signup". Username, password and email go as form fields next to the standard
 * game and API identifiers. The reply is parsed into a LoginResponse, the same type the login
 * request uses, so signup and login results share one type.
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
 * General user can sign up. Response is the same as for login
 * Response is: LoginResponse
 */
public class AbzorbaSignupRequest extends AbstractRequest<LoginResponse> {
    private final RestClient client;
    private final Gson gson;

    /**
     * Parameters are added in a fixed sequence but land in a HashMap, so the form order on the
     * wire is not this order. Null arguments are left out.
     */
    public AbzorbaSignupRequest(RestServer restServer, String username, String password, String email) {
        super(RestClient.RequestMethod.POST, Constants.DEFAULT_NORMAL_TIME_OUT);

        query = RestResource._URL_PREFIX.getResource() + restServer.getUrl() + "/" + RestResource.ACCOUNT.getResource() + "/abzorba_signup";
        RestClient c = new RestClient(query);

        c.AddParam(Parameter.USERNAME.toString(), username);
        c.AddParam(Parameter.PASSWORD.toString(), password);
        c.AddParam(Parameter.EMAIL.toString(), email);
        c.AddParam(Parameter.UDID.toString(), Constants.UDID);
        c.AddParam(Parameter.PLATFORM.toString(), Constants.PLATFORM.getId());
        c.AddParam(Parameter.GAME_ID.toString(), Constants.GAME_ID.getId());
        c.AddParam(Parameter.GAME_SUB_ID.toString(), Constants.GAME_SUB_ID.getId());
        c.AddParam(Parameter.GAME_VERSION_NAME.toString(), Constants.GAME_VERSION_NAME);
        c.AddParam(Parameter.GAME_VERSION_NUMBER.toString(), Constants.GAME_VERSION_NUMBER);
        c.AddParam(Parameter.GAME_PACKAGE.toString(), Constants.GAME_PACKAGE);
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
        // Gson.fromJson reads the text body stored by RestClient. On malformed JSON it throws
        // JsonSyntaxException, which AbstractRequest.call() turns into RESPONSE_ERROR.
        return gson.fromJson(client.getResponse(), LoginResponse.class);
    }

    public AbzorbaSignupRequest(String username, String password, String email) {
        this(Constants.REST_SERVER, username, password, email);
    }
}
