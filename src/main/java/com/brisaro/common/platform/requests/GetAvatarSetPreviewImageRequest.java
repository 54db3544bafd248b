/*
 * Fetches one user's avatar set preview image with a GET and returns it as a Bitmap. The user id,
 * set key and device density bucket go into the path, and only platform, game and API identifiers
 * are sent as parameters.
 */
package com.brisaro.common.platform.requests;

import android.graphics.Bitmap;

import com.brisaro.common.CommonApplication;
import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;

public class GetAvatarSetPreviewImageRequest extends AbstractRequest<Bitmap> 
{
	public GetAvatarSetPreviewImageRequest(RestServer server, long userId, String setKey) 
	{
		super(RestClient.RequestMethod.GET, Constants.DEFAULT_NORMAL_TIME_OUT);
		
		// For userId 42 and setKey "hat" the path is /accessories/avatar_set_preview/42/hat/, then
		// the density bucket and a fixed /1.
		this.query = RestResource._URL_PREFIX.getResource() + server.getUrl() + 
				"/accessories/avatar_set_preview/" + userId + "/" + setKey + "/" + CommonApplication.getInstance().getDensityBucket()
				+ "/1";
		final RestClient client = new RestClient(query);

		client.AddParam(Parameter.PLATFORM.toString(), Constants.PLATFORM.getId());
		client.AddParam(Parameter.GAME_ID.toString(), Constants.GAME_ID.getId());
		client.AddParam(Parameter.GAME_SUB_ID.toString(), Constants.GAME_SUB_ID.getId());
		client.AddParam(Parameter.GAME_VERSION_NAME.toString(), Constants.GAME_VERSION_NAME);
		client.AddParam(Parameter.GAME_VERSION_NUMBER.toString(), Constants.GAME_VERSION_NUMBER);
		client.AddParam(Parameter.GAME_PACKAGE.toString(), Constants.GAME_PACKAGE);
		client.AddParam(Parameter.API_VERSION_NAME.toString(), Constants.API_VERSION_NAME);
		client.AddParam(Parameter.API_VERSION_NUMBER.toString(), Constants.API_VERSION_NUMBER);
		
		this.client = client;
	}
	
	/**
	 * Targets the default server from Constants.
	 */
	public GetAvatarSetPreviewImageRequest(long userId, String setKey)
	{
		this(Constants.REST_SERVER, userId, setKey);
	}
	
	@Override
	public RestClient getClient() 
	{
		return client;
	}

	/**
	 * The image comes straight from the client, so no JSON parsing is involved.
	 */
	@Override
	public Bitmap getResponse() 
	{
		return this.client.getBitmap();
	}
	
	private final RestClient client;
}
