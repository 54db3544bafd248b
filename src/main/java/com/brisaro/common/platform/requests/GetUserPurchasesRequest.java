/*
 * Builds a GET request for the current user's purchases and returns them as a list of
 * PurchasedItemResponse. The URL path carries the game name and the access code taken from the
 * application's main response. The same two values are also sent as parameters. Only the
 * no-argument constructor is public, so the default server is always used.
 */
package com.brisaro.common.platform.requests;

import com.brisaro.common.CommonApplication;
import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;
import com.brisaro.common.platform.responses.PurchasedItemResponse;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

public class GetUserPurchasesRequest extends AbstractRequest<List<PurchasedItemResponse>> {

    private final RestClient client;
    private final Gson gson;

    private GetUserPurchasesRequest(RestServer restServer){
        // GET with the normal timeout.
        super(RestClient.RequestMethod.GET, Constants.DEFAULT_NORMAL_TIME_OUT);
        // The main response must already be loaded; a null result from getMainResponse would throw
        // here.
        query = RestResource._URL_PREFIX.getResource() + restServer.getUrl() + "/" + RestResource.GENERAL_USER.getResource() + "/" + RestResource.PURCHASES.getResource() + "/" + Constants.GAME_ID.getGameNameForRequests() + "/" + CommonApplication.getInstance().getMainResponse().access_code;
        RestClient restClient = new RestClient(query);
        restClient.AddParam(Parameter.ACCESS_CODE.toString(), CommonApplication.getInstance().getMainResponse().access_code);
        // Game id is sent as the request game name, not the numeric id used by the other requests.
        restClient.AddParam(Parameter.GAME_ID.toString(), Constants.GAME_ID.getGameNameForRequests());
        client = restClient;
        gson = new Gson();
    }

    public GetUserPurchasesRequest(){
        this(Constants.REST_SERVER);
    }

    @Override
    public RestClient getClient() {
        return client;
    }

    @Override
    public List<PurchasedItemResponse> getResponse() {
        // The body must be a JSON array; the result is a fixed-size list backed by that array.
        return Arrays.asList(gson.fromJson(client.getResponse(), PurchasedItemResponse[].class));
    }
}
