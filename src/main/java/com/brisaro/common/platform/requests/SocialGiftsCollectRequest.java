/*
 * Collects social gifts by posting their ids to the social gift collect endpoint. The constructor
 * comma-joins the ids and adds them, with the access code and the shared device, platform, game
 * and API constants, to a RestClient built from the inherited query URL. getClient exposes the
 * client for sending, and getResponse parses its body into a GeneralResponse with Gson.
 */
package com.brisaro.common.platform.requests;

import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;
import com.brisaro.common.platform.responses.GeneralResponse;
import com.google.gson.Gson;

import java.util.Iterator;
import java.util.Set;

public class SocialGiftsCollectRequest extends
		AbstractRequest<GeneralResponse> {

	private final RestClient client;
	private final Gson gson;

	public SocialGiftsCollectRequest(RestServer restServer,
			Set<String> giftsIds, String accessCode) {
		super(RestClient.RequestMethod.POST, Constants.DEFAULT_DELAYED_TIME_OUT);
		query = RestResource._URL_PREFIX.getResource()
				+ restServer.getUrl() + "/"
				+ RestResource.SOCIAL_GIFT.getResource() + "/collect";

		RestClient client = new RestClient(query);
		Iterator<String> iter = giftsIds.iterator();
		String ids = "";
		String id;
		// hasNext decides whether a comma follows each id, so there is no trailing separator:
		// {"g1","g2"} gives "g1,g2", and an empty set sends an empty IDS value. The order follows
		// the Set's iterator.
		while (iter.hasNext()) {
			id = iter.next();
			ids += iter.hasNext() ? id + "," : id;
		}
		client.AddParam(Parameter.IDS.toString(), ids);
		client.AddParam(Parameter.ACCESS_CODE.toString(), accessCode);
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

	public SocialGiftsCollectRequest(Set<String> giftsIds, String accessCode) {
		// Uses Constants.REST_SERVER as the host.
		this(Constants.REST_SERVER, giftsIds, accessCode);
	}

	@Override
	public RestClient getClient() {
		return client;
	}

	@Override
	public GeneralResponse getResponse() {
		// Gson parses the body the client currently holds and returns null if that body is null.
		return gson.fromJson(client.getResponse(), GeneralResponse.class);
	}

}
