/*
 * Builds a POST request for the list of virtual gifts and parses its JSON reply into a
 * VirtualGiftsResponse with Gson. The constructor joins the prefix, server URL and virtual gifts
 * resource with a "/list" ending, keeps that URL in the inherited query field, and loads the
 * access code, device id and fixed game and API parameters into a new RestClient. Callers send the
 * request through the client from getClient, then call getResponse to parse the body that client
 * holds.
 */
package com.brisaro.common.platform.requests;

import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestClient.RequestMethod;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;
import com.brisaro.common.platform.responses.VirtualGiftsResponse;
import com.google.gson.Gson;

public class GetVirtualGiftsRequest extends AbstractRequest<VirtualGiftsResponse> {

	private final RestClient restClient;
	private final Gson gson;

	public GetVirtualGiftsRequest(final RestServer restServer,
			final String accessCode) {
		
		super(RequestMethod.POST, 7000);

		final String url = RestResource._URL_PREFIX.getResource()
				+ restServer.getUrl() + "/" + RestResource.VIRTUAL_GIFTS.getResource() + "/"
				+ "list";
		
		// Assigning query here keeps the inherited field and the client on the same URL.
		this.restClient = new RestClient(query = url);
		this.restClient.AddParam(Parameter.ACCESS_CODE.toString(), accessCode);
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
	 * Targets the default server from Constants.
	 */
	public GetVirtualGiftsRequest(final String accessCode) {
		this(Constants.REST_SERVER, accessCode);
	}

	@Override
	public VirtualGiftsResponse getResponse() {
		// Gson returns null when the client's body is null, so callers must allow for a null
		// response.
		return gson.fromJson(this.restClient.getResponse(),
				VirtualGiftsResponse.class);
	}

	@Override
	public RestClient getClient() {
		return this.restClient;
	}

}
