/*
 * Builds a POST that fetches a user's profile statistics and can, in the same call, add or remove
 * that user as a favorite or friend. The RequestType picks at most one action parameter. After it
 * come the access code from the application's main response, the UDID, and the shared platform and
 * game parameters. getResponse parses the client's response with Gson into a
 * GeneralUserProfileResponse and returns it paired with the raw response text.
 */
package com.brisaro.common.platform.requests;

import android.util.Pair;

import com.brisaro.common.CommonApplication;
import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestClient.RequestMethod;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;
import com.brisaro.common.platform.responses.GeneralUserProfileResponse;
import com.google.gson.Gson;

public class GetGeneralUserProfileStatisticsAllRequest extends AbstractRequest<Pair<GeneralUserProfileResponse, String>> {

	/**
	 * DO_NOTHING matches no case in the constructor's switch, so no action parameter is sent and
	 * only the statistics are fetched.
	 */
	public enum RequestType {
		ADD_FAVORITE, REMOVE_FAVORITE, ADD_FRIEND, REMOVE_FRIEND, DO_NOTHING
	}

	private final RestClient client;
	private final Gson gson;

	public GetGeneralUserProfileStatisticsAllRequest(final RestServer server, final RequestType type, final long userId) {
		super(RequestMethod.POST, Constants.DEFAULT_NORMAL_TIME_OUT);

		query = RestResource._URL_PREFIX.getResource() + server.getUrl() + "/" + RestResource.GAME.getResource()
				+ "/general_user_profile_statistics/" + String.valueOf(userId);
		client = new RestClient(query);

		// Action code 1 means add and 2 means remove, and favorites and friends use separate
		// parameters: ADD_FRIEND sends the friend action as 1 and sends no favorite action at all.
		switch (type) {
		case ADD_FAVORITE:
			client.AddParam(Parameter.ADD_REMOVE_FAVORITE_ACTION.toString(), String.valueOf(1));
			break;
		case ADD_FRIEND:
			client.AddParam(Parameter.ADD_REMOVE_FRIEND_ACTION.toString(), String.valueOf(1));
			break;
		case REMOVE_FAVORITE:
			client.AddParam(Parameter.ADD_REMOVE_FAVORITE_ACTION.toString(), String.valueOf(2));
			break;
		case REMOVE_FRIEND:
			client.AddParam(Parameter.ADD_REMOVE_FRIEND_ACTION.toString(), String.valueOf(2));
			break;
		}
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

		gson = new Gson();
	}

	public GetGeneralUserProfileStatisticsAllRequest(final RequestType type, final long userId) {
		this(Constants.REST_SERVER, type, userId);
	}

	@Override
	public RestClient getClient() {
		return client;
	}

	@Override
	public Pair<GeneralUserProfileResponse, String> getResponse() {
		// The second element is the same response text that was parsed, handed back unparsed.
		return new Pair<GeneralUserProfileResponse, String>(gson.fromJson(client.getResponse(), GeneralUserProfileResponse.class),
				client.getResponse());
	}
}
