/*
 * Fetches the user's friends through the FACEBO0OK resource's "/friends" path as a POST and parses
 * the JSON into a FacebookFriendsResponse. The caller-supplied access token and access code are
 * sent with the fixed device, game and API identifiers. getResponse reads from the client built
 * here.
 */
package com.brisaro.common.platform.requests;

import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;
import com.brisaro.common.platform.responses.FacebookFriendsResponse;
import com.google.gson.Gson;

public class GetFacebookFriendsRequest extends AbstractRequest<FacebookFriendsResponse>
{
	public GetFacebookFriendsRequest(RestServer server, final String accessCode, final String accessToken)
	{
		// Uses the delayed timeout constant rather than the normal one.
		super(RestClient.RequestMethod.POST, Constants.DEFAULT_DELAYED_TIME_OUT);
		
		// The URL is complete before the client below is built from it.
		this.query = RestResource._URL_PREFIX.getResource() + server.getUrl() + "/" + RestResource.FACEBO0OK.getResource() + 
				"/friends";
		
		final RestClient client = new RestClient(query);
		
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
	public GetFacebookFriendsRequest(final String accessCode, final String accessToken)
	{
		this(Constants.REST_SERVER, accessCode, accessToken);
	}
	
	@Override
	public RestClient getClient()
	{
		return client;
	}
	
	/**
	 * Gson fills only the fields it finds in the reply and leaves the rest at defaults; a null
	 * body gives null.
	 */
	@Override
	public FacebookFriendsResponse getResponse()
	{
		return gson.fromJson(this.client.getResponse(), FacebookFriendsResponse.class);
	}

	private final RestClient client;
	private final Gson gson;
}
