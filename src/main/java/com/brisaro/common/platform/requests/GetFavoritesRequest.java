/*
 * Loads the favorites list from the $_RANKING resource as a POST. It returns both the parsed
 * RankingResponse and the raw reply text. The caller's access code and a ME flag are sent with the
 * fixed device, game and API identifiers.
 */
package com.brisaro.common.platform.requests;

import android.util.Pair;

import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;
import com.brisaro.common.platform.responses.RankingResponse;
import com.google.gson.Gson;

public class GetFavoritesRequest extends AbstractRequest<Pair<RankingResponse, String>> 
{
	public GetFavoritesRequest(RestServer server, final String accessCode, final boolean isMyFacebookFavorites) 
	{
		super(RestClient.RequestMethod.POST, Constants.DEFAULT_DELAYED_TIME_OUT);
		
		this.query = RestResource._URL_PREFIX.getResource() + server.getUrl() + "/" + RestResource.$_RANKING.getResource() + 
				"/favorites";

		final RestClient client = new RestClient(query);
		
		// The flag is sent as "1" when isMyFacebookFavorites is true and "0" when false.
		client.AddParam(Parameter.ME.toString(), String.valueOf(isMyFacebookFavorites ? 1 : 0));
		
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
	public GetFavoritesRequest(final String accessCode, final boolean isMyFacebookFavorites)
	{
		this(Constants.REST_SERVER, accessCode, isMyFacebookFavorites);
	}
	
	@Override
	public RestClient getClient() 
	{
		return client;
	}

	/**
	 * Pairs the parsed response with the JSON string, so callers can also keep the raw text.
	 * client.getResponse() is read twice, once for Gson and once for the second element.
	 */
	@Override
	public Pair<RankingResponse, String> getResponse()
	{
		return new Pair<RankingResponse, String>(gson.fromJson(this.client.getResponse(), RankingResponse.class), this.client.getResponse());
	}
	
	private final RestClient client;
	private final Gson gson;
}
