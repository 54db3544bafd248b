/*
 * Requests the list of friends available for gift sending from the SOCIAL_GIFT resource and parses
 * the JSON reply into a FacebookFriendsResponse. The constructor adds the caller's access token
 * and access code plus the fixed device, game and API identifiers. It keeps the client and Gson
 * parser for getResponse.
 */
package com.brisaro.common.platform.requests;

import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;
import com.brisaro.common.platform.responses.FacebookFriendsResponse;
import com.google.gson.Gson;

public class GetFacebookFriendsForSendGiftsRequest extends AbstractRequest<FacebookFriendsResponse>
{
	public GetFacebookFriendsForSendGiftsRequest(RestServer server, final String accessCode, final String accessToken)
	{
		// Uses a literal 15000 timeout rather than one of the Constants timeout values.
		super(RestClient.RequestMethod.POST, 15000);

		// The URL, ending in "/facebook_friends", is complete before the client is created from
		// it.
		this.query = RestResource._URL_PREFIX.getResource() + server.getUrl() + "/" + RestResource.SOCIAL_GIFT.getResource() +
				"/facebook_friends";

		final RestClient client = new RestClient(this.query);
		client.AddParam(Parameter.ACCESS_TOKEN.toString(), accessToken);
		client.AddParam(Parameter.ACCESS_CODE.toString(), accessCode);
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

	/**
	 * Targets the default server from Constants.
	 */
	public GetFacebookFriendsForSendGiftsRequest(final String accessCode, final String accessToken)
	{
		this(Constants.REST_SERVER, accessCode, accessToken);
	}

	@Override
	public RestClient getClient()
	{
		return client;
	}

	/**
	 * A null response body makes Gson return null rather than an empty response object.
	 */
	@Override
	public FacebookFriendsResponse getResponse()
	{
		return gson.fromJson(client.getResponse(), FacebookFriendsResponse.class);
	}

	private final RestClient client;
	private final Gson gson;
}
