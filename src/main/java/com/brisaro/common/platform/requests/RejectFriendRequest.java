/*
 * Builds a POST call that rejects a friend request from one user, whose numeric id is placed at
 * the end of the URL path. The constructor assembles the URL and loads a RestClient with the
 * access code and the fixed device, game and API parameters. getResponse then reads the raw JSON
 * through that same client and maps it onto a FriendshipStatusResponse, so a request is
 * constructed once and then asked for its response.
 */
package com.brisaro.common.platform.requests;

import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestClient.RequestMethod;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;
import com.brisaro.common.platform.responses.FriendshipStatusResponse;
import com.google.gson.Gson;

public class RejectFriendRequest
	extends AbstractRequest<FriendshipStatusResponse>
{
	/**
	 * Built once in the constructor with the full URL and every parameter; getClient and
	 * getResponse both use this instance.
	 */
	private final RestClient client;
	private final Gson gson;

	public RejectFriendRequest(RestServer restServer, String accessCode,
			long generalUserId)
	{
		super(RequestMethod.POST, 7000);

		// The user id is the last path segment: for id 42 the URL ends in
		// "/reject_friend_request/42", after the prefix resource, the server URL and the general
		// resource.
		final String url =
			new StringBuilder()
				.append(RestResource._URL_PREFIX.getResource())
				.append(restServer.getUrl())
				.append("/")
				.append(RestResource.GENERAL.getResource())
				.append("/reject_friend_request/")
				.append(generalUserId)
				.toString();

		final RestClient client = new RestClient(url);

		client.AddParam(Parameter.ACCESS_CODE.toString(), accessCode);
		client.AddParam(Parameter.UDID.toString(), Constants.UDID);
		client.AddParam(Parameter.PLATFORM.toString(), Constants.PLATFORM.getId());
		client.AddParam(Parameter.GAME_ID.toString(), Constants.GAME_ID.getId());
		client.AddParam(Parameter.GAME_SUB_ID.toString(), Constants.GAME_SUB_ID.getId());
		client.AddParam(Parameter.GAME_VERSION_NAME.toString(), Constants.GAME_VERSION_NAME);
		client.AddParam(Parameter.GAME_VERSION_NUMBER.toString(), Constants.GAME_VERSION_NUMBER);
		client.AddParam(Parameter.GAME_PACKAGE.toString(), "com.brisaro.poker");
		client.AddParam(Parameter.API_VERSION_NAME.toString(), "1.0");
		client.AddParam(Parameter.API_VERSION_NUMBER.toString(), "1");

		this.client = client;
		this.gson = new Gson();
	}

	/**
	 * Fills in the default server from Constants and otherwise behaves like the three-argument
	 * constructor.
	 */
	public RejectFriendRequest(String accessCode, long generalUserId)
	{
		this(Constants.REST_SERVER, accessCode, generalUserId);
	}

	@Override
	public FriendshipStatusResponse getResponse()
	{
		// The client's raw reply is handed straight to Gson, so the response fields are whatever
		// names in the JSON match FriendshipStatusResponse.
		final String jsonResponse = this.client.getResponse();
		return gson.fromJson(jsonResponse, FriendshipStatusResponse.class);
	}

	@Override
	public RestClient getClient()
	{
		return this.client;
	}
}
