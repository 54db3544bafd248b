/*
 * Builds a POST that looks up price point data for one Google Checkout SKU. The constructor
 * appends a path ending in /bySku and sends the access code and SKU along with the shared platform
 * and game parameters. It also creates a Gson instance that getResponse later uses to parse the
 * client's response text into a GoogleCheckoutPricePointsResponse. That is the same type
 * GetGoogleCheckoutPricePointsRequest returns.
 */
package com.brisaro.common.platform.requests;

import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestClient.RequestMethod;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;
import com.brisaro.common.platform.responses.GoogleCheckoutPricePointsResponse;
import com.google.gson.Gson;

public class GetGoogleCheckoutPricePointBySkuRequest extends AbstractRequest<GoogleCheckoutPricePointsResponse> {
	private final RestClient client;
	private final Gson gson;

	public GetGoogleCheckoutPricePointBySkuRequest(final RestServer server, final String accessCode, final String sku) {
		super(RequestMethod.POST, Constants.DEFAULT_NORMAL_TIME_OUT);
		query = RestResource._URL_PREFIX.getResource() + server.getUrl() + "/"
				+ RestResource.GOOGLE_CHECKOUT.getResource() + "/bySku";
		client = new RestClient(query);
		client.AddParam(Parameter.ACCESS_CODE.toString(), accessCode);
		// No UDID parameter is added here, while GetGoogleCheckoutPricePointsRequest sends one.
		client.AddParam(Parameter.SKU.toString(), sku);
		client.AddParam(Parameter.PLATFORM.toString(), Constants.PLATFORM.getId());
		client.AddParam(Parameter.GAME_ID.toString(), Constants.GAME_ID.getId());
		client.AddParam(Parameter.GAME_SUB_ID.toString(), Constants.GAME_SUB_ID.getId());
		client.AddParam(Parameter.GAME_VERSION_NAME.toString(), Constants.GAME_VERSION_NAME);
		client.AddParam(Parameter.GAME_VERSION_NUMBER.toString(), Constants.GAME_VERSION_NUMBER);
		client.AddParam(Parameter.GAME_PACKAGE.toString(), Constants.GAME_PACKAGE);
		client.AddParam(Parameter.API_VERSION_NAME.toString(), Constants.API_VERSION_NAME);
		client.AddParam(Parameter.API_VERSION_NUMBER.toString(), Constants.API_VERSION_NUMBER);

		gson = new Gson();
	}

	public GetGoogleCheckoutPricePointBySkuRequest(final String accessCode, final String sku) {
		this(Constants.REST_SERVER, accessCode, sku);
	}

	@Override
	public RestClient getClient() {
		return client;
	}

	@Override
	public GoogleCheckoutPricePointsResponse getResponse() {
		// Gson's fromJson returns null for null response text rather than throwing, so callers can
		// receive null here.
		return gson.fromJson(client.getResponse(), GoogleCheckoutPricePointsResponse.class);
	}
}
