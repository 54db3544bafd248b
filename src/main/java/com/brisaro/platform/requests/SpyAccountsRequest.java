/*
 * Builds a GET request for the spy_accounts resource under the account path and parses its JSON
 * reply into SpyAccountsResponse. The constructor assembles the URL and the fixed identification
 * parameters on one RestClient. getClient hands that same client out. getResponse parses whatever
 * reply text the client holds at the moment it is called.
 */
package com.brisaro.platform.requests;

import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestClient.RequestMethod;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;
import com.brisaro.common.platform.requests.AbstractRequest;
import com.brisaro.platform.responses.SpyAccountsResponse;
import com.google.gson.Gson;

public class SpyAccountsRequest extends AbstractRequest<SpyAccountsResponse> {
	private final RestClient client;
	private final Gson gson ;
	
	public SpyAccountsRequest(RestServer restServer) {
		super(RequestMethod.GET, 7000);
		
		// Uses plain http with the host taken from getUrl; the path is the ACCOUNT resource
		// followed by /spy_accounts.
		final String url = "http://" + restServer.getUrl() + "/" + RestResource.ACCOUNT.getResource() + "/spy_accounts";
	    final RestClient client = new RestClient(url);
	    
	    // Every request identifies the device, platform, game and API version. The package name
	    // and API version strings are hard-coded here, while the rest come from Constants.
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
	 * Convenience constructor that targets the default server from Constants.
	 */
	public SpyAccountsRequest() {
		this(Constants.REST_SERVER);
	}


	@Override
	public RestClient getClient() {
		return client;
	}

	@Override
	public SpyAccountsResponse getResponse() {
		// Gson maps JSON keys onto SpyAccountsResponse fields by name; fromJson returns null when
		// the input string is null.
		return gson.fromJson(client.getResponse(), SpyAccountsResponse.class);
	}
}
