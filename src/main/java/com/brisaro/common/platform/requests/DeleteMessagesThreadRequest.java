/*
 * Builds a POST call that asks the server to delete a private message thread and turns the JSON
 * reply into a PrivateMessageThreadResponse. The constructor builds the URL and every parameter
 * once. A caller takes the prepared RestClient from getClient and runs it. Only after that does
 * getResponse parse whatever body the client then holds.
 */
package com.brisaro.common.platform.requests;

import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;
import com.brisaro.common.platform.responses.PrivateMessageThreadResponse;
import com.google.gson.Gson;

public class DeleteMessagesThreadRequest extends AbstractRequest<PrivateMessageThreadResponse> {
	private final RestClient client;
	private final Gson gson;

	public DeleteMessagesThreadRequest(RestServer server, Long threadId, String access_code) {
		
		super(RestClient.RequestMethod.POST, Constants.DEFAULT_NORMAL_TIME_OUT);
		// The thread id is the last path segment. Because it is a boxed Long, a null id is
		// concatenated as the text null instead of failing here.
		this.query = RestResource._URL_PREFIX.getResource() + server.getUrl() + "/" + RestResource.GENERAL.getResource() + "/delete_thread/" + threadId;
		// The client is created from the finished query, so the URL must be complete before this
		// line. Everything added after it becomes a request parameter, not part of the path.
		final RestClient client = new RestClient(this.query);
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

	public DeleteMessagesThreadRequest(long threadId, String access_code) {
		// Boxes the primitive id, so this constructor can never pass a null id, and targets the
		// default REST server.
		this(Constants.REST_SERVER, Long.valueOf(threadId), access_code);
	}

	@Override
	public RestClient getClient() {
		return this.client;
	}

	@Override
	public PrivateMessageThreadResponse getResponse() {
		// Parses the client's current body on every call and caches nothing, so it is only
		// meaningful after the client has been executed.
		return gson.fromJson(client.getResponse(), PrivateMessageThreadResponse.class);
	}
}
