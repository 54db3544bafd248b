/*
 * Builds a POST that marks a user as a favorite, with the user's id in the path and the caller's
 * access code plus device and game values as parameters. It parses the reply into a
 * FavoriteStatusResponse. The base call() executes the client built here, checks for status 200,
 * and only then calls getResponse().
 */
package com.brisaro.platform.requests;

import com.brisaro.platform.Constants;
import com.brisaro.platform.Parameter;
import com.brisaro.platform.RestClient;
import com.brisaro.platform.RestResource;
import com.brisaro.platform.RestServer;
import com.brisaro.platform.responses.FavoriteStatusResponse;
import com.google.gson.Gson;

public class AddFavoriteUserRequest extends
		AbstractRequest<FavoriteStatusResponse> {

	private final RestClient client;
	private final Gson gson;

	public AddFavoriteUserRequest(RestServer server, String accessCode,
			long favoriteId) {
		super(RestClient.RequestMethod.POST,
				7000);

		// favoriteId 42 gives ".../add_favorite/42", and String.valueOf keeps a minus sign for
		// negative ids.
		String url = "http://" + server.getUrl() + "/"
				+ RestResource.GENERAL.getResource() + "/add_favorite/"
				+ String.valueOf(favoriteId);
		// Parameters go onto this local client before it is stored in the final field.
		RestClient client = new RestClient(url);

		// The access code is added as given, and a null value is passed straight to AddParam.
		client.AddParam(Parameter.ACCESS_CODE.toString(), accessCode);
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
		// The package name and the API version pair are fixed literals.
		client.AddParam(Parameter.GAME_PACKAGE.toString(),
				"com.brisaro.poker");
		client.AddParam(Parameter.API_VERSION_NAME.toString(), "1.0");
		client.AddParam(Parameter.API_VERSION_NUMBER.toString(), "1");

		this.client = client;
		this.gson = new Gson();
	}

	public AddFavoriteUserRequest(String accessCode, long favoriteId) {
		// Uses the default server from Constants.
		this(Constants.REST_SERVER, accessCode, favoriteId);
	}

	@Override
	public FavoriteStatusResponse getResponse() {
		// Reads the body the client holds after Execute.
		FavoriteStatusResponse response = gson.fromJson(client.getResponse(),
				FavoriteStatusResponse.class);
		return response;
	}

	@Override
	public RestClient getClient() {
		return client;
	}
}
