/*
 * Immutable pair of a status code and a favorite status; FavoriteStatusResponseCode.valueOf(int)
 * converts the code into one of five outcomes.
 */
package com.brisaro.common.platform.responses;

import com.brisaro.common.platform.responses.enumerations.FavoriteStatus;

public class FavoriteStatusResponse {
	public final int code;

	public final FavoriteStatus favorite_status;

	public FavoriteStatusResponse(int code, FavoriteStatus favorite_status) {
		this.code = code;
		this.favorite_status = favorite_status;
	}
	
	public static enum FavoriteStatusResponseCode {
		SUCCESS,
		AUTHENTICATION_FAILED,
		GENERAL_USER_IS_NOT_FOUND,
		MISSING_FIELDS,
		UNRECOGNIZED;
		
		/**
		 * 200 is success, 201 missing fields, 101 user not found, 102 authentication failed; 200
		 * and 201 carry the same meaning in every response enum here.
		 */
		public static FavoriteStatusResponseCode valueOf(int responseCode) {
			
			FavoriteStatusResponseCode value;
			
			switch(responseCode) {
				case 200: 
					value = FavoriteStatusResponseCode.SUCCESS;
					break;
					
				case 201:
					value = FavoriteStatusResponseCode.MISSING_FIELDS;
					break;
					
				case 101:
					value = FavoriteStatusResponseCode.GENERAL_USER_IS_NOT_FOUND;
					break;
					
				case 102:
					value = FavoriteStatusResponseCode.AUTHENTICATION_FAILED;
					break;
					
				// Unlisted codes fall back to UNRECOGNIZED, so callers never get null.
				default:
					value = FavoriteStatusResponseCode.UNRECOGNIZED;
					break;
			}
			return value;
		}
	}
}
