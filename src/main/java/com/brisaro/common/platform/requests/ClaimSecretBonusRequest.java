/*
 * Builds a POST to the bonus resource's secret_bonus_claim path that carries an invite count, and
 * decodes the JSON reply into a GeneralResponse. It uses the delayed timeout constant rather than
 * the normal one used by the coupon and hourly claims. The constructor adds the count, the
 * caller's access code and the shared device, game and API parameters, then keeps the client for
 * getClient. getResponse parses the body that client holds.
 */
package com.brisaro.common.platform.requests;

import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;
import com.brisaro.common.platform.responses.GeneralResponse;
import com.google.gson.Gson;

public class ClaimSecretBonusRequest extends AbstractRequest<GeneralResponse> {

    private final RestClient client;

    private final Gson gson;

    public ClaimSecretBonusRequest(RestServer server, String access_code, int numberOfInvites) {
        super(RestClient.RequestMethod.POST, Constants.DEFAULT_DELAYED_TIME_OUT);
        query = RestResource._URL_PREFIX.getResource() + server.getUrl() + "/" + RestResource.BONUS.getResource() + "/secret_bonus_claim";
        RestClient client = new RestClient(query);
        // The count is written in decimal by String.valueOf, so 3 becomes "3". Zero and negative
        // values pass through as "0" or "-2", since nothing here checks the range.
        client.AddParam(Parameter.NUMBER_OF_INVITES.toString(), String.valueOf(numberOfInvites));
        client.AddParam(Parameter.ACCESS_CODE.toString(), access_code);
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

    public ClaimSecretBonusRequest(String access_code, int numberOfInvites) {
        // Targets Constants.REST_SERVER with the same access code and count.
        this(Constants.REST_SERVER, access_code, numberOfInvites);
    }

    @Override
    public RestClient getClient() {
        return client;
    }

    @Override
    public GeneralResponse getResponse() {
        // Decodes the client's current text into a new GeneralResponse on every call.
        return gson.fromJson(client.getResponse(), GeneralResponse.class);
    }
}
