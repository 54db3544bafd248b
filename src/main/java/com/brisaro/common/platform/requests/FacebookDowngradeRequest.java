/*
 * Builds a POST to the account resource's fb_downgrade path that sends the current access code
 * with device and game details. The reply is parsed as a LoginResponse, the same type the e-mail
 * login request returns. The URL and parameters are fixed in the constructor; the prepared client
 * comes from getClient and, once it has run, its result from getResponse.
 */
package com.brisaro.common.platform.requests;

import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;
import com.brisaro.common.platform.responses.LoginResponse;
import com.google.gson.Gson;

public class FacebookDowngradeRequest extends AbstractRequest<LoginResponse> {
	private final RestClient client;
	private final Gson gson;

	public FacebookDowngradeRequest(RestServer server, String access_code) {
		
		super(RestClient.RequestMethod.POST, Constants.DEFAULT_DELAYED_TIME_OUT);
		this.query = RestResource._URL_PREFIX.getResource() + server.getUrl() + "/" + RestResource.ACCOUNT.getResource() + "/fb_downgrade";
		final RestClient client = new RestClient(this.query);
		// The caller's access code is the only value that is not read from Constants.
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
		// On top of the common set, this request adds the device model and OS version, which the
		// delete and like requests do not send.
		client.AddParam(Parameter.DEVICE_MODEL.toString(), Constants.DEVICE_MODEL);
		client.AddParam(Parameter.OS_VERSION.toString(), Constants.OS_VERSION);

		this.client = client;
		this.gson = new Gson();
	}

	public FacebookDowngradeRequest(final String access_code) {
		// Convenience form that targets the default REST server.
		this(Constants.REST_SERVER, access_code);
	}

	@Override
	public RestClient getClient() {
		return this.client;
	}

	@Override
	public LoginResponse getResponse() {
		// Parses the body on each call with no caching, so it should be read once after execution.
		return gson.fromJson(client.getResponse(), LoginResponse.class);
	}
}
