/*
 * Pairs a mutable status code with a list of price points; the nested enum decodes the code.
 */
package com.brisaro.common.platform.responses;

import java.util.List;

public class GoogleCheckoutPricePointsResponse {
	public int code;

	public List<GoogleCheckoutPricePointResponse> googleCheckoutPricePointsResponse;
	
	public static enum GoogleCheckoutPricePointsResponseCode {
		SUCCESS,		
		AUTHENTICATION_FAILED,
		MISSING_FIELDS,
		UNRECOGNIZED;
		
		/**
		 * Only 200, 201 and 102 are recognized. 101 and 103, which have meanings in the general
		 * checkout enum, return UNRECOGNIZED here.
		 */
		public static GoogleCheckoutPricePointsResponseCode valueOf(int responseCode) {
			
			GoogleCheckoutPricePointsResponseCode value;
			
			switch(responseCode) {
				case 200: 
					value = GoogleCheckoutPricePointsResponseCode.SUCCESS;
					break;
					
				case 201:
					value = GoogleCheckoutPricePointsResponseCode.MISSING_FIELDS;
					break;
					
				case 102:
					value = GoogleCheckoutPricePointsResponseCode.AUTHENTICATION_FAILED;
					break;
					
				default:
					value = GoogleCheckoutPricePointsResponseCode.UNRECOGNIZED;
					break;
			}
			return value;
		}
	}
}
