/*
 * Builds a POST to the current user's record that changes either the in-app name or the in-app
 * avatar, and parses the reply into a GeneralResponse. The name change can also carry an e-mail
 * and a VIP-level visibility flag. The constructor is private, so requests come only from the four
 * static factories, which fix the mode and pass -1 or null for fields that mode does not use. The
 * access code is read from the application's main response when the request is built, so a main
 * response must already exist by then.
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

public class EditGeneralUserRequest extends AbstractRequest<GeneralResponse> {

	/**
	 * Decides which field the constructor adds and which numeric mode value is sent.
	 */
	public static enum Mode {
		CHANGE_IN_APP_NAME, CHANGE_IN_APP_AVATAR
	}

	private final RestClient client;
	private final Gson gson;

	private EditGeneralUserRequest(RestServer server, Mode mode, String inAppName, String email, Boolean hideVipLevel, int avatarId) {

		super(RestClient.RequestMethod.POST, Constants.DEFAULT_NORMAL_TIME_OUT);

		// The target is the general user resource followed by the ME resource, with no user id in
		// the path.
		this.query = RestResource._URL_PREFIX.getResource() + server.getUrl() + "/" + RestResource.GENERAL_USER.getResource()
				+ "/" + RestResource.ME.getResource();
		final RestClient client = new RestClient(this.query);
		
		// mode 2 changes the in-app name, mode 1 the avatar
		client.AddParam(Parameter.MODE.toString(), String.valueOf((mode == Mode.CHANGE_IN_APP_NAME) ? 2 : 1));
		// Avatar mode always sends the avatar id, even -1. Name mode sends the name only when it
		// is not null; with a null name the server gets the mode without a name.
		if (mode == Mode.CHANGE_IN_APP_AVATAR) {
			client.AddParam(Parameter.INAPP_AVATAR_ID.toString(), String.valueOf(avatarId));
		} else if (mode == Mode.CHANGE_IN_APP_NAME && inAppName != null) {
			client.AddParam(Parameter.INAPP_NAME.toString(), inAppName);
		}
		// The e-mail and VIP flag are independent of mode and are sent whenever they are non-null;
		// only the name-and-email factory can supply them.
		if (email != null) {
			client.AddParam(Parameter.EMAIL.toString(), email);
		}
		if(hideVipLevel != null){
			// String.valueOf on the Boolean sends the text true or false.
			client.AddParam(Parameter.HIDEVIPLEVEL.toString(), String.valueOf(hideVipLevel));
		}
		// The access code is read now, at construction, not when the request is sent.
		client.AddParam(Parameter.ACCESS_CODE.toString(), CommonApplication.getInstance().getMainResponse().access_code);
		client.AddParam(Parameter.UDID.toString(), Constants.UDID);
		client.AddParam(Parameter.PLATFORM.toString(), Constants.PLATFORM.getId());
		client.AddParam(Parameter.GAME_ID.toString(), Constants.GAME_ID.getId());
		client.AddParam(Parameter.GAME_SUB_ID.toString(), Constants.GAME_SUB_ID.getId());
		client.AddParam(Parameter.GAME_VERSION_NAME.toString(), Constants.GAME_VERSION_NAME);
		client.AddParam(Parameter.GAME_VERSION_NUMBER.toString(), Constants.GAME_VERSION_NUMBER);
		client.AddParam(Parameter.GAME_PACKAGE.toString(), Constants.GAME_PACKAGE);
		client.AddParam(Parameter.API_VERSION_NAME.toString(), Constants.API_VERSION_NAME);
		client.AddParam(Parameter.API_VERSION_NUMBER.toString(), Constants.API_VERSION_NUMBER);

		this.client = client;

		this.gson = new Gson();
	}

	public static EditGeneralUserRequest createChangeAvatarIdRequest(int avatarId) {
		return new EditGeneralUserRequest(Constants.REST_SERVER, Mode.CHANGE_IN_APP_AVATAR, null, null, null, avatarId);
	}

	public static EditGeneralUserRequest createChangeInAppNameAndEmailRequest(final String inAppName, final String email, final Boolean hideVipLevel) {
		// Passes -1 as the avatar id because name mode never sends it.
		return new EditGeneralUserRequest(Constants.REST_SERVER, Mode.CHANGE_IN_APP_NAME, inAppName, email, hideVipLevel, -1);
	}

	public static EditGeneralUserRequest createChangeInAppNameToDefaultRequest() {
		// With every optional field null, this request sends only mode 2 and the common
		// parameters.
		return new EditGeneralUserRequest(Constants.REST_SERVER, Mode.CHANGE_IN_APP_NAME, null,  null, null, -1);
	}
	
	public static EditGeneralUserRequest createPutFacebookAvatarRequest() {
		// Avatar mode with id -1, so the request carries an avatar id of -1 and no name, e-mail or
		// VIP flag.
		return new EditGeneralUserRequest(Constants.REST_SERVER, Mode.CHANGE_IN_APP_AVATAR, null,  null, null, -1);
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
