/*
 * Builds a GET request for one virtual gift's image at one of four sizes and returns a decoded
 * Bitmap instead of parsed JSON. The constructor puts the gift id and a number for the size into
 * the URL path, keeps the URL in the inherited query field and adds the game and API parameters.
 * Unlike the JSON requests it sends no access code and no device id, and getResponse asks the
 * client for an image rather than text.
 */
package com.brisaro.common.platform.requests;

import android.graphics.Bitmap;

import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestClient.RequestMethod;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;

public class GetVirtualGiftImageRequest extends AbstractRequest<Bitmap> {

	private final RestClient restClient;

	public GetVirtualGiftImageRequest(final RestServer restServer,
			final int giftId, final Size size) {
		
		super(RequestMethod.GET, 7000);

		final StringBuilder url = new StringBuilder();
		url.append(RestResource._URL_PREFIX.getResource())
				.append(restServer.getUrl()).append("/")
				.append(RestResource.VIRTUAL_GIFTS.getResource())
				.append("/gift_image/").append(String.valueOf(giftId))
				.append("/");
		// MDPI keeps the default 50, while LDPI, HDPI and XHDPI give 40, 70 and 100, so gift 12 at
		// HDPI ends in "/gift_image/12/70". A null size throws NullPointerException at the switch.
		int sizeInt = 50;
		switch (size) {
		case LDPI:
			sizeInt = 40;
			break;
		case HDPI:
			sizeInt = 70;
			break;
		case XHDPI:
			sizeInt = 100;
			break;
		}
		url.append(String.valueOf(sizeInt));
		// The assignment also stores the finished URL in the inherited query field.
		this.restClient = new RestClient(query = url.toString());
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
	}

	public GetVirtualGiftImageRequest(final int giftId, final Size size) {
		this(Constants.REST_SERVER, giftId, size);
	}

	/** The medium size. */
	public GetVirtualGiftImageRequest(final int giftId) {
		// Defaults to MDPI, which the switch leaves at 50.
		this(giftId, Size.MDPI);
	}

	@Override
	public Bitmap getResponse() {
		// The result comes from RestClient.getBitmap, so no Gson parsing is involved.
		return this.restClient.getBitmap();
	}

	@Override
	public RestClient getClient() {
		return this.restClient;
	}

	/**
	 * Image sizes; only the constructor's switch gives each one its number in the URL.
	 */
	public enum Size {
		LDPI, MDPI, HDPI, XHDPI;
	}
}
