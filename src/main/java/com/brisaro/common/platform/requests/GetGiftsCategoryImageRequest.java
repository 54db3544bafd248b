/*
 * Builds a GET request for one image of a virtual gift category, returned as a Bitmap. The URL
 * path holds the category id, the image index and a size name that myImg picks from the device's
 * screen density, so the image fetched depends on the device the request is built on. The access
 * token and the shared platform and game parameters are then added as parameters on the single
 * RestClient.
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
import com.brisaro.common.platform.requests.GetAdBannerRequest.Size;

public class GetGiftsCategoryImageRequest extends AbstractRequest<Bitmap> {
	private final RestClient client;

	public GetGiftsCategoryImageRequest(final RestServer server, final String accessToken, final int categoryId,
			final int imageIndex) {
		super(RequestMethod.GET, Constants.DEFAULT_NORMAL_TIME_OUT);
		// myImg is called while the query is being built, before client is assigned, and it reads
		// only the application's display metrics.
		query = RestResource._URL_PREFIX.getResource() + server.getUrl() + "/"
				+ RestResource.VIRTUAL_GIFTS.getResource() + "/"
				+ RestResource.VIRTUAL_GIFTS_CATEGORY.getResource() + "/" + categoryId + "/"
				+ imageIndex + "/" + myImg();
		client = new RestClient(query);
		client.AddParam(Parameter.ACCESS_CODE.toString(), accessToken);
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
	 * Maps densityDpi to a GetAdBannerRequest.Size and returns its string form: low and medium map
	 * to MDPI, TV to XHDPI, high to HDPI, xhigh to XHDPI and xxhigh to XXHDPI. Any other density
	 * takes HDPI, whereas GetGameIconRequest falls back to its xhdpi size.
	 */
	private String myImg() {

		Size size;
		DisplayMetrics metrics = CommonApplication.getInstance().getDisplayMetrics();
		switch (metrics.densityDpi) {
			case DisplayMetrics.DENSITY_LOW:
				size = Size.MDPI;
				break;
			case DisplayMetrics.DENSITY_MEDIUM:
				size = Size.MDPI;
				break;
			case DisplayMetrics.DENSITY_TV:
				size = Size.XHDPI;
				break;
			case DisplayMetrics.DENSITY_HIGH:
				size = Size.HDPI;
				break;
			case DisplayMetrics.DENSITY_XHIGH:
				size = Size.XHDPI;
				break;
			case DisplayMetrics.DENSITY_XXHIGH:
				size = Size.XXHDPI;
				break;
			default:
				size = Size.HDPI;

	}
	return size.toString();

}
	public GetGiftsCategoryImageRequest(final String accessToken, final int categoryId, final int imageIndex) {
		this(Constants.REST_SERVER, accessToken, categoryId, imageIndex);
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
