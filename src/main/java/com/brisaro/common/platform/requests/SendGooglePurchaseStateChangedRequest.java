/*
 * Reports a billing-library Purchase to the google checkout purchase_state_changed endpoint as a
 * POST. The constructor copies values from the Purchase into form parameters on a RestClient built
 * from the inherited query URL, then adds the shared platform, game and API constants. getClient
 * hands that client to the request machinery, and getResponse parses the returned body into a
 * GeneralGoogleCheckoutResponse. The developer payload can be taken from the application's main
 * response, so that response must be available whenever this fallback is used.
 */
package com.brisaro.common.platform.requests;

import com.brisaro.common.CommonApplication;
import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;
import com.brisaro.common.platform.responses.GeneralGoogleCheckoutResponse;
import com.android.billingclient.api.Purchase;
import com.google.gson.Gson;

public class SendGooglePurchaseStateChangedRequest extends AbstractRequest<GeneralGoogleCheckoutResponse> {

	private final RestClient client;
	private final Gson gson;

	public SendGooglePurchaseStateChangedRequest(RestServer server, Purchase purchase) {
		super(RestClient.RequestMethod.POST, Constants.DEFAULT_DELAYED_TIME_OUT);

		query = RestResource._URL_PREFIX.getResource() + server.getUrl()
				+ "/" + RestResource.GOOGLE_CHECKOUT.getResource()
				+ "/purchase_state_changed";

		// The chain below sends UNSPECIFIED_STATE for any f() value other than 1 or 2, so the
		// PURCHASESTATE parameter is always present.
		RestClient client = new RestClient(query);

		// purchase state: 0 unspecified, 1 purchased, 2 pending
		if (purchase.f() == 0)
			client.AddParam(Parameter.PURCHASESTATE.toString(), "UNSPECIFIED_STATE");
		else if (purchase.f() == 1)
			client.AddParam(Parameter.PURCHASESTATE.toString(), "PURCHASED");
		else if (purchase.f() == 2)
			client.AddParam(Parameter.PURCHASESTATE.toString(), "PENDING");
		else
			client.AddParam(Parameter.PURCHASESTATE.toString(), "UNSPECIFIED_STATE");
		// Only the first element of j() is sent as the product id.
		client.AddParam(Parameter.PRODUCTID.toString(), purchase.j().get(0));
		client.AddParam(Parameter.ORDER_ID.toString(), purchase.b());
		// g() is sent as its decimal text through String.valueOf.
		client.AddParam(Parameter.PURCHASE_TIME.toString(), String.valueOf(purchase.g()));
		client.AddParam(Parameter.SIGNED_DATA.toString(), purchase.c());
		client.AddParam(Parameter.SIGNATURE.toString(), purchase.i());
		// A payload that is null or at most three characters long is replaced by general_uid from
		// the application's main response, converted to text. For example, "abcd" is sent as is,
		// while "abc" or null sends the uid instead.
		if (purchase.a() != null && purchase.a().length() > 3)
			client.AddParam(Parameter.DEVELOPER_PAYLOAD.toString(), purchase.a());
		else
			client.AddParam(Parameter.DEVELOPER_PAYLOAD.toString(), String.valueOf(CommonApplication.getInstance().getMainResponse().general_uid));

		client.AddParam(Parameter.PLATFORM.toString(), Constants.PLATFORM.getId());
		client.AddParam(Parameter.GAME_ID.toString(), Constants.GAME_ID.getId());
		client.AddParam(
				Parameter.GAME_SUB_ID.toString(), Constants.GAME_SUB_ID.getId());
		client.AddParam(Parameter.GAME_VERSION_NAME.toString(),
				Constants.GAME_VERSION_NAME);
		client.AddParam(Parameter.GAME_VERSION_NUMBER.toString(),
				Constants.GAME_VERSION_NUMBER);
		client.AddParam(Parameter.GAME_PACKAGE.toString(),
				Constants.GAME_PACKAGE);
		client.AddParam(Parameter.API_VERSION_NAME.toString(),
				Constants.API_VERSION_NAME);
		client.AddParam(Parameter.API_VERSION_NUMBER.toString(),
				Constants.API_VERSION_NUMBER);

		this.client = client;
		gson = new Gson();
	}

	public SendGooglePurchaseStateChangedRequest(Purchase purchase) {
		// Targets Constants.REST_SERVER.
		this(Constants.REST_SERVER, purchase);
	}

	@Override
	public RestClient getClient() {
		return client;
	}

	@Override
	public GeneralGoogleCheckoutResponse getResponse() {
		// Gson parses the body the client currently holds, so call this only after the request has
		// completed.
		return gson.fromJson(client.getResponse(), GeneralGoogleCheckoutResponse.class);
	}

}
