/*
 * Sends a POST that buys scratches at a given price point and parses the reply as a
 * ScratchesResponse. The constructor builds a fixed purchase URL and one RestClient that carries
 * the price point id, the access code and the common device, game and API constants. getClient
 * exposes that client so it can be run, and getResponse then converts its response text with Gson.
 */
package com.brisaro.common.platform.requests;

import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;
import com.brisaro.common.platform.responses.ScratchesResponse;
import com.google.gson.Gson;

@SuppressWarnings("WeakerAccess")
public class ScratchPurchaseRequest extends AbstractRequest<ScratchesResponse> {

    /**
     * Created once here and returned by getClient, with its parameters already fixed.
     */
    private final RestClient client;
    private final Gson gson;

    /**
     * Uses the default server from Constants.
     */
    public ScratchPurchaseRequest(String accessCode, long pricePointId) {
        this(Constants.REST_SERVER, accessCode, pricePointId);
    }

    public ScratchPurchaseRequest(RestServer restServer, String accessCode, long pricePointId) {
        super(RestClient.RequestMethod.POST, Constants.DEFAULT_NORMAL_TIME_OUT);
        // The URL is fixed; the item being bought is named only by the price point parameter.
        query = RestResource._URL_PREFIX.getResource() + restServer.getUrl() + "/" + RestResource.SCRATCH.getResource() + "/purchase";
        RestClient client = new RestClient(query);

        // The price point id is sent as decimal text; for example, 3 becomes "3". It is placed
        // before the shared parameters.
        client.AddParam(Parameter.PRICE_POINT_ID.toString(), String.valueOf(pricePointId));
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
    public ScratchesResponse getResponse() {
        return gson.fromJson(this.client.getResponse(), ScratchesResponse.class);
    }

}
