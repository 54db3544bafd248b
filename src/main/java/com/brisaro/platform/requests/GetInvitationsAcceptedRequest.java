/*
 * Builds a POST request to the general resource's "invitations_accepted" path and parses its JSON
 * reply into an InvitationsAcceptedResponse with Gson. Although it sits in the platform requests
 * package, it extends and uses the common platform classes, so its constants and client come from
 * that package. The constructor loads the access code, device id and fixed game and API parameters
 * into a new RestClient, and getResponse parses the body that client holds after sending.
 */
package com.brisaro.platform.requests;

import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestClient.RequestMethod;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;
import com.brisaro.common.platform.requests.AbstractRequest;
import com.brisaro.platform.responses.InvitationsAcceptedResponse;
import com.google.gson.Gson;

public class GetInvitationsAcceptedRequest extends AbstractRequest<InvitationsAcceptedResponse> {

	private final RestClient restClient;
	private final Gson gson;

	public GetInvitationsAcceptedRequest(final RestServer restServer,
			final String accessCode) {
		
		// Passes 10000 to the base request, where most requests in this document pass 7000.
		super(RequestMethod.POST, 10000);

		final String url = "http://"
				+ restServer.getUrl() + "/"
				+ RestResource.GENERAL.getResource() + "/invitations_accepted";
		this.restClient = new RestClient(url);
		this.restClient.AddParam(Parameter.ACCESS_CODE.toString(), accessCode);
		this.restClient.AddParam(Parameter.UDID.toString(), Constants.UDID);
		this.restClient.AddParam(Parameter.PLATFORM.toString(),
				Constants.PLATFORM.getId());
		this.restClient.AddParam(Parameter.GAME_ID.toString(),
				Constants.GAME_ID.getId());
		this.restClient.AddParam(Parameter.GAME_SUB_ID.toString(),
				Constants.GAME_SUB_ID.getId());
		this.restClient.AddParam(Parameter.GAME_VERSION_NAME.toString(),
				Constants.GAME_VERSION_NAME);
		this.restClient.AddParam(Parameter.GAME_VERSION_NUMBER.toString(),
				Constants.GAME_VERSION_NUMBER);
		this.restClient.AddParam(Parameter.GAME_PACKAGE.toString(),
				"com.brisaro.poker");
		this.restClient.AddParam(Parameter.API_VERSION_NAME.toString(),
				"1.0");
		this.restClient.AddParam(Parameter.API_VERSION_NUMBER.toString(),
				"1");

		this.gson = new Gson();
	}

	/**
	 * Targets the default server from the common platform Constants.
	 */
	public GetInvitationsAcceptedRequest(final String accessCode) {
		this(Constants.REST_SERVER, accessCode);
	}

	@Override
	public InvitationsAcceptedResponse getResponse() {
		// Gson returns null when the client's body is null.
		return gson.fromJson(this.restClient.getResponse(),
				InvitationsAcceptedResponse.class);
	}

	@Override
	public RestClient getClient() {
		return this.restClient;
	}

}
