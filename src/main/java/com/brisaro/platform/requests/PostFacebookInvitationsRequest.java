/*
 * Posts a set of Facebook user ids to the server's invite endpoint, together with the Facebook
 * access token, the user's access code and the fixed device, game and API parameters. The
 * constructor first joins the ids into one comma-separated string and adds it as a single
 * parameter. getResponse then reads the reply through the same client and maps it onto a
 * GeneralResponse.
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

import java.util.Iterator;
import java.util.Set;

public class PostFacebookInvitationsRequest
	extends AbstractRequest<GeneralResponse>
{
	private final RestClient client;
	private final Gson gson;

	public PostFacebookInvitationsRequest(
			RestServer restServer,
			String accessCode,
			String accessToken,
			Set<String> facebookUserIds)
	{
		super(RequestMethod.POST, 10000);

		final String url =
			new StringBuilder()
				.append("http://")
				.append(restServer.getUrl())
				.append("/")
				.append(RestResource.FACEBO0OK.getResource())
				.append("/invite")
				.toString();

		final RestClient client = new RestClient(url);

		// Joins the ids with commas and no trailing comma: for the ids "a", "b", "c" the loop
		// appends "a,", then "b,", then "c" alone because hasNext is false, giving "a,b,c". An
		// empty set leaves uids as "". The order is whatever the set's iterator yields.
		String uids = "";
		for (Iterator<String> iterator = facebookUserIds.iterator(); iterator.hasNext();) {
			String id = iterator.next();
			uids += iterator.hasNext() ? id + "," : id;
		}

		client.AddParam(Parameter.F_UIDS.toString(), uids);
		client.AddParam(Parameter.ACCESS_TOKEN.toString(), accessToken);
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
	 * Fills in the default server from Constants.
	 */
	public PostFacebookInvitationsRequest(String accessCode,
		String accessToken,
		Set<String> facebookIds)
	{
		this(Constants.REST_SERVER, accessCode, accessToken, facebookIds);
	}

	@Override
	public GeneralResponse getResponse()
	{
		// The reply string goes straight to Gson; only fields that match GeneralResponse are kept.
		final String jsonResponse = this.client.getResponse();
		return gson.fromJson(jsonResponse, GeneralResponse.class);
	}

	@Override
	public RestClient getClient()
	{
		return this.client;
	}
}
