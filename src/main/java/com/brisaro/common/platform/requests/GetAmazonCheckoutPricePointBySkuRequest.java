/*
 * Builds a POST to the Amazon checkout bySku endpoint with the user's access code, a product sku
 * and the fixed game and API identifiers. It parses the server's reply into an
 * AmazonCheckoutPricePointsResponse with Gson. The constructor prepares the RestClient completely,
 * getClient exposes it to be run, and getResponse parses the text the client holds when called.
 * The two-argument constructor only selects Constants.REST_SERVER.
 */
package com.brisaro.common.platform.requests;

import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;
import com.brisaro.common.platform.responses.AmazonCheckoutPricePointsResponse;
import com.google.gson.Gson;

public class GetAmazonCheckoutPricePointBySkuRequest extends AbstractRequest<com.brisaro.common.platform.responses.AmazonCheckoutPricePointsResponse> {
    private final RestClient client;

    private final Gson gson;

    public GetAmazonCheckoutPricePointBySkuRequest(RestServer server, String access_code, String sku) {
        // POST with the normal timeout.
        super(RestClient.RequestMethod.POST, com.brisaro.common.platform.Constants.DEFAULT_NORMAL_TIME_OUT);

        // The URL has the shape <prefix><server url>/<amazon checkout resource>/bySku.
        String q = RestResource._URL_PREFIX.getResource() + server.getUrl() + "/" + RestResource.AMAZON_CHECKOUT.getResource() + "/" + "bySku";
        query = q;
        RestClient c = new RestClient(q);

        // Access code and sku are both added without null checks.
        c.AddParam(Parameter.ACCESS_CODE.toString(), access_code);
        c.AddParam(Parameter.SKU.toString(), sku);

        // No UDID is sent here, unlike the exit-game and accessories-list requests.
        c.AddParam(Parameter.PLATFORM.toString(), Constants.PLATFORM.getId());
        c.AddParam(Parameter.GAME_ID.toString(), Constants.GAME_ID.getId());
        c.AddParam(Parameter.GAME_SUB_ID.toString(), Constants.GAME_SUB_ID.getId());
        c.AddParam(Parameter.GAME_VERSION_NAME.toString(), Constants.GAME_VERSION_NAME);
        c.AddParam(Parameter.GAME_VERSION_NUMBER.toString(), Constants.GAME_VERSION_NUMBER);
        c.AddParam(Parameter.GAME_PACKAGE.toString(), Constants.GAME_PACKAGE);
        c.AddParam(Parameter.API_VERSION_NAME.toString(), Constants.API_VERSION_NAME);
        c.AddParam(Parameter.API_VERSION_NUMBER.toString(), Constants.API_VERSION_NUMBER);

        client = c;
        gson = new Gson();
    }

    @Override
    public RestClient getClient() {
        return client;
    }

    @Override
    public AmazonCheckoutPricePointsResponse getResponse() {
        // Gson throws JsonSyntaxException on malformed reply text and leaves absent fields at
        // their defaults.
        return gson.fromJson(client.getResponse(), AmazonCheckoutPricePointsResponse.class);
    }

    /**
     * create new request, which gets the Amazon checkout price points for a sku
     *
     * @param access_code : the access_code
     * @param sku         : the sku
     */
    public GetAmazonCheckoutPricePointBySkuRequest(String access_code, String sku) {
        // Same parameters as the main constructor, against the default server.
        this(com.brisaro.common.platform.Constants.REST_SERVER, access_code, sku);
    }
}
