/*
 * Lists pending friend requests in one direction from the $_RANKING resource. It returns both the
 * parsed RankingResponse and the raw reply text. The direction picks the last path segment. The
 * access code and the fixed device, game and API identifiers go out as POST parameters.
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

/**
 * Request for getting the incoming or outgoing friend requests.
 */

public class GetFriendRequestsRequest extends AbstractRequest<Pair<RankingResponse, String>> 
{
	public GetFriendRequestsRequest(RestServer server, Type friendRequestDirection)
	{
		super(RestClient.RequestMethod.POST, Constants.DEFAULT_DELAYED_TIME_OUT);
		
		// IN selects ".../friend_requests/in"; OUT selects "/out", and so does null, since it
		// fails the equality check.
		this.query = RestResource._URL_PREFIX.getResource() + server.getUrl() + "/" + RestResource.$_RANKING.getResource() + "/friend_requests/" +
		(friendRequestDirection == Type.IN ? "in" : "out");

		final RestClient client = new RestClient(query);
		// Read from the shared main response when the request is built; a null main response would
		// throw a NullPointerException.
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
	
	public GetFriendRequestsRequest(Type friendRequestDirection)
	{
		this(Constants.REST_SERVER, friendRequestDirection);
	}
	
	@Override
	public RestClient getClient() 
	{
		return client;
	}

	/**
	 * The response string feeds Gson and also becomes the second element of the pair.
	 */
	@Override
	public Pair<RankingResponse, String> getResponse()
	{
		return new Pair<RankingResponse, String>(gson.fromJson(this.client.getResponse(), RankingResponse.class), this.client.getResponse());
	}
	
	private final RestClient client;
	private final Gson gson;
	
	/**
	 * Only two directions exist, matched to the "in" and "out" path endings above.
	 */
	public enum Type { IN, OUT }
}
