/*
 * Posts a Facebook publish event of one of six fixed kinds to the server, with the event's number
 * as the last URL path segment. Both constructors are private, so every instance comes from a
 * static factory that picks an EventId and takes only the access code. Each factory goes through
 * the two-argument constructor, which supplies the default server and hands off to the one that
 * builds the URL and parameters. getResponse reads the reply through the same client and maps it
 * onto a GeneralResponse.
 */
package com.brisaro.platform.requests;

import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestClient.RequestMethod;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;
import com.brisaro.common.platform.requests.AbstractRequest;
import com.brisaro.common.platform.responses.GeneralResponse;
import com.google.gson.Gson;

public class PublishOnFacebookRequest
	extends AbstractRequest<GeneralResponse>
{
	private final RestClient client;
	private final Gson gson;

	private PublishOnFacebookRequest(RestServer restServer, String accessCode,
			EventId eventId)
	{
		super(RequestMethod.POST, 10000);

		// The path ends with the event's wire number, not its name: LEVEL_UP gives "/<publish
		// resource>/1" and TOURNAMENT_WON gives "/<publish resource>/3".
		final String url =
			new StringBuilder()
				.append("http://")
				.append(restServer.getUrl())
				.append("/")
				.append(RestResource.PUBLISH.getResource())
				.append("/")
				.append(eventId.getId())
				.toString();

		final RestClient client = new RestClient(url);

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

	/**
	 * Takes eventId first, unlike the three-argument constructor; every factory below passes
	 * through here, so it is the only place the default server is chosen.
	 */
	private PublishOnFacebookRequest(EventId eventId, String accessCode)
	{
		this(Constants.REST_SERVER, accessCode, eventId);
	}

	public static PublishOnFacebookRequest createLevelUpRequest(String accessCode) {
		return new PublishOnFacebookRequest(EventId.LEVEL_UP, accessCode);
	}

	/**
	 * Each factory differs only in the EventId it passes, and therefore only in the last URL
	 * segment.
	 */
	public static PublishOnFacebookRequest createDailyChipsBonusRequest(
			String accessCode)
	{
		return new PublishOnFacebookRequest(EventId.DAILY_CHIPS_BONUS, accessCode);
	}

	public static PublishOnFacebookRequest createDailyDiamondsBonusRequest(
			String accessCode)
	{
		return new PublishOnFacebookRequest(EventId.DAILY_DIAMONDS_BONUS, accessCode);
	}

	public static PublishOnFacebookRequest createTournamentWonRequest(String accessCode) {
		return new PublishOnFacebookRequest(EventId.TOURNAMENT_WON, accessCode);
	}

	public static PublishOnFacebookRequest createInstallGameRequest(String accessCode) {
		return new PublishOnFacebookRequest(EventId.INSTALL_GAME, accessCode);
	}

	public static PublishOnFacebookRequest createInviteFriendsWallPostRequest(
			String accessCode)
	{
		return new PublishOnFacebookRequest(EventId.INVITE_FRIENDS_WALL_POST, accessCode);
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
	 * The wire numbers are given explicitly instead of taken from ordinals, so the declaration
	 * order does not matter. DAILY_DIAMONDS_BONUS is declared fifth and sends 5, and it would
	 * still send 5 if moved. A new constant must be given its own number here.
	 */
	enum EventId {
		LEVEL_UP(1),
		DAILY_CHIPS_BONUS(2),
		TOURNAMENT_WON(3),
		INSTALL_GAME(4),
		DAILY_DIAMONDS_BONUS(5),
		INVITE_FRIENDS_WALL_POST(6);

		private final int id;
		private EventId(int id) {
			this.id = id;
		}

		public final int getId() {
			return id;
		}
	}
}
