/*
 * Pairs a raw status code with a list of PaypalPricePointResponse entries, and the nested enum
 * turns the int into a named outcome.
 */
package com.brisaro.common.platform.responses;

import java.util.List;

public class PaypalPricePointsResponse {
	
	public enum PaypalPricePointsResponseCode {
		
		SUCCESS,
		AUTHENTICATION_FAILED,
		MISSING_FIELDS,
		UNRECOGNIZED;
		
		/**
		 * Overloads the name-based valueOf(String) that every enum has; any code not listed, such
		 * as 404, gives UNRECOGNIZED.
		 */
		public static PaypalPricePointsResponseCode valueOf(int code) {
			switch (code) {
			
				case 200: return SUCCESS;
				
				case 102: return AUTHENTICATION_FAILED;
				
				case 201: return MISSING_FIELDS;
				
				default: return UNRECOGNIZED;
			}
		}
		
	}

	public final int code;
	public final List<PaypalPricePointResponse> paypalPricePointsResponse;
	
	public PaypalPricePointsResponse(int code,
			List<PaypalPricePointResponse> paypalPricePointsResponse) {
		super();
		this.code = code;
		this.paypalPricePointsResponse = paypalPricePointsResponse;
	}
	
}
