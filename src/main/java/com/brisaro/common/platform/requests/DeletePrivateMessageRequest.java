/*
 * Builds a POST call that deletes one private message by id and maps the JSON reply to a
 * GeneralResponse. The constructor puts the URL and the shared device, game and API parameters
 * into one RestClient. Callers execute that client from getClient and then read the parsed result
 * through getResponse.
 */
package com.brisaro.common.platform.requests;

import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;
import com.brisaro.common.platform.responses.GeneralResponse;
import com.google.gson.Gson;

public class DeletePrivateMessageRequest extends AbstractRequest<GeneralResponse> {
	private final RestClient client;
	private final Gson gson;

	public DeletePrivateMessageRequest(RestServer server, String access_code, long messageId) {
		
		// Uses the delayed timeout constant, not the normal one the thread deletion request uses.
		super(RestClient.RequestMethod.POST, Constants.DEFAULT_DELAYED_TIME_OUT); 
		// The id is a primitive long, so String.valueOf always yields a number; for example, 42
		// makes the URL end in /delete_message/42.
		this.query = RestResource._URL_PREFIX.getResource() + server.getUrl() + "/" + RestResource.GENERAL.getResource() + "/delete_message/" +String.valueOf(messageId);
		final RestClient client = new RestClient(this.query);
		// Only the access code comes from the caller; every other parameter is read from Constants
		// while the request is built.
		client.AddParam(Parameter.ACCESS_CODE.toString(), access_code);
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

	public DeletePrivateMessageRequest(String access_code, long messageId) {
		// Convenience form that sends to the default REST server with the same argument order.
		this(Constants.REST_SERVER, access_code, messageId);
	}

	@Override
	public RestClient getClient() {
		return this.client;
	}

	@Override
	public GeneralResponse getResponse() {
		// Each call builds a new object from the client's body, so repeated calls do not share a
		// result.
		return gson.fromJson(client.getResponse(), GeneralResponse.class);
	}
}
