/*
 * Sends a live virtual gift, identified by giftId in the URL path, to one or more recipients at a
 * table. The constructor adds the table id, a recipient parameter whose name depends on how many
 * guids are given, a numeric game mode, the access code and the shared constants. All of these go
 * onto a RestClient built from the inherited query URL. getClient exposes the client, and
 * getResponse parses its body into a GeneralResponse.
 */
package com.brisaro.common.platform.requests;

import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;
import com.brisaro.common.platform.responses.GeneralResponse;
import com.google.gson.Gson;

public class SendVirtualGiftRequest extends AbstractRequest<GeneralResponse> {

	/**
	 * The request only checks for NORMAL: it sends game mode 0, and TOURNAMENT sends 1.
	 */
	public enum GameMode {
		NORMAL, TOURNAMENT
	}

	private final RestClient client;
	private final Gson gson;

	public SendVirtualGiftRequest(RestServer restServer, String accessCode,
			GameMode gameMode, int giftId, long tableId, long... recipientGuids) {
		super(RestClient.RequestMethod.POST, Constants.DEFAULT_NORMAL_TIME_OUT);

		// giftId goes into the path: giftId 7 gives a URL ending in send_live/7.
		query = RestResource._URL_PREFIX.getResource()
				+ restServer.getUrl() + "/"
				+ RestResource.$_VIRTUAL_GIFTS.getResource()
				+ "/send_live/" + giftId;

		RestClient client = new RestClient(query);

		client.AddParam(Parameter.TABLE_ID.toString(), String.valueOf(tableId));
		// More than one guid goes into TO_GENERAL_UIDS, and exactly one goes into TO_GENERAL_UID.
		// Callers must pass at least one guid.
		if (recipientGuids.length > 1) {
			String rps = "";
			// Non-positive guids are dropped, and each kept guid gets a trailing comma that
			// substring then removes: {5, 0, 9} builds "5,9," and sends "5,9".
			for (long l : recipientGuids) {
				if (l > 0)
					rps += l + ",";
			}
			client.AddParam(Parameter.TO_GENERAL_UIDS.toString(),
					rps.substring(0, rps.length() - 1));
		} else {
			// A lone guid is sent as is, without the positive check applied to lists.
			client.AddParam(Parameter.TO_GENERAL_UID.toString(),
					String.valueOf(recipientGuids[0]));
		}

		// Any value other than NORMAL, including null, sends 1.
		client.AddParam(Parameter.GAME_MODE.toString(), String.valueOf(gameMode != GameMode.NORMAL ? 1 : 0));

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

	public SendVirtualGiftRequest(String accessCode, GameMode gameMode, int giftId,
			long tableId, long... recipientGuid) {
		// Uses Constants.REST_SERVER as the host.
		this(Constants.REST_SERVER, accessCode, gameMode, giftId, tableId, recipientGuid);
	}

	@Override
	public RestClient getClient() {
		return client;
	}

	@Override
	public GeneralResponse getResponse() {
		// Parses the client's current body, so call this only after the request has run.
		return gson.fromJson(client.getResponse(), GeneralResponse.class);
	}

}
