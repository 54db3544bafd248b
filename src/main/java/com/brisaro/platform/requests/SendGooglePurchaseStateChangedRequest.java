/*
 * Reports a Google purchase state change to the server's checkout endpoint. It sends the purchase
 * state, product, order, purchase time, developer payload, signed data and signature, together
 * with the fixed game and API parameters. Unlike the other requests here, it adds no access code
 * or device id. getResponse reads the reply through the same client and maps it onto a
 * GeneralGoogleCheckoutResponse.
 */
package com.brisaro.platform.requests;

import com.brisaro.billing.Consts.PurchaseState;
import com.brisaro.platform.Constants;
import com.brisaro.platform.Parameter;
import com.brisaro.platform.RestClient;
import com.brisaro.platform.RestClient.RequestMethod;
import com.brisaro.platform.RestResource;
import com.brisaro.platform.RestServer;
import com.brisaro.platform.responses.GeneralGoogleCheckoutResponse;
import com.google.gson.Gson;

public class SendGooglePurchaseStateChangedRequest
	extends AbstractRequest<GeneralGoogleCheckoutResponse>
{
	private final RestClient client;
	private final Gson gson;

	public SendGooglePurchaseStateChangedRequest(RestServer restServer,
			PurchaseState purchaseState, String productId, String orderId,
			long purchaseTime, String developerPayload, String signedData,
			String signature)
	{
		super(RequestMethod.POST, 7000);

		final String url =
			new StringBuilder()
				.append("http://")
				.append(restServer.getUrl())
				.append("/")
				.append(RestResource.GOOGLE_CHECKOUT.getResource())
				.append("/purchase_state_changed")
				.toString();

		final RestClient client = new RestClient(url);

		// Sent as the constant's name from name(), so renaming a PurchaseState constant changes
		// the value the server receives.
		client.AddParam(Parameter.PURCHASESTATE.toString(), purchaseState.name());
		client.AddParam(Parameter.PRODUCT_ID.toString(), productId);
		client.AddParam(Parameter.ORDER_ID.toString(), orderId);
		// The long time is sent as a decimal string, for example 42 becomes "42".
		client.AddParam(Parameter.PURCHASE_TIME.toString(), String.valueOf(purchaseTime));
		client.AddParam(Parameter.DEVELOPER_PAYLOAD.toString(), developerPayload);
		// Signed data and signature are added exactly as passed in, with no encoding or checks.
		client.AddParam(Parameter.SIGNED_DATA.toString(), signedData);
		client.AddParam(Parameter.SIGNATURE.toString(), signature);
		client.AddParam(Parameter.PLATFORM.toString(), Constants.PLATFORM.getId());
		client.AddParam(Parameter.GAME_ID.toString(), Constants.GAME_ID.getId());
		client.AddParam(Parameter.GAME_SUB_ID.toString(), Constants.GAME_SUB_ID.getId());
		client.AddParam(Parameter.GAME_VERSION_NAME.toString(), Constants.GAME_VERSION_NAME);
		client.AddParam(Parameter.GAME_VERSION_NUMBER.toString(), Constants.GAME_VERSION_NUMBER);
		client.AddParam(Parameter.GAME_PACKAGE.toString(), "com.brisaro.poker");
		client.AddParam(Parameter.API_VERSION_NAME.toString(), "1.0");
		client.AddParam(Parameter.API_VERSION_NUMBER.toString(), "1");

		this.client = client;
		this.gson = new Gson();
	}

	/**
	 * Fills in the default server from Constants and keeps the same argument order as the full
	 * constructor, without the server.
	 */
	public SendGooglePurchaseStateChangedRequest(PurchaseState purchaseState,
			String productId, String orderId, long purchaseTime,
			String developerPayload, String signedData, String signature)
	{
		this(Constants.REST_SERVER, purchaseState, productId, orderId, purchaseTime, developerPayload, signedData, signature);
	}

	@Override
	public GeneralGoogleCheckoutResponse getResponse()
	{
		// The raw JSON reply is mapped by Gson onto GeneralGoogleCheckoutResponse.
		final String jsonResponse = this.client.getResponse();
		return gson.fromJson(jsonResponse, GeneralGoogleCheckoutResponse.class);
	}

	@Override
	public RestClient getClient()
	{
		return this.client;
	}
}
