/*
 * Posts one message to several friends through the general send_message_friends endpoint. The
 * constructor joins the friend guids into one comma-separated parameter. It then adds the message,
 * an access code taken from the application's main response, fidType under the ACCESS_TOKEN name
 * and the shared constants, all on a RestClient built from the inherited query URL. getClient
 * exposes the client, and getResponse parses its body into a GeneralResponse. Because the access
 * code is read from CommonApplication during construction, the main response must already be set
 * when this request is created.
 */
package com.brisaro.common.platform.requests;

import com.brisaro.common.CommonApplication;
import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;
import com.brisaro.common.platform.responses.GeneralResponse;
import com.google.gson.Gson;

import java.util.List;

public class SendPrivateMessageToFriendsGeneric extends AbstractRequest<GeneralResponse> {

	private final RestClient client;
	private final Gson gson;

	public SendPrivateMessageToFriendsGeneric(RestServer restServer,
											  List<Long> friendsGuids, String message, String fidType) {
		super(RestClient.RequestMethod.POST, Constants.DEFAULT_DELAYED_TIME_OUT);

		query = RestResource._URL_PREFIX.getResource() + restServer.getUrl()
				+ "/" + RestResource.GENERAL.getResource() + "/send_message_friends";

		RestClient client = new RestClient(query);
		String friendsGuidsString = "";
		// An index-based join that adds a comma after every element except the last, keeping list
		// order: [11, 22, 33] gives "11,22,33", a single guid gives "11", and an empty list gives
		// "".
		for (int i = 0; i < friendsGuids.size(); i++) {
			friendsGuidsString += String.valueOf(friendsGuids.get(i));
			if (i < friendsGuids.size() - 1)
				friendsGuidsString += ",";
		}

		client.AddParam(Parameter.FRIENDS_GUIDS.toString(), friendsGuidsString);
		client.AddParam(Parameter.MESSAGE.toString(), message);
		// Unlike the sibling requests, the access code is not a constructor argument here; it is
		// read once, when the request is built.
		client.AddParam(Parameter.ACCESS_CODE.toString(), CommonApplication
				.getInstance().getMainResponse().access_code);
		client.AddParam(Parameter.ACCESS_TOKEN.toString(), fidType);
		client.AddParam(Parameter.UDID.toString(), Constants.UDID);
		client.AddParam(Parameter.PLATFORM.toString(), Constants.PLATFORM
				.getId());
		client.AddParam(Parameter.GAME_ID.toString(),
				Constants.GAME_ID.getId());
		client.AddParam(Parameter.GAME_SUB_ID.toString(), Constants.GAME_SUB_ID
				.getId());
		client.AddParam(Parameter.GAME_VERSION_NAME.toString(),
				Constants.GAME_VERSION_NAME);
		client.AddParam(Parameter.GAME_VERSION_NUMBER.toString(),
				Constants.GAME_VERSION_NUMBER);
		client.AddParam(Parameter.GAME_PACKAGE.toString(),
				Constants.GAME_PACKAGE);
		client.AddParam(Parameter.API_VERSION_NAME.toString(),
				Constants.API_VERSION_NAME);
		client.AddParam(Parameter.API_VERSION_NUMBER.toString(),
				Constants.API_VERSION_NUMBER);

		this.client = client;
		gson = new Gson();
	}

	public SendPrivateMessageToFriendsGeneric(List<Long> friendsGuids, String message, String fidType) {
		// Uses Constants.REST_SERVER as the host.
		this(Constants.REST_SERVER, friendsGuids, message, fidType);
	}

	@Override
	public RestClient getClient() {
		return client;
	}

	@Override
	public GeneralResponse getResponse() {
		// Gson parses the client's current body, so the result depends on the request having
		// already run.
		return gson.fromJson(client.getResponse(), GeneralResponse.class);
	}

}
