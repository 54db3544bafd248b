/*
 * Builds a GET request for a user's profile photo, returned as a Bitmap. The full constructor puts
 * the user id, the game's request name and the access code from the application's main response
 * into the path. The size is passed through Utilities.nearestValue with validSizes and sent as a
 * parameter. The one-argument constructor fills in the signed-in user's general_uid.
 */
package com.brisaro.common.platform.requests;

import android.graphics.Bitmap;

import com.brisaro.common.CommonApplication;
import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestClient.RequestMethod;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;

import unnamed.Utilities;

public class GetGeneralUserProfileImageRequest extends AbstractRequest<Bitmap> {
	private final RestClient client;
	private int[] validSizes = new int[] { 30, 35, 48, 50, 75, 100, 150, 300 };

	public GetGeneralUserProfileImageRequest(final RestServer server, final long userId, final int size) {
		super(RequestMethod.GET, Constants.DEFAULT_NORMAL_TIME_OUT);
		query = RestResource._URL_PREFIX.getResource() + server.getUrl() + "/" + RestResource.GENERAL_USER.getResource()
				+ "/photoUrl/" + userId + "/" + Constants.GAME_ID.getGameNameForRequests() + "/"
				+ CommonApplication.getInstance().getMainResponse().access_code;
		client = new RestClient(query);
		// Unlike GetGameIconRequest, the size travels here as a parameter rather than in the path.
		client.AddParam(Parameter.SIZE.toString(), String.valueOf(Utilities.nearestValue(validSizes, size)));
		client.AddParam(Parameter.REDIRECT.toString(), String.valueOf(true));
	}

	public GetGeneralUserProfileImageRequest(final long userId, final int size) {
		this(Constants.REST_SERVER, userId, size);
	}

	public GetGeneralUserProfileImageRequest(final int size) {
		this(Constants.REST_SERVER, CommonApplication.getInstance().getMainResponse().general_uid, size);
	}

	@Override
	public RestClient getClient() {
		return client;
	}

	@Override
	public Bitmap getResponse() {
		return client.getBitmap();
	}

}
