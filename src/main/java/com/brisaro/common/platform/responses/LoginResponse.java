package com.brisaro.common.platform.responses;

import java.util.List;

/**
 * Result of a login call: the raw numeric code plus the access code the server hands
 * back, which may be null when the code is not a success.
 */
public class LoginResponse {

	public enum LoginResponseCode {
		SUCCESS,
		WRONG_PASSWORD,
		WRONG_USERNAME,
		USERNAME_EXISTS,
		EMAIL_EXISTS,
		UDID_IS_ALREADY_REGISTERED,
		FACEBOOK_ACCESS_TOKEN_IS_NO_LONGER_VALID,
		FACEBOOK_LOGIN_CURRENTLY_UNAVAILABLE,
		MISSING_FIELDS,
		UNRECOGNIZED;
		
		/**
		 * Maps the numeric wire code to a constant; any code not listed here, including 105,
		 * becomes UNRECOGNIZED instead of throwing.
		 */
		public static LoginResponseCode valueOf(int code) {
			switch (code) {
			
				case 200: return SUCCESS;
				
				case 101: return WRONG_PASSWORD;
				case 102: return WRONG_USERNAME;
				case 103: return USERNAME_EXISTS;
				case 104: return EMAIL_EXISTS;
				case 106: return UDID_IS_ALREADY_REGISTERED;
				case 107: return FACEBOOK_ACCESS_TOKEN_IS_NO_LONGER_VALID;
				case 108: return FACEBOOK_LOGIN_CURRENTLY_UNAVAILABLE;
				
				case 201: return MISSING_FIELDS;
				
				default: return UNRECOGNIZED;
			}
		}

	}
	
	public final int code;
	public final String access_code;
	public List<ReleasedAppResponse> releasedAppsResponse;
	public String facebookPageId;
	public String facebookPageUrl;
	public String gameMarketUrl;
	public String feedbackEmail;
	
	
	public LoginResponse(int code, String access_code) {
		super();
		this.code = code;
		this.access_code = access_code;
	}

}
