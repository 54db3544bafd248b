/*
 * Holds only a mutable status code; its nested enum decodes that code for checkout-related calls.
 */
package com.brisaro.common.platform.responses;

public class GeneralGoogleCheckoutResponse {
	public int code;
	
	
	public static enum GeneralGoogleCheckoutResponseCode {
		SUCCESS,		
		MAIN_API_CALL_OBJECT_IS_NOT_FOUND,
		PURCHASE_STANGE_CHANGED_HAS_ALREADY_PROCESSED,
		AUTHENTICATION_FAILED,
		MISSING_FIELDS,
		UNRECOGNIZED;
		
		/**
		 * Adds 103 to the common table, mapping it to the already-processed purchase state; 101
		 * here means the main API call object was not found.
		 */
		public static GeneralGoogleCheckoutResponseCode valueOf(int responseCode) {
			
			GeneralGoogleCheckoutResponseCode value;
			
			switch(responseCode) {
				case 200: 
					value = GeneralGoogleCheckoutResponseCode.SUCCESS;
					break;
					
				case 201:
					value = GeneralGoogleCheckoutResponseCode.MISSING_FIELDS;
					break;
					
				case 101:
					value = GeneralGoogleCheckoutResponseCode.MAIN_API_CALL_OBJECT_IS_NOT_FOUND;
					break;
					
				case 103:
					value = GeneralGoogleCheckoutResponseCode.PURCHASE_STANGE_CHANGED_HAS_ALREADY_PROCESSED;
					break;
					
				case 102:
					value = GeneralGoogleCheckoutResponseCode.AUTHENTICATION_FAILED;
					break;
					
				// Unknown codes map to UNRECOGNIZED, never null.
				default:
					value = GeneralGoogleCheckoutResponseCode.UNRECOGNIZED;
					break;
			}
			return value;
		}
	}
}
