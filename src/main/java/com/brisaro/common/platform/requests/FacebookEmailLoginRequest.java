/*
 * Builds a POST to the account resource's fbEmailLogin path that identifies the user by e-mail
 * instead of an access code, and parses the reply into a LoginResponse. All parameters are fixed
 * in the constructor. getClient hands out the prepared client, and getResponse parses its body
 * after it has run.
 */
package com.brisaro.common.platform.requests;

import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;
import com.brisaro.common.platform.responses.LoginResponse;
import com.google.gson.Gson;

public class FacebookEmailLoginRequest extends AbstractRequest<LoginResponse> {

	private final RestClient client;
	private final Gson gson;

	public FacebookEmailLoginRequest(RestServer server, String email) {
		
		super(RestClient.RequestMethod.POST, Constants.DEFAULT_NORMAL_TIME_OUT);
		this.query = RestResource._URL_PREFIX.getResource() + server.getUrl() + "/" + RestResource.ACCOUNT.getResource() + "/fbEmailLogin";
		final RestClient client = new RestClient(this.query);
		// No access code is sent here; the e-mail is the only user-specific value, along with the
		// device UDID.
		client.AddParam(Parameter.EMAIL.toString(), email);
		client.AddParam(Parameter.UDID.toString(), Constants.UDID);
		client.AddParam(Parameter.PLATFORM.toString(), Constants.PLATFORM.getId());
		client.AddParam(Parameter.GAME_ID.toString(), Constants.GAME_ID.getId());
		client.AddParam(Parameter.GAME_SUB_ID.toString(), Constants.GAME_SUB_ID.getId());
		client.AddParam(Parameter.GAME_VERSION_NAME.toString(), Constants.GAME_VERSION_NAME);
		client.AddParam(Parameter.GAME_VERSION_NUMBER.toString(), Constants.GAME_VERSION_NUMBER);
		client.AddParam(Parameter.GAME_PACKAGE.toString(), Constants.GAME_PACKAGE);
		// Sends the device model and OS version, as the downgrade request does, which also returns
		// a LoginResponse.
		client.AddParam(Parameter.DEVICE_MODEL.toString(), Constants.DEVICE_MODEL);
		client.AddParam(Parameter.OS_VERSION.toString(), Constants.OS_VERSION);
		client.AddParam(Parameter.API_VERSION_NAME.toString(), Constants.API_VERSION_NAME);
		client.AddParam(Parameter.API_VERSION_NUMBER.toString(), Constants.API_VERSION_NUMBER);

		this.client = client;
		this.gson = new Gson();
	}

	public FacebookEmailLoginRequest(final String email) {
		// Forwards to the main constructor with the default REST server.
		this(Constants.REST_SERVER, email);
	}

	@Override
	public RestClient getClient() {
		return this.client;
	}

	@Override
	public LoginResponse getResponse() {
		// Gson yields null for a null body, so the result may be null if the client has no
		// response.
		return gson.fromJson(client.getResponse(), LoginResponse.class);
	}
}
