/*
 * Builds a POST to the account resource that sends a Facebook access token together with the app's
 * own access code, and parses the reply into an ExtGeneralUserLightResponse. The constructor fixes
 * the URL and all parameters. Callers execute the client from getClient and afterwards read the
 * typed result from getResponse.
 */
package com.brisaro.common.platform.requests;

import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;
import com.brisaro.common.platform.responses.ExtGeneralUserLightResponse;
import com.google.gson.Gson;

public class FacebookCheckExistingUserRequest extends AbstractRequest<ExtGeneralUserLightResponse> {
	private final RestClient client;
	private final Gson gson;

	public FacebookCheckExistingUserRequest(RestServer server, String access_token, String access_code) {
		
		// Uses the delayed timeout constant, like the delete and downgrade requests.
		super(RestClient.RequestMethod.POST, Constants.DEFAULT_DELAYED_TIME_OUT);
		this.query = RestResource._URL_PREFIX.getResource() + server.getUrl() + "/" + RestResource.ACCOUNT.getResource() + "/check_existing_fb_user";
		final RestClient client = new RestClient(this.query);
		// The external token and the platform access code are separate parameters, and both are
		// passed on from the caller unchanged.
		client.AddParam(Parameter.ACCESS_TOKEN.toString(), access_token);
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

	public FacebookCheckExistingUserRequest(String access_token, String access_code) {
		// Forwards to the main constructor with the default server, keeping the token-then-code
		// order.
		this(Constants.REST_SERVER, access_token, access_code);
	}

	@Override
	public RestClient getClient() {
		return this.client;
	}

	@Override
	public ExtGeneralUserLightResponse getResponse() {
		// Gson returns null when the client's body is null, so callers should check the result
		// before using it.
		return gson.fromJson(client.getResponse(), ExtGeneralUserLightResponse.class);
	}
}
