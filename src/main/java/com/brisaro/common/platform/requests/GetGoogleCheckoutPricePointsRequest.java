/*
 * Builds a POST that lists Google Checkout price points for chips, diamonds or both. The
 * constructor turns the two VirtualGoodType arguments into numeric codes, then uses the API
 * version to choose between the combined SHOW_CHIPS_DIAMONDS flag and the numeric type code. It
 * then adds the index code, the UDID and the shared platform and game parameters. getResponse
 * parses the reply with Gson into a GoogleCheckoutPricePointsResponse.
 */
package com.brisaro.common.platform.requests;

import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestClient.RequestMethod;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;
import com.brisaro.common.platform.responses.GoogleCheckoutPricePointsResponse;
import com.brisaro.common.platform.responses.enumerations.VirtualGoodType;
import com.google.gson.Gson;

public class GetGoogleCheckoutPricePointsRequest extends AbstractRequest<GoogleCheckoutPricePointsResponse> {
	private final RestClient client;
	private final Gson gson;

	public GetGoogleCheckoutPricePointsRequest(final RestServer server, final String accessCode, final VirtualGoodType type,
			final VirtualGoodType typeIndex) {
		super(RequestMethod.POST, Constants.DEFAULT_NORMAL_TIME_OUT);
		query = RestResource._URL_PREFIX.getResource() + server.getUrl() + "/"
				+ RestResource.GOOGLE_CHECKOUT.getResource() + "/price_points_list";
		client = new RestClient(query);
		client.AddParam(Parameter.ACCESS_CODE.toString(), accessCode);
		// Both codes start at 0, so a null type, or any value outside the ones checked below, is
		// sent as 0, the chips code; for typeIndex, BOTH also ends up as 0.
		int tmpType = 0, tmpIndex = 0;
		if (type == VirtualGoodType.CHIPS) {
			tmpType = 0;
		} else if (type == VirtualGoodType.DIAMONDS) {
			tmpType = 1;
		} else if (type == VirtualGoodType.BOTH) {
			tmpType = 2;
		}
		if (typeIndex == VirtualGoodType.CHIPS) {
			tmpIndex = 0;
		} else if (typeIndex == VirtualGoodType.DIAMONDS) {
			tmpIndex = 1;
		}

		// from API version 13 on, both good types are requested with a single flag
		if (Integer.valueOf(Constants.API_VERSION_NUMBER) >= 13 && type == VirtualGoodType.BOTH) {
			// Only this flag is sent in this branch, with no VIRTUAL_GOOD_TYPE. Reaching this
			// point requires Constants.API_VERSION_NUMBER to parse as an integer, because
			// Integer.valueOf throws NumberFormatException otherwise.
			client.AddParam(Parameter.SHOW_CHIPS_DIAMONDS.toString(), "true");
		} else {
			// Reached for CHIPS and DIAMONDS on any API version, and for BOTH below version 13;
			// with API version 12 and BOTH, this sends 2.
			client.AddParam(Parameter.VIRTUAL_GOOD_TYPE.toString(), String.valueOf(tmpType));
		}
		// The index code is sent on both branches, including the combined-flag one.
		client.AddParam(Parameter.VIRTUAL_GOOD_TYPE_INDEX.toString(), String.valueOf(tmpIndex));
		client.AddParam(Parameter.UDID.toString(), Constants.UDID);
		client.AddParam(Parameter.PLATFORM.toString(), Constants.PLATFORM.getId());
		client.AddParam(Parameter.GAME_ID.toString(), Constants.GAME_ID.getId());
		client.AddParam(Parameter.GAME_SUB_ID.toString(), Constants.GAME_SUB_ID.getId());
		client.AddParam(Parameter.GAME_VERSION_NAME.toString(), Constants.GAME_VERSION_NAME);
		client.AddParam(Parameter.GAME_VERSION_NUMBER.toString(), Constants.GAME_VERSION_NUMBER);
		client.AddParam(Parameter.GAME_PACKAGE.toString(), Constants.GAME_PACKAGE);
		client.AddParam(Parameter.API_VERSION_NAME.toString(), Constants.API_VERSION_NAME);
		client.AddParam(Parameter.API_VERSION_NUMBER.toString(), Constants.API_VERSION_NUMBER);

		gson = new Gson();
	}

	public GetGoogleCheckoutPricePointsRequest(final String accessCode, final VirtualGoodType type,
			final VirtualGoodType typeIndex) {
		this(Constants.REST_SERVER, accessCode, type, typeIndex);
	}

	@Override
	public RestClient getClient() {
		return client;
	}

	@Override
	public GoogleCheckoutPricePointsResponse getResponse() {
		return gson.fromJson(client.getResponse(), GoogleCheckoutPricePointsResponse.class);
	}
}
