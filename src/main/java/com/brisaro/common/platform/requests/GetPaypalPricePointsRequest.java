/*
 * Requests the list of PayPal price points for one kind of virtual good through a POST to the
 * price points "list" endpoint. The server-choosing constructor builds the URL and a single
 * RestClient. It encodes the good type as a numeric parameter and adds the access code with the
 * usual device, platform, game and API identifiers. The shorter constructor only supplies
 * Constants.REST_SERVER. getClient exposes the client for execution, and getResponse maps its body
 * to a PaypalPricePointsResponse with Gson.
 */
package com.brisaro.common.platform.requests;

import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;
import com.brisaro.common.platform.responses.PaypalPricePointsResponse;
import com.brisaro.common.platform.responses.enumerations.VirtualGoodType;
import com.google.gson.Gson;

public class GetPaypalPricePointsRequest extends AbstractRequest<PaypalPricePointsResponse> {

    private final RestClient client;
    private final Gson gson;

    /**
     * Constructor.
     * Default is using the configured REST server.
     */
    public GetPaypalPricePointsRequest(String accessCode, VirtualGoodType vgType) {
        this(Constants.REST_SERVER, accessCode, vgType);
    }

    /**
     * Constructor.
     * Choose which server the request will be performed on.
     */
    public GetPaypalPricePointsRequest(RestServer whichServer, String accessCode, VirtualGoodType vgType) {
        super(RestClient.RequestMethod.POST, Constants.DEFAULT_NORMAL_TIME_OUT);
        this.query = RestResource._URL_PREFIX.getResource() + whichServer.getUrl() +
                "/" + RestResource.PAYPAL_PRICE_POINTS.getResource() +
                "/list";
        final RestClient client = new RestClient(query);
        client.AddParam(Parameter.ACCESS_CODE.toString(), accessCode);
        // CHIPS is sent as "0" and every other value as "1". A null vgType also compares unequal
        // to CHIPS, so it becomes "1", and any further VirtualGoodType constant would be sent as
        // "1" too.
        client.AddParam(Parameter.VIRTUAL_GOOD_TYPE.toString(), String.valueOf(vgType == VirtualGoodType.CHIPS ? 0 : 1));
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
        return client;
    }

    @Override
    public PaypalPricePointsResponse getResponse() {
        // Parses the client's current body; a null body gives null, and malformed JSON throws
        // JsonSyntaxException.
        return gson.fromJson(client.getResponse(), PaypalPricePointsResponse.class);
    }
}
