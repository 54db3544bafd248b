/*
 * Builds a POST request for a player's profile, picking the full or short form through the last
 * path segment, and turns the JSON reply into a response object with Gson. The constructor builds
 * the URL, creates the RestClient and loads every form parameter at once, so nothing changes after
 * construction. The caller sends the request through the client that getClient returns, and
 * getResponse then parses whatever body that same client holds.
 */
package com.brisaro.common.platform.requests;

import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestClient.RequestMethod;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;
import com.brisaro.common.platform.responses.MainResponse;
import com.google.gson.Gson;

public class GetPokerProfileRequest extends AbstractRequest<MainResponse> {

	private final RestClient restClient;
	private final Gson gson;

	public GetPokerProfileRequest(final RestServer restServer,
			final String accessCode, final boolean full, final String referrerCode) {
		
		// Passes the POST method and the value 7000 to the base request; the server-based
		// constructors below all send POST with 7000.
		super(RequestMethod.POST, 7000);

		// A true full flag ends the path in "/full" and false ends it in "/short", after the
		// server URL and the details resource.
		final String url = RestResource._URL_PREFIX.getResource()
				+ restServer.getUrl() + "/"
				+ RestResource.$_DETAILS.getResource() + "/" + (full ? "full" : "short");
		this.restClient = new RestClient(url);
		this.restClient.AddParam(Parameter.ACCESS_CODE.toString(), accessCode);
		// When no referrer is given the parameter is left out entirely rather than sent with a
		// null value.
		if (referrerCode != null) {
			this.restClient.AddParam(Parameter.REFERRER_CODE.toString(),
					referrerCode);
		}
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

	/**
	 * Same request aimed at the default server from Constants.
	 */
	public GetPokerProfileRequest(final String accessCode, final boolean full, final String referrerCode) {
		this(Constants.REST_SERVER, accessCode, full, referrerCode);
	}

	@Override
	public MainResponse getResponse() {
		// Gson builds a MainResponse_1 from the poker responses package, not a MainResponse
		// itself, and the result is handed back through the MainResponse return type.
		return gson.fromJson(this.restClient.getResponse(),
				com.brisaro.poker.responses.MainResponse_1.class);
	}

	@Override
	public RestClient getClient() {
		return this.restClient;
	}

}
