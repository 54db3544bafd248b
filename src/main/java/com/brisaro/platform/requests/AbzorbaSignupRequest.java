/*
 * Builds a POST request to the account resource's abzorba_signup path, sending username, password
 * and email plus the same fixed device, platform, game and API identifiers as the login request.
 * The configured RestClient is kept for getClient, and getResponse maps the server's reply into a
 * LoginResponse, the same type that login uses.
 */
package com.brisaro.platform.requests;

import com.brisaro.platform.Constants;
import com.brisaro.platform.Parameter;
import com.brisaro.platform.RestClient;
import com.brisaro.platform.RestResource;
import com.brisaro.platform.RestServer;
import com.brisaro.platform.responses.LoginResponse;
import com.google.gson.Gson;

public class AbzorbaSignupRequest extends AbstractRequest<LoginResponse> {

	private final RestClient client;
	private final Gson gson;

	public AbzorbaSignupRequest(RestServer server, String username,
			String password, String email) {
		super(RestClient.RequestMethod.POST,
				7000);

		String url = "https://" + server.getUrl() + "/"
				+ RestResource.ACCOUNT.getResource() + "/abzorba_signup";
		RestClient client = new RestClient(url);

		client.AddParam(Parameter.USERNAME.toString(), username);
		client.AddParam(Parameter.PASSWORD.toString(), password);
		// The email parameter is the only one that login does not send.
		client.AddParam(Parameter.EMAIL.toString(), email);
		client.AddParam(Parameter.UDID.toString(), Constants.UDID);
		client.AddParam(Parameter.PLATFORM.toString(),
				Constants.PLATFORM.getId());
		client.AddParam(Parameter.GAME_ID.toString(), Constants.GAME_ID.getId());
		client.AddParam(Parameter.GAME_SUB_ID.toString(),
				Constants.GAME_SUB_ID.getId());
		client.AddParam(Parameter.GAME_VERSION_NAME.toString(),
				Constants.GAME_VERSION_NAME);
		client.AddParam(Parameter.GAME_VERSION_NUMBER.toString(),
				Constants.GAME_VERSION_NUMBER);
		client.AddParam(Parameter.GAME_PACKAGE.toString(),
				"com.brisaro.poker");
		client.AddParam(Parameter.API_VERSION_NAME.toString(), "1.0");
		client.AddParam(Parameter.API_VERSION_NUMBER.toString(), "1");

		this.client = client;
		this.gson = new Gson();
	}

	public AbzorbaSignupRequest(String username, String password, String email) {
		// Uses the default server from Constants.
		this(Constants.REST_SERVER, username, password, email);
	}

	@Override
	public LoginResponse getResponse() {
		// A null response text makes Gson return null here.
		LoginResponse response = gson.fromJson(client.getResponse(),
				LoginResponse.class);
		return response;
	}

	@Override
	public RestClient getClient() {
		return client;
	}
}
