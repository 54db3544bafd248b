/*
 * Requests the friends list from the $_RANKING resource's "/friends" path as a POST. It returns
 * the parsed RankingResponse together with the raw reply text. A ME flag and the access code from
 * the application's main response are sent with the fixed device, game and API identifiers.
 */
package com.brisaro.common.platform.requests;

import android.util.Pair;

import com.brisaro.common.CommonApplication;
import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;
import com.brisaro.common.platform.responses.RankingResponse;
import com.google.gson.Gson;

public class GetFriendsRequest extends AbstractRequest<Pair<RankingResponse, String>> 
{
	public GetFriendsRequest(RestServer server, final boolean isMyFacebookFriends) 
	{
		super(RestClient.RequestMethod.POST, Constants.DEFAULT_DELAYED_TIME_OUT);
		
		this.query = RestResource._URL_PREFIX.getResource() + server.getUrl() + "/" + RestResource.$_RANKING.getResource() + 
				"/friends";

		final RestClient client = new RestClient(query);
		
		// True sends "1" and false sends "0".
		client.AddParam(Parameter.ME.toString(), String.valueOf(isMyFacebookFriends ? 1 : 0));
		
		// The main response must be loaded before this constructor runs; reading access_code from
		// a null one throws a NullPointerException.
		client.AddParam(Parameter.ACCESS_CODE.toString(), CommonApplication.getInstance().getMainResponse().access_code);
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
	public GetFriendsRequest(final boolean isMyFacebookFriends)
	{
		this(Constants.REST_SERVER, isMyFacebookFriends);
	}
	
	@Override
	public RestClient getClient() 
	{
		return client;
	}

	/**
	 * Parses the client's reply into RankingResponse and pairs it with the response string, so
	 * callers also get the raw text.
	 */
	@Override
	public Pair<RankingResponse, String> getResponse()
	{
		return new Pair<RankingResponse, String>(gson.fromJson(this.client.getResponse(), RankingResponse.class), this.client.getResponse());
	}
	
	private final RestClient client;
	private final Gson gson;
}
