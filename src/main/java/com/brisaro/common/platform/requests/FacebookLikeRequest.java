/*
 * Builds a POST to the page_like path under the FACEBO0OK resource, identifying the current user
 * by access code, and parses the reply into a GeneralResponse. The constructor fixes the URL and
 * the common parameters once. Callers run the client from getClient and then read the result with
 * getResponse.
 */
package com.brisaro.common.platform.requests;

import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;
import com.brisaro.common.platform.responses.GeneralResponse;
import com.google.gson.Gson;

public class FacebookLikeRequest extends AbstractRequest<GeneralResponse> {
	private final RestClient client;
	private final Gson gson;

	public FacebookLikeRequest(RestServer server, String access_code) {
		
		super(RestClient.RequestMethod.POST, Constants.DEFAULT_NORMAL_TIME_OUT);
		// Apart from the server URL, the path is fixed; no page or item id is added, so the access
		// code is the only value that varies per user.
		this.query = RestResource._URL_PREFIX.getResource() + server.getUrl() + "/" + RestResource.FACEBO0OK.getResource() + "/page_like";
		final RestClient client = new RestClient(this.query);
		// Sends the same common set as the delete requests, without device model or OS version.
		client.AddParam(Parameter.ACCESS_CODE.toString(), access_code);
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

	public FacebookLikeRequest(final String access_code) {
		// Convenience form that targets the default REST server.
		this(Constants.REST_SERVER, access_code);
	}

	@Override
	public RestClient getClient() {
		return this.client;
	}

	@Override
	public GeneralResponse getResponse() {
		// Reads and parses the client's current body on every call, so call it only after the
		// request has run.
		return gson.fromJson(client.getResponse(), GeneralResponse.class);
	}
}
