/*
 * Tells the social gift service which friends were invited, posting to its
 * fb_invitations_completed endpoint together with a request id. The constructor writes the URL
 * into the inherited query field and creates a RestClient for it. It adds the access code, the
 * request id, the comma-joined friend ids and the shared device, platform, game and API constants.
 * getClient exposes the prepared client, and getResponse parses its body into a GeneralResponse
 * with Gson.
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

public class SendInvitesToFbFriends extends AbstractRequest<GeneralResponse> {

	private final RestClient client;
	private final Gson gson;

	public SendInvitesToFbFriends(RestServer restServer,
			Set<String> friendsAppFid, String accessCode, String fbRequestId) {
		super(RestClient.RequestMethod.POST, Constants.DEFAULT_DELAYED_TIME_OUT);

		query = RestResource._URL_PREFIX.getResource() + restServer.getUrl()
				+ "/" + RestResource.SOCIAL_GIFT.getResource()
				+ "/fb_invitations_completed";

		RestClient client = new RestClient(query);
		client.AddParam(Parameter.ACCESS_CODE.toString(), accessCode);
		client.AddParam(Parameter.FB_REQUEST_ID.toString(), fbRequestId);
		Iterator<String> iter = friendsAppFid.iterator();
		String friendsAppFids = "";
		String fid;
		// Comma-joins the ids with no trailing separator: {"a","b"} gives "a,b", and an empty set
		// gives "". The result is sent as F_UIDS, in the Set's iteration order.
		while (iter.hasNext()) {
			fid = iter.next();
			friendsAppFids += (iter.hasNext() ? fid + "," : fid);
		}

		client.AddParam(Parameter.F_UIDS.toString(), friendsAppFids);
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

	public SendInvitesToFbFriends(Set<String> friendsAppFid, String accessCode, String fbRequestId) {
		// Uses Constants.REST_SERVER as the host.
		this(Constants.REST_SERVER, friendsAppFid, accessCode, fbRequestId);
	}

	@Override
	public RestClient getClient() {
		return client;
	}

	@Override
	public GeneralResponse getResponse() {
		// Meaningful only after the client has run; Gson returns null if the body is null.
		return gson.fromJson(client.getResponse(), GeneralResponse.class);
	}

}
