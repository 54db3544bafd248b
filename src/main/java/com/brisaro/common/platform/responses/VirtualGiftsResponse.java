/*
 * Groups a list of gift entries under one main category with a raw numeric result code, and the
 * nested enum turns that integer into a named outcome.
 */
package com.brisaro.common.platform.responses;

import java.util.List;

public class VirtualGiftsResponse {
	
	public final int code;
	public final int main_category_id;
	public final String main_category_name;
	/**
	 * The list reference is stored as given, so later changes the caller makes to that list show
	 * through this field.
	 */
	public final List<VirtualGiftResponse> virtualGiftsResponse;
		
	public VirtualGiftsResponse(int code,
                                int main_category_id,
                                String main_category_name,
                                List<VirtualGiftResponse> virtualGiftsResponse) {
		this.code = code;
        this.main_category_id = main_category_id;
        this.main_category_name = main_category_name;
		this.virtualGiftsResponse = virtualGiftsResponse;
	}

	public enum VirtualGiftsResponseCode {
		SUCCESS,
		AUTHENTICATION_FAILED,
		MISSING_FIELDS,
		UNRECOGNIZED;


	    /**
	     * Overloads the implicit valueOf(String): 200 gives SUCCESS, 102 gives
	     * AUTHENTICATION_FAILED, 201 gives MISSING_FIELDS, and any other int, such as 404, gives
	     * UNRECOGNIZED.
	     */
	    public static VirtualGiftsResponseCode valueOf(int code) {
	        VirtualGiftsResponseCode virtualGiftsResponseCode;

	        switch(code) {
	            case 200:
	                virtualGiftsResponseCode = SUCCESS;
	                break;

	            case 102:
	                virtualGiftsResponseCode = AUTHENTICATION_FAILED;
	                break;

	            case 201:
	                virtualGiftsResponseCode = MISSING_FIELDS;
	                break;

	            default:
	                virtualGiftsResponseCode = UNRECOGNIZED;
	                break;
	        }

	        return virtualGiftsResponseCode;
	    }
	}
}
