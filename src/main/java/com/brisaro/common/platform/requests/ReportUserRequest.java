/*
 * Sends a POST that reports a user, with a reason, to the report resource and parses the reply as
 * a GeneralResponse. The constructor builds a fixed URL and one RestClient that carries the
 * reported id, the reason, the access code and the common device, game and API constants. That
 * client is run through getClient, and getResponse then converts its response text with Gson.
 */
package com.brisaro.common.platform.requests;

import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;
import com.brisaro.common.platform.responses.GeneralResponse;
import com.google.gson.Gson;

@SuppressWarnings("WeakerAccess")
public class ReportUserRequest extends AbstractRequest<GeneralResponse> {

    /**
     * Built once here and returned unchanged by getClient.
     */
    private final RestClient client;
    private final Gson gson;

    /**
     * Delegates to the full constructor with the default server from Constants.
     */
    public ReportUserRequest(String accessCode, long ruid, String reason) {
        this(Constants.REST_SERVER, accessCode, ruid, reason);
    }

    public ReportUserRequest(RestServer _RestServer, String accessCode, long ruid, String reason) {
        super(RestClient.RequestMethod.POST, Constants.DEFAULT_NORMAL_TIME_OUT);

        // The URL is the same for every report, so the reported user is identified only by a
        // parameter.
        query = RestResource._URL_PREFIX.getResource() + _RestServer.getUrl() + "/" + RestResource.REPORT.getResource() + "/user";

        RestClient client = new RestClient(query);

        client.AddParam(Parameter.ACCESS_CODE.toString(), accessCode);
        // ruid is sent as decimal text under GENERAL_UID, for example 1234 becomes "1234", and the
        // reason is sent under the REPORT key.
        client.AddParam(Parameter.GENERAL_UID.toString(), String.valueOf(ruid));
        client.AddParam(Parameter.REPORT.toString(), reason);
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
