/*
 * Immutable result of a registration poll: a status code and a separate status integer, with an
 * enum that decodes only the code.
 */
package com.brisaro.platform.responses;

public class AndroidC2DMRegistrationPollResponse {
	public final int code;
	public final int status;

	public AndroidC2DMRegistrationPollResponse(int code, int status) {
		this.code = code;
		this.status = status;
	}
	
	public static enum AndroidC2DMRegistrationPollResponseCode {
		SUCCESS,
		MISSING_FIELDS,
		THERE_IS_NOT_ANY_ANDROID_C2DM_REGISTRATION_WHILE_REGISTER_EDIT,
		UNRECOGNIZED;
		
		/**
		 * Recognizes 200, 201 and 106, giving them the same meanings GeneralResponseCode does. All
		 * other codes, 101 and 102 included, return UNRECOGNIZED.
		 */
		public static AndroidC2DMRegistrationPollResponseCode valueOf(int responseCode) {
			
			AndroidC2DMRegistrationPollResponseCode value;
			
			switch(responseCode) {
				case 200: 
					value = AndroidC2DMRegistrationPollResponseCode.SUCCESS;
					break;
					
				case 201:
					value = AndroidC2DMRegistrationPollResponseCode.MISSING_FIELDS;
					break;
					
				case 106:
					value = AndroidC2DMRegistrationPollResponseCode.THERE_IS_NOT_ANY_ANDROID_C2DM_REGISTRATION_WHILE_REGISTER_EDIT;
					break;
					
				default:
					value = AndroidC2DMRegistrationPollResponseCode.UNRECOGNIZED;
					break;
			}
			return value;
		}
	}
}
