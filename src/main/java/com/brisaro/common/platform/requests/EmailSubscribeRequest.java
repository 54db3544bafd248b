/*
 * Builds a GET to the account resource that either stores an e-mail address or turns e-mail
 * subscription on or off, and parses the reply into a GeneralResponse. Which one it does depends
 * on whether the passed value contains '@'. Unlike the other requests here, it sends only the game
 * id, access code and API version besides its own field.
 */
package com.brisaro.common.platform.requests;

import com.brisaro.common.CommonApplication;
import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;
import com.brisaro.common.platform.responses.GeneralResponse;
import com.google.gson.Gson;

public class EmailSubscribeRequest extends AbstractRequest<GeneralResponse> {
	private final RestClient client;
	private final Gson gson;

	public EmailSubscribeRequest(RestServer server, String access_code, String email, int statas) {

		super(RestClient.RequestMethod.GET, Constants.DEFAULT_NORMAL_TIME_OUT);
		
		// a value containing '@' sets the e-mail, anything else toggles the subscription
		this.query = RestResource._URL_PREFIX.getResource() + server.getUrl() + "/" + RestResource.ACCOUNT.getResource();
		// email must not be null, because contains is called on it here and again below. Both
		// checks must stay the same so that the path and the parameter match.
		if(email.contains("@")){
			this.query +=  "/setEmail";
		} else {
			this.query +=  "/setUnsubscribeFromEmails";
		}
		final RestClient client = new RestClient(this.query);
		if(email.contains("@")){
			client.AddParam(Parameter.EMAIL.toString(), email);
		} else {
			// Only 0 maps to OFF; any other value, such as 1 or -1, sends ON.
			client.AddParam(Parameter.STATUS.toString(), statas==0?"OFF":"ON");
		}
		client.AddParam(Parameter.GAME_ID.toString(), Constants.GAME_ID.getId());
		client.AddParam(Parameter.ACCESS_CODE.toString(), access_code);
		client.AddParam(Parameter.API_VERSION_NAME.toString(), Constants.API_VERSION_NAME);
		client.AddParam(Parameter.API_VERSION_NUMBER.toString(), Constants.API_VERSION_NUMBER);

		this.client = client;

		this.gson = new Gson();
	}

	public EmailSubscribeRequest(String email, int statas) {
		// Takes the access code from the application's main response, which must be set before
		// this constructor runs.
		this(Constants.REST_SERVER, CommonApplication.getInstance().getMainResponse().access_code, email, statas);
	}

	@Override
	public RestClient getClient() {
		return this.client;
	}

	@Override
	public GeneralResponse getResponse() {
		return gson.fromJson(client.getResponse(), GeneralResponse.class);
	}
}
