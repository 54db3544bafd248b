/*
 * Builds a POST call that deletes one social gift by id under the social gift resource and maps
 * the JSON reply to a GeneralResponse. The URL and the common parameter set are fixed in the
 * constructor. getClient hands out the prepared RestClient, and once it has run, getResponse reads
 * its body back.
 */
package com.brisaro.common.platform.requests;

import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;
import com.brisaro.common.platform.responses.GeneralResponse;
import com.google.gson.Gson;

public class DeleteSocialGiftRequest extends AbstractRequest<GeneralResponse> {
	private final RestClient client;
	private final Gson gson;

	public DeleteSocialGiftRequest(RestServer server, String access_code, long giftId) {
		
		// Shares the delayed timeout with the private message deletion request.
		super(RestClient.RequestMethod.POST, Constants.DEFAULT_DELAYED_TIME_OUT);
		// The URL is the prefix, the server URL, the social gift resource, then /delete/ and the
		// id; a gift id of 7 makes the URL end in /delete/7.
		this.query = RestResource._URL_PREFIX.getResource() + server.getUrl() + "/" + RestResource.SOCIAL_GIFT.getResource() + "/delete/" +String.valueOf(giftId);
		final RestClient client = new RestClient(this.query);
		// The access code is the caller's only parameter; the device, game and API values all come
		// from Constants.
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

	public DeleteSocialGiftRequest(String access_code, long giftId) {
		// Forwards to the main constructor with the default REST server.
		this(Constants.REST_SERVER, access_code, giftId);
	}

	@Override
	public RestClient getClient() {
		return this.client;
	}

	@Override
	public GeneralResponse getResponse() {
		// Parses the client's current body each time it is called, so it should run only after the
		// client has executed.
		return gson.fromJson(client.getResponse(), GeneralResponse.class);
	}
}
