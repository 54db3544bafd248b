/*
 * Builds a POST that fetches the user's inbox and parses the reply with Gson into an
 * InboxResponse. Paging is optional: passing -1 for offset or limit leaves that parameter out, and
 * the access-code-only constructor passes -1 for both, so neither is sent. The UDID and the shared
 * platform and game parameters always follow.
 */
package com.brisaro.common.platform.requests;

import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestClient.RequestMethod;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;
import com.brisaro.common.platform.responses.InboxResponse;
import com.google.gson.Gson;

public class GetInboxRequest extends AbstractRequest<InboxResponse> {
	private final RestClient client;
	private final Gson gson;

	public GetInboxRequest(final RestServer server, final String accessCode, final int offset, final int limit) {
		super(RequestMethod.POST, Constants.DEFAULT_NORMAL_TIME_OUT);
		query = RestResource._URL_PREFIX.getResource() + server.getUrl() + "/" + RestResource.GENERAL.getResource()
				+ "/inbox";
		client = new RestClient(query);
		client.AddParam(Parameter.ACCESS_CODE.toString(), accessCode);
		// Only -1 is treated as absent; other negative values such as -2 are sent as given.
		if (offset != -1) {
			client.AddParam(Parameter.OFFSET.toString(), String.valueOf(offset));
		}
		if (limit != -1) {
			client.AddParam(Parameter.LIMIT.toString(), String.valueOf(limit));
		}
		client.AddParam(Parameter.UDID.toString(), Constants.UDID);
		client.AddParam(Parameter.PLATFORM.toString(), Constants.PLATFORM.getId());
		client.AddParam(Parameter.GAME_ID.toString(), Constants.GAME_ID.getId());
		client.AddParam(Parameter.GAME_SUB_ID.toString(), Constants.GAME_SUB_ID.getId());
		client.AddParam(Parameter.GAME_VERSION_NAME.toString(), Constants.GAME_VERSION_NAME);
		client.AddParam(Parameter.GAME_VERSION_NUMBER.toString(), Constants.GAME_VERSION_NUMBER);
		client.AddParam(Parameter.GAME_PACKAGE.toString(), Constants.GAME_PACKAGE);
		client.AddParam(Parameter.API_VERSION_NAME.toString(), Constants.API_VERSION_NAME);
		client.AddParam(Parameter.API_VERSION_NUMBER.toString(), Constants.API_VERSION_NUMBER);

		// Created once per request and used only by getResponse to parse the client's response
		// text.
		gson = new Gson();
	}

	public GetInboxRequest(final String accessCode, final int offset, final int limit) {
		this(Constants.REST_SERVER, accessCode, offset, limit);
	}

	public GetInboxRequest(final String accessCode) {
		this(Constants.REST_SERVER, accessCode, -1, -1);
	}

	@Override
	public RestClient getClient() {
		return client;
	}

	@Override
	public InboxResponse getResponse() {
		return gson.fromJson(client.getResponse(), InboxResponse.class);
	}
}
