/*
 * Carries a raw integer status code plus a list of friend entries; the nested enum turns that code
 * into a named outcome through valueOf(int).
 */
package com.brisaro.common.platform.responses;

import java.util.List;

public class FacebookFriendsResponse {
	public int code;

	public List<FacebookFriendResponse> facebookFriendsResponse;
	
	public static enum FacebookFriendsResponseCode {
		SUCCESS,
		AUTHENTICATION_FAILED,
		MAIN_API_CALL_OBJECT_IS_NOT_FOUND,
		MISSING_FIELDS,
		FACEBOOK_ACCESS_TOKEN_IS_NO_LONGER_VALID, 	
		FACEBOOK_ACCESS_IS_CURRENTLY_UNAVAILABLE,
		UNRECOGNIZED;
		
		/**
		 * Maps the numeric code to a constant, e.g. 107 gives
		 * FACEBOOK_ACCESS_TOKEN_IS_NO_LONGER_VALID; this overload sits beside the enum's built-in
		 * valueOf(String).
		 */
		public static FacebookFriendsResponseCode valueOf(int responseCode) {
			
			FacebookFriendsResponseCode value;
			
			switch(responseCode) {
				case 200: 
					value = FacebookFriendsResponseCode.SUCCESS;
					break;
					
				case 201:
					value = FacebookFriendsResponseCode.MISSING_FIELDS;
					break;
					
				case 101:
					value = FacebookFriendsResponseCode.MAIN_API_CALL_OBJECT_IS_NOT_FOUND;
					break;
					
				case 102:
					value = FacebookFriendsResponseCode.AUTHENTICATION_FAILED;
					break;
					
				case 107:
					value = FacebookFriendsResponseCode.FACEBOOK_ACCESS_TOKEN_IS_NO_LONGER_VALID;
					break;
					
				case 108:
					value = FacebookFriendsResponseCode.FACEBOOK_ACCESS_IS_CURRENTLY_UNAVAILABLE;
					break;
					
				// Any code not listed, such as 0 or 500, yields UNRECOGNIZED rather than an
				// exception.
				default:
					value = FacebookFriendsResponseCode.UNRECOGNIZED;
					break;
			}
			return value;
		}
	}
}
