/*
 * Builds the POST that asks the server to recover the password for an email address, sent to the
 * REST base plus "/account/abzorba_recover_password". The email goes as a form field with the
 * standard device, game and API identifiers. getResponse maps the JSON reply to a GeneralResponse
 * once AbstractRequest.call() has seen a 200.
 */
package com.brisaro.common.platform.requests;

import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;
import com.brisaro.common.platform.responses.GeneralResponse;
import com.google.gson.Gson;

/**
 * Asks the server to recover the password of the account with the given email.
 * Response is: GeneralResponse
 */
public class AbzorbaRecoverPasswordRequest extends AbstractRequest<GeneralResponse> {
    private final RestClient client;
    private final Gson gson;

    /**
     * Public, so a caller can aim the request at any RestServer, such as the development one. A
     * null email is dropped by AddParam rather than sent empty.
     */
    public AbzorbaRecoverPasswordRequest(RestServer restServer, String email) {
        super(RestClient.RequestMethod.POST, Constants.DEFAULT_NORMAL_TIME_OUT);

        query = RestResource._URL_PREFIX.getResource() + restServer.getUrl() + "/" + RestResource.ACCOUNT.getResource() + "/abzorba_recover_password";
        RestClient c = new RestClient(query);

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
    public GeneralResponse getResponse() {
        return gson.fromJson(client.getResponse(), GeneralResponse.class);
    }

    /**
     * Targets Constants.REST_SERVER.
     */
    public AbzorbaRecoverPasswordRequest(String email) {
        this(Constants.REST_SERVER, email);
    }
}
