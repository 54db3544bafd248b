/*
 * Fetches the physical store items with a GET to the general "physicalStoreItems" endpoint,
 * sending only the game id and the access code from the application's main response. The public
 * constructor always targets Constants.REST_SERVER through the private one, which builds the URL
 * and the RestClient exposed by getClient. getResponse parses the body as a JSON array of
 * PhysicalStoreItem and wraps it in a list.
 */
package com.brisaro.common.platform.requests;

import com.brisaro.common.CommonApplication;
import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;
import com.brisaro.common.platform.responses.PhysicalStoreItem;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

public class GetPhysicalStoreItemsRequest extends AbstractRequest<List<PhysicalStoreItem>> {

    private final RestClient client;
    private final Gson gson;

    /**
     * Constructor.
     * Default is using the configured REST server.
     */
    public GetPhysicalStoreItemsRequest() {
        this(Constants.REST_SERVER);
    }

    /**
     * Constructor.
     * Choose which server the request will be performed on.
     */
    private GetPhysicalStoreItemsRequest(RestServer whichServer) {
        super(RestClient.RequestMethod.GET, Constants.DEFAULT_NORMAL_TIME_OUT);
        this.query = RestResource._URL_PREFIX.getResource() + whichServer.getUrl() +
                "/" + RestResource.GENERAL.getResource() +
                "/physicalStoreItems";
        final RestClient client = new RestClient(query);
        // Read at construction, so the main response must already be set.
        client.AddParam(Parameter.ACCESS_CODE.toString(), CommonApplication.getInstance().getMainResponse().access_code);
        client.AddParam(Parameter.GAME_ID.toString(), Constants.GAME_ID.getId());
        this.client = client;
        this.gson = new Gson();
    }

    @Override
    public RestClient getClient() {
        return client;
    }

    @Override
    public List<PhysicalStoreItem> getResponse() {
        final PhysicalStoreItem[] array = gson.fromJson(client.getResponse(), PhysicalStoreItem[].class);
        // Arrays.asList gives a fixed-size list backed by the parsed array: elements can be
        // replaced, but add or remove throws UnsupportedOperationException.
        return Arrays.asList(array);
    }
}
