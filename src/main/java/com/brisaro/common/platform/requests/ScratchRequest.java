/*
 * Sends a POST that scratches one scratch item by id and reads back a GeneralResponse. The
 * constructor points the URL at the scratch action and fills one RestClient with the scratch id,
 * the access code and the constant identity parameters. getClient supplies that client for
 * execution, and getResponse parses its response text with Gson.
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
public class ScratchRequest extends AbstractRequest<GeneralResponse> {

    /**
     * The single client that holds this request's URL and parameters.
     */
    private final RestClient client;
    private final Gson gson;

    /**
     * Delegates to the full constructor with the default server from Constants.
     */
    public ScratchRequest(String accessCode, long scratchId) {
        this(Constants.REST_SERVER, accessCode, scratchId);
    }

    public ScratchRequest(RestServer restServer, String accessCode, long scratchId) {
        super(RestClient.RequestMethod.POST, Constants.DEFAULT_NORMAL_TIME_OUT);
        query = RestResource._URL_PREFIX.getResource() + restServer.getUrl() + "/" + RestResource.SCRATCH.getResource() + "/scratch";
        RestClient client = new RestClient(query);

        // The scratch id goes as decimal text, with no check against zero or negative values; for
        // example, 15 becomes "15".
        client.AddParam(Parameter.SCRATCH_ID.toString(), String.valueOf(scratchId));
        client.AddParam(Parameter.ACCESS_CODE.toString(), accessCode);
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
