/*
 * Builds a POST that accepts a friend request, with the friend's id in the path and the caller's
 * access code plus device and game values as parameters. It parses the reply into a
 * FriendshipStatusResponse. The base call() runs the client prepared here and calls getResponse()
 * only on status 200.
 */
package com.brisaro.platform.requests;

import com.brisaro.platform.Constants;
import com.brisaro.platform.Parameter;
import com.brisaro.platform.RestClient;
import com.brisaro.platform.RestResource;
import com.brisaro.platform.RestServer;
import com.brisaro.platform.responses.FriendshipStatusResponse;
import com.google.gson.Gson;

public class AcceptFriendRequest extends
		AbstractRequest<FriendshipStatusResponse> {

	private final RestClient client;
	private final Gson gson;

	public AcceptFriendRequest(RestServer server, String accessCode,
			long friendId) {
		super(RestClient.RequestMethod.POST,
				7000);

		// The id is appended in decimal: friendId 42 gives ".../accept_friend_request/42", and -5
		// gives ".../accept_friend_request/-5".
		String url = "http://" + server.getUrl() + "/"
				+ RestResource.GENERAL.getResource() + "/accept_friend_request/"
				+ String.valueOf(friendId);
		// The local client is configured fully before it is stored in the final field.
		RestClient client = new RestClient(url);

		// The access code travels as a parameter and is not checked here.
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
		// The package name and API version values are literals shared with the other requests.
		client.AddParam(Parameter.GAME_PACKAGE.toString(),
				"com.brisaro.poker");
		client.AddParam(Parameter.API_VERSION_NAME.toString(), "1.0");
		client.AddParam(Parameter.API_VERSION_NUMBER.toString(), "1");

		this.client = client;
		this.gson = new Gson();
	}

	public AcceptFriendRequest(String accessCode, long friendId) {
		// Uses the default server from Constants.
		this(Constants.REST_SERVER, accessCode, friendId);
	}

	@Override
	public FriendshipStatusResponse getResponse() {
		// FriendshipStatusResponse is the same type AddFriendRequest parses into.
		FriendshipStatusResponse response = gson.fromJson(client.getResponse(),
				FriendshipStatusResponse.class);
		return response;
	}

	@Override
	public RestClient getClient() {
		return client;
	}
}
