/*
 * Builds a POST that fetches leaderboard data and parses it with Gson into a LeaderboardResponse.
 * It uses DEFAULT_DELAYED_TIME_OUT instead of the DEFAULT_NORMAL_TIME_OUT used by the other
 * requests here. Offset, limit and weeksAgo are each left out when they are -1, and the tournament
 * flag is sent only for Blackjack. The shorter constructors fill in defaults and delegate to the
 * full constructor with Constants.REST_SERVER.
 */
package com.brisaro.common.platform.requests;

import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.GameId;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestClient.RequestMethod;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;
import com.brisaro.common.platform.responses.LeaderboardResponse;
import com.google.gson.Gson;

public class GetLeaderboardsRequest extends AbstractRequest<LeaderboardResponse> {
	private final RestClient client;
	private final Gson gson;

	public GetLeaderboardsRequest(final RestServer server, final String accessCode, final int offset, final int limit,
			final int weeksAgo, final boolean isTournament) {
		super(RequestMethod.POST, Constants.DEFAULT_DELAYED_TIME_OUT);
		query = RestResource._URL_PREFIX.getResource() + server.getUrl() + "/"
				+ RestResource.LEADERBOARD.getResource() + "/get";
		client = new RestClient(query);
		// Only -1 is treated as absent, so 0 and other negative values are sent as given.
		if (offset != -1) {
			client.AddParam(Parameter.OFFSET.toString(), String.valueOf(offset));
		}
		if (limit != -1) {
			client.AddParam(Parameter.LIMIT.toString(), String.valueOf(limit));
		}
		// A weeksAgo of 0 is sent as a parameter, because only -1 leaves it out; the short
		// constructors pass 0, not -1.
		if (weeksAgo != -1) {
			client.AddParam(Parameter.WEEKSAGO.toString(), String.valueOf(weeksAgo));
		}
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

		// For any other game, isTournament is ignored and no IS_TOURNAMENT parameter is sent; for
		// Blackjack, a false value also sends nothing.
		if (Constants.GAME_ID == GameId.BLACKJACK && isTournament) {
			client.AddParam(Parameter.IS_TOURNAMENT.toString(), "true");
		}

		gson = new Gson();
	}

	public GetLeaderboardsRequest(final String accessCode, final int offset, final int limit, final int weeksAgo) {
		this(Constants.REST_SERVER, accessCode, offset, limit, weeksAgo, false);
	}

	/**
	 * Sends no offset or limit but does send weeksAgo 0, and never asks for tournament data.
	 */
	public GetLeaderboardsRequest(final String accessCode) {
		this(Constants.REST_SERVER, accessCode, -1, -1, 0, false);
	}

	public GetLeaderboardsRequest(final String accessCode, final int offset, final int limit, final int weeksAgo,
			final boolean isTournament) {
		this(Constants.REST_SERVER, accessCode, offset, limit, weeksAgo, isTournament);
	}

	/**
	 * Uses the same defaults as the access-code-only constructor and passes the tournament choice
	 * through.
	 */
	public GetLeaderboardsRequest(final String accessCode, final boolean isTournament) {
		this(Constants.REST_SERVER, accessCode, -1, -1, 0, isTournament);
	}

	@Override
	public RestClient getClient() {
		return client;
	}

	@Override
	public LeaderboardResponse getResponse() {
		return gson.fromJson(client.getResponse(), LeaderboardResponse.class);
	}
}
