/*
 * Builds a GET request that fetches a game icon as a Bitmap, with the icon's pixel size picked
 * from the screen density. The two shorter constructors turn a density into one of the SIZES
 * entries through findApppropriateSize and delegate to the full constructor. The full constructor
 * places the ids and the size in the URL path and attaches the shared platform and game parameters
 * to a single RestClient. getClient and getResponse both work on that same client.
 */
package com.brisaro.common.platform.requests;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import com.brisaro.common.CommonApplication;
import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestClient.RequestMethod;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;

public class GetGameIconRequest extends AbstractRequest<Bitmap> {
	private final RestClient client;

	// Icon sizes for mdpi, hdpi, xhdpi and xxhdpi screens.
	private static final int[] SIZES = { 72, 108, 144, 192 };

	// Unknown densities fall back to the xhdpi size.
	private static int findApppropriateSize(final int displayMetricsDpi) {
		// DENSITY_LOW has no case here, so a low-density screen takes the default and gets 144,
		// which is larger than the 108 used for hdpi.
		switch (displayMetricsDpi) {
		case DisplayMetrics.DENSITY_MEDIUM:
			return SIZES[0];
		case DisplayMetrics.DENSITY_HIGH:
			return SIZES[1];
		case DisplayMetrics.DENSITY_XHIGH:
			return SIZES[2];
		case DisplayMetrics.DENSITY_XXHIGH:
			return SIZES[3];
		default:
			return SIZES[2];
		}
	}

	public GetGameIconRequest(final RestServer server, final int thirdPartyId, final int gameId, final int iconId, final int size) {
		super(RequestMethod.GET, Constants.DEFAULT_NORMAL_TIME_OUT);
		// Every value goes in the path rather than in a parameter: thirdPartyId 3, gameId 7,
		// iconId 2 and size 144 end the URL with /game_icon/3/7/2/144. size is sent as given and
		// is not checked against SIZES here.
		query = RestResource._URL_PREFIX.getResource() + server.getUrl() + "/" + RestResource.GENERAL.getResource()
				+ "/game_icon/" + String.valueOf(thirdPartyId) + "/" + String.valueOf(gameId) + "/" + String.valueOf(iconId)
				+ "/" + String.valueOf(size);
		client = new RestClient(query);
		client.AddParam(Parameter.PLATFORM.toString(), Constants.PLATFORM.getId());
		client.AddParam(Parameter.GAME_ID.toString(), Constants.GAME_ID.getId());
		client.AddParam(Parameter.GAME_SUB_ID.toString(), Constants.GAME_SUB_ID.getId());
		client.AddParam(Parameter.GAME_VERSION_NAME.toString(), Constants.GAME_VERSION_NAME);
		client.AddParam(Parameter.GAME_VERSION_NUMBER.toString(), Constants.GAME_VERSION_NUMBER);
		client.AddParam(Parameter.GAME_PACKAGE.toString(), Constants.GAME_PACKAGE);
		client.AddParam(Parameter.API_VERSION_NAME.toString(), Constants.API_VERSION_NAME);
		client.AddParam(Parameter.API_VERSION_NUMBER.toString(), Constants.API_VERSION_NUMBER);
	}

	/**
	 * density is in dpi, not pixels: passing DENSITY_HIGH yields 108, while passing 108 is not a
	 * known density and yields 144.
	 */
	public GetGameIconRequest(final int thirdPartyId, final int gameId, final int iconId, final int density) {
		this(Constants.REST_SERVER, thirdPartyId, gameId, iconId, findApppropriateSize(density));
	}

	/**
	 * Reads densityDpi from the application's display metrics at construction time, so the icon
	 * size follows the device the request is built on.
	 */
	public GetGameIconRequest(final int thirdPartyId, final int gameId, final int iconId) {
		this(Constants.REST_SERVER, thirdPartyId, gameId, iconId, findApppropriateSize(CommonApplication.getInstance()
				.getDisplayMetrics().densityDpi));
	}

	@Override
	public RestClient getClient() {
		return client;
	}

	@Override
	public Bitmap getResponse() {
		// Reads the image from the same client that getClient exposes, so both refer to one
		// request.
		return client.getBitmap();
	}

}
