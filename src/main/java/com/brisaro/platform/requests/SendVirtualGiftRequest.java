/*
 * Sends a virtual gift, identified in the URL path, to one or more users at a table. The
 * constructor adds the tournament id as the table parameter and chooses between a single-recipient
 * and a multi-recipient parameter based on how many ids are passed. It also encodes the game mode
 * as 0 or 1 and adds the access code and the fixed device, game and API parameters. getResponse
 * reads the reply through the same client and maps it onto a GeneralResponse.
 */
package com.brisaro.platform.requests;

import com.brisaro.platform.Constants;
import com.brisaro.platform.Parameter;
import com.brisaro.platform.RestClient;
import com.brisaro.platform.RestClient.RequestMethod;
import com.brisaro.platform.RestResource;
import com.brisaro.platform.RestServer;
import com.brisaro.platform.responses.GeneralResponse;
import com.google.gson.Gson;

public class SendVirtualGiftRequest
	extends AbstractRequest<GeneralResponse>
{
	private final RestClient client;
	private final Gson gson;

	public SendVirtualGiftRequest(RestServer restServer,
			String accessCode, GameMode gameMode,
			int virtualGiftId, long tournamentId, long... generalUserIds)
	{
		super(RequestMethod.POST, 7000);

		// The gift id is the last path segment, for example gift 7 gives "/<virtual gifts
		// resource>/send_live/7".
		final String url =
			new StringBuilder()
				.append("http://")
				.append(restServer.getUrl())
				.append("/")
				.append(RestResource.POKER_VIRTUAL_GIFTS.getResource())
				.append("/send_live/")
				.append(virtualGiftId)
				.toString();

		final RestClient client = new RestClient(url);

		// The tournamentId argument is what the server receives as TABLE_ID.
		client.AddParam(Parameter.TABLE_ID.toString(), String.valueOf(tournamentId));
		// With more than one id, only positive ids are joined. For 12, 0, 34 the string becomes
		// "12," then skips 0, then becomes "12,34,", and the trailing comma is removed to give
		// "12,34" under TO_GENERAL_UIDS.
		if (generalUserIds.length > 1) {
			String toUserIds = "";
			for (long id : generalUserIds) {
				if (id > 0) {
					toUserIds += id + ",";
				}
			}
			client.AddParam(Parameter.TO_GENERAL_UIDS.toString(), toUserIds.substring(0, toUserIds.length()-1));
		} else {
			// A single id goes under TO_GENERAL_UID as it is, with no positive check.
			client.AddParam(Parameter.TO_GENERAL_UID.toString(), String.valueOf(generalUserIds[0]));
		}
		// NORMAL is sent as "0"; any other value, TOURNAMENT or null, is sent as "1".
		client.AddParam(Parameter.GAME_MODE.toString(), String.valueOf(gameMode == GameMode.NORMAL ? 0 : 1));
		client.AddParam(Parameter.ACCESS_CODE.toString(), accessCode);
		client.AddParam(Parameter.UDID.toString(), Constants.UDID);
		client.AddParam(Parameter.PLATFORM.toString(), Constants.PLATFORM.getId());
		client.AddParam(Parameter.GAME_ID.toString(), Constants.GAME_ID.getId());
		client.AddParam(Parameter.GAME_SUB_ID.toString(), Constants.GAME_SUB_ID.getId());
		client.AddParam(Parameter.GAME_VERSION_NAME.toString(), Constants.GAME_VERSION_NAME);
		client.AddParam(Parameter.GAME_VERSION_NUMBER.toString(), Constants.GAME_VERSION_NUMBER);
		client.AddParam(Parameter.GAME_PACKAGE.toString(), "com.brisaro.poker");
		client.AddParam(Parameter.API_VERSION_NAME.toString(), "1.0");
		client.AddParam(Parameter.API_VERSION_NUMBER.toString(), "1");

		this.client = client;
		this.gson = new Gson();
	}

	public SendVirtualGiftRequest(String accessCode,
			GameMode gameMode,
			int virtualGiftId, long tournamentId, long... generalUserIds)
	{
		// Fills in the default server from Constants; the varargs ids are passed on as the same
		// array.
		this(Constants.REST_SERVER, accessCode, gameMode, virtualGiftId, tournamentId, generalUserIds);
	}

	@Override
	public GeneralResponse getResponse()
	{
		final String jsonResponse = this.client.getResponse();
		return gson.fromJson(jsonResponse, GeneralResponse.class);
	}

	@Override
	public RestClient getClient()
	{
		return this.client;
	}

	/**
	 * Only the NORMAL-versus-other distinction reaches the server, as the 0 or 1 GAME_MODE value.
	 */
	public enum GameMode {
		NORMAL,
		TOURNAMENT;
	}
}
