/*
 * Immutable pair of a status code and a friendship status, with a nested enum that decodes the
 * code into a named result.
 */
package com.brisaro.common.platform.responses;

import com.brisaro.common.platform.responses.enumerations.FriendshipStatus;

public class FriendshipStatusResponse {
	public final int code;

	public final FriendshipStatus friendship_status;

	public FriendshipStatusResponse(int code, FriendshipStatus friendship_status) {
		this.code = code;
		this.friendship_status = friendship_status;
	}
	
	public static enum FriendshipStatusResponseCode {
		SUCCESS,
		AUTHENTICATION_FAILED,
		GENERAL_USER_IS_NOT_FOUND,
		MISSING_FIELDS,
		UNRECOGNIZED;
		
		/**
		 * Same table as the favorite-status enum: 200 success, 201 missing fields, 101 user not
		 * found, 102 authentication failed.
		 */
		public static FriendshipStatusResponseCode valueOf(int responseCode) {
			
			FriendshipStatusResponseCode value;
			
			switch(responseCode) {
				case 200: 
					value = FriendshipStatusResponseCode.SUCCESS;
					break;
					
				case 201:
					value = FriendshipStatusResponseCode.MISSING_FIELDS;
					break;
					
				case 101:
					value = FriendshipStatusResponseCode.GENERAL_USER_IS_NOT_FOUND;
					break;
					
				case 102:
					value = FriendshipStatusResponseCode.AUTHENTICATION_FAILED;
					break;
					
				// Everything else, including negative codes, becomes UNRECOGNIZED instead of
				// throwing, unlike the built-in valueOf(String) for unknown names.
				default:
					value = FriendshipStatusResponseCode.UNRECOGNIZED;
					break;
			}
			return value;
		}
	}
}
