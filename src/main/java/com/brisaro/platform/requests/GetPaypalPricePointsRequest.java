/*
 * Builds a POST request to the PayPal price points resource's "/list" path for one kind of virtual
 * good and parses the JSON reply into a PaypalPricePointsResponse with Gson. The only input beyond
 * the access code is the good type, which is reduced to a number before sending. The constructor
 * loads that value, the device id and the fixed game and API parameters into a new RestClient, and
 * getResponse parses the body the client holds after sending.
 */
package com.brisaro.platform.requests;

import com.brisaro.platform.Constants;
import com.brisaro.platform.Parameter;
import com.brisaro.platform.RestClient;
import com.brisaro.platform.RestClient.RequestMethod;
import com.brisaro.platform.RestResource;
import com.brisaro.platform.RestServer;
import com.brisaro.platform.responses.PaypalPricePointsResponse;
import com.brisaro.platform.responses.enumerations.VirtualGoodType;
import com.google.gson.Gson;

public class GetPaypalPricePointsRequest extends AbstractRequest<PaypalPricePointsResponse> {

	private final RestClient restClient;
	private final Gson gson;

	public GetPaypalPricePointsRequest(final RestServer restServer,
			final String accessCode, final VirtualGoodType virtualGoodType) {
		
		super(RequestMethod.POST, 7000);

		final String url = "http://"
				+ restServer.getUrl() + "/"
				+ RestResource.PAYPAL_PRICE_POINTS.getResource() + "/list";
		this.restClient = new RestClient(url);
		this.restClient.AddParam(Parameter.ACCESS_CODE.toString(), accessCode);
		// CHIPS is sent as "0" and every other value, null included, as "1"; the comparison uses
		// == so a null type does not throw.
		this.restClient.AddParam(Parameter.VIRTUAL_GOOD_TYPE.toString(),
				String.valueOf(virtualGoodType == VirtualGoodType.CHIPS ? 0 : 1));
		this.restClient.AddParam(Parameter.UDID.toString(), Constants.UDID);
		this.restClient.AddParam(Parameter.PLATFORM.toString(),
				Constants.PLATFORM.getId());
		this.restClient.AddParam(Parameter.GAME_ID.toString(),
				Constants.GAME_ID.getId());
		this.restClient.AddParam(Parameter.GAME_SUB_ID.toString(),
				Constants.GAME_SUB_ID.getId());
		this.restClient.AddParam(Parameter.GAME_VERSION_NAME.toString(),
				Constants.GAME_VERSION_NAME);
		this.restClient.AddParam(Parameter.GAME_VERSION_NUMBER.toString(),
				Constants.GAME_VERSION_NUMBER);
		this.restClient.AddParam(Parameter.GAME_PACKAGE.toString(),
				"com.brisaro.poker");
		this.restClient.AddParam(Parameter.API_VERSION_NAME.toString(),
				"1.0");
		this.restClient.AddParam(Parameter.API_VERSION_NUMBER.toString(),
				"1");

		this.gson = new Gson();
	}

	public GetPaypalPricePointsRequest(final String accessCode,
			final VirtualGoodType virtualGoodType) {
		// Targets the default server from Constants.
		this(Constants.REST_SERVER, accessCode, virtualGoodType);
	}

	@Override
	public PaypalPricePointsResponse getResponse() {
		// Gson returns null when the client's body is null.
		return gson.fromJson(this.restClient.getResponse(),
				PaypalPricePointsResponse.class);
	}

	@Override
	public RestClient getClient() {
		return this.restClient;
	}

}
