/*
 * Builds a POST to the bonus resource's hourly_claim path carrying the caller's access code and
 * the shared device, game and API parameters, and decodes the JSON reply into an
 * HourlyBonusResponse. Unlike the daily claims, the access code comes from the caller rather than
 * from the application singleton. The constructor stores the fully loaded client for getClient.
 * getResponse parses the text that client holds at the time of the call.
 */
package com.brisaro.common.platform.requests;

import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;
import com.brisaro.common.platform.responses.HourlyBonusResponse;
import com.google.gson.Gson;

public class ClaimHourlyBonusRequest extends AbstractRequest<HourlyBonusResponse> {

    private final RestClient client;

    private final Gson gson;

    public ClaimHourlyBonusRequest(RestServer server, String access_code) {
        super(RestClient.RequestMethod.POST, Constants.DEFAULT_NORMAL_TIME_OUT);
        query = RestResource._URL_PREFIX.getResource() + server.getUrl() + "/" + RestResource.BONUS.getResource() + "/hourly_claim";
        RestClient client = new RestClient(query);

        // The access code is passed through as given; no null or empty check is made here.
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

    public ClaimHourlyBonusRequest(String access_code) {
        this(Constants.REST_SERVER, access_code);
    }

    @Override
    public RestClient getClient() {
        return client;
    }

    @Override
    public HourlyBonusResponse getResponse() {
        // Returns a new HourlyBonusResponse on each call, or null per Gson when the client's text
        // is null.
        return gson.fromJson(client.getResponse(), HourlyBonusResponse.class);
    }
}
