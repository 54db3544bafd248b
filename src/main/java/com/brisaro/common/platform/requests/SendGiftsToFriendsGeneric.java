/*
 * Builds a POST request that sends gifts to a set of friend ids, choosing between two social-gift
 * endpoints with the isTango flag. The constructor writes the URL into the inherited query field
 * and creates a RestClient for it. It then loads the form parameters, ending with the shared
 * device, platform, game and API constants. getClient hands that client to the request machinery,
 * and getResponse turns the client's body into a GeneralResponse with Gson.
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

public class SendGiftsToFriendsGeneric extends AbstractRequest<GeneralResponse> {

	private final RestClient client;
	private final Gson gson;

	public SendGiftsToFriendsGeneric(RestServer restServer,
			Set<String> friendsAppFid, boolean isTango, String accessCode,
			String fidType, boolean noReward) {
		super(RestClient.RequestMethod.POST, Constants.DEFAULT_DELAYED_TIME_OUT);

		// isTango picks both this endpoint suffix and the uid parameter name further down, so the
		// two stay paired: true gives send_tango with T_UIDS, and false gives
		// send_playable_friends with G_UIDS.
		query = RestResource._URL_PREFIX.getResource() + restServer.getUrl()
				+ "/" + RestResource.SOCIAL_GIFT.getResource()
				+ (isTango ? "/send_tango" : "/send_playable_friends");

		RestClient client = new RestClient(query);
		Iterator<String> iter = friendsAppFid.iterator();
		String friendsAppFids = "";
		String fid;
		// Joins the ids with commas and no trailing separator by checking hasNext after each read:
		// {"a","b","c"} gives "a,b,c", a single id gives "a", and an empty set gives "". The order
		// is whatever the Set's iterator yields.
		while (iter.hasNext()) {
			fid = iter.next();
			friendsAppFids += (iter.hasNext() ? fid + "," : fid);
		}

		// The no-reward flag is sent as "1" only when it is set; otherwise the parameter is left
		// out entirely.
		if (noReward) {
			client.AddParam(Parameter.NO_REWARD.toString(), "1");
		}
		client.AddParam((isTango ? Parameter.T_UIDS : Parameter.G_UIDS).toString(), friendsAppFids);
		client.AddParam(Parameter.ACCESS_CODE.toString(), accessCode);
		// fidType travels under the ACCESS_TOKEN parameter name.
		client.AddParam(Parameter.ACCESS_TOKEN.toString(), fidType);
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
		gson = new Gson();
	}

	public SendGiftsToFriendsGeneric(Set<String> friendsAppFid, boolean isTango, String accessCode, boolean noReward, String fidType) {
		// This constructor takes noReward before fidType, the reverse of the full constructor, and
		// swaps them back when delegating; keep both signatures in mind when editing either. The
		// host is Constants.REST_SERVER.
		this(Constants.REST_SERVER, friendsAppFid, isTango, accessCode, fidType,  noReward);
	}

	@Override
	public RestClient getClient() {
		return client;
	}

	@Override
	public GeneralResponse getResponse() {
		// Parses whatever body the client currently holds, so the result is meaningful only after
		// the request has run; Gson returns null for a null body.
		return gson.fromJson(client.getResponse(), GeneralResponse.class);
	}

}
