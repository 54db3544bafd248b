/*
 * Posts a private message to one recipient, whose guid goes into the URL path of the general
 * send_message endpoint. The constructor builds the URL, creates a RestClient and adds the
 * message, the access code, an optional thread id and the shared constants. getClient exposes that
 * client, and getResponse parses its body into a PrivateMessageThreadResponse. This request uses
 * the normal timeout constant rather than the delayed one used by the gift requests.
 */
package com.brisaro.common.platform.requests;

import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;
import com.brisaro.common.platform.responses.PrivateMessageThreadResponse;
import com.google.gson.Gson;

public class SendPrivateMessageRequest extends
		AbstractRequest<PrivateMessageThreadResponse> {

	private final RestClient client;
	private final Gson gson;

	public SendPrivateMessageRequest(RestServer restServer,
			long recipientGuid, Long threadId, String message,
			String accessCode) {
		super(RestClient.RequestMethod.POST, Constants.DEFAULT_NORMAL_TIME_OUT);

		// The recipient is part of the path, not a parameter: recipientGuid 42 gives a URL ending
		// in send_message/42.
		query = RestResource._URL_PREFIX.getResource()
				+ restServer.getUrl()
				+ "/" + RestResource.GENERAL.getResource()
				+ "/send_message/" + String.valueOf(recipientGuid);

		RestClient client = new RestClient(query);

		// threadId is a boxed Long so that null can mean no thread; in that case the THREAD_ID
		// parameter is omitted.
		if (threadId != null) {
			client.AddParam(Parameter.THREAD_ID.toString(),
					String.valueOf(threadId));
		}
		client.AddParam(Parameter.MESSAGE.toString(), message);
		client.AddParam(Parameter.ACCESS_CODE.toString(), accessCode);
		client.AddParam(Parameter.UDID.toString(), Constants.UDID);
		client.AddParam(Parameter.PLATFORM.toString(), Constants.PLATFORM
				.getId());
		client.AddParam(Parameter.GAME_ID.toString(),
				Constants.GAME_ID.getId());
		client.AddParam(Parameter.GAME_SUB_ID.toString(), Constants.GAME_SUB_ID.getId());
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

	public SendPrivateMessageRequest(long recipientGuid, String message, String accessCode) {
		// Passes null for the thread, so requests built with this constructor never carry
		// THREAD_ID.
		this(Constants.REST_SERVER, recipientGuid, null, message, accessCode);
	}

	@Override
	public RestClient getClient() {
		return client;
	}

	@Override
	public PrivateMessageThreadResponse getResponse() {
		// Parses the client's current body, so call this only after the request has run.
		return gson.fromJson(client.getResponse(),
				PrivateMessageThreadResponse.class);
	}

}
