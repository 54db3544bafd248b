/*
 * Generic result holding just a status code. GeneralResponseCode decodes it across the largest set
 * of outcomes among these enums, from missing fields to account and balance errors.
 */
package com.brisaro.common.platform.responses;

public class GeneralResponse {
	public final int code;

	public GeneralResponse(int code) {
		this.code = code;
	}

	public static enum GeneralResponseCode {
		SUCCESS,
		MISSING_FIELDS,
		GENERAL_USER_NOT_FOUND,
		EMAIL_DOESNT_EXIST,
		THERE_IS_NOT_ANY_ANDROID_C2DM_REGISTRATION_WHILE_REGISTER_EDIT,
		FACEBOOK_ACCESS_TOKEN_IS_NO_LONGER_VALID, 
		FACEBOOK_ACCESS_IS_CURRENTLY_UNAVAILABLE,
		INVALID_USER_NAME,
		NOT_ENOUGH_DIAMONDS,
		UNRECOGNIZED;
		
		/**
		 * Covers 200, 201 and 101, plus the run 105 to 110. Here 101 means user not found, whereas
		 * the checkout and friends enums use 101 for a missing API call object.
		 */
		public static GeneralResponseCode valueOf(int responseCode) {
			
			GeneralResponseCode value;
			
			switch(responseCode) {
				case 200: 
					value = GeneralResponseCode.SUCCESS;
					break;
					
				case 201:
					value = GeneralResponseCode.MISSING_FIELDS;
					break;
					
				case 101:
					value = GeneralResponseCode.GENERAL_USER_NOT_FOUND;
					break;
					
				case 105:
					value = GeneralResponseCode.EMAIL_DOESNT_EXIST;
					break;
					
				case 106:
					value = GeneralResponseCode.THERE_IS_NOT_ANY_ANDROID_C2DM_REGISTRATION_WHILE_REGISTER_EDIT;
					break;
				
				case 107:
					value = GeneralResponseCode.FACEBOOK_ACCESS_TOKEN_IS_NO_LONGER_VALID;
					break;
					
				case 108:
					value = GeneralResponseCode.FACEBOOK_ACCESS_IS_CURRENTLY_UNAVAILABLE;
					break;
					
				case 109:
					value = GeneralResponseCode.INVALID_USER_NAME;
					break;
					
				case 110: 
					value = GeneralResponseCode.NOT_ENOUGH_DIAMONDS;
					break;
				
				// 102 and 103 are not handled here, so they come back as UNRECOGNIZED even though
				// other enums give them meaning.
				default:
					value = GeneralResponseCode.UNRECOGNIZED;
					break;
			}
			return value;
		}
	}
}
