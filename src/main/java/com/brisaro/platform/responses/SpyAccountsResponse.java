/*
 * Raw code plus four int flags, is_abzorba, is_facebook, is_guest and is_papaya; the nested enum
 * knows only 200 and 201, so every other code reads as UNRECOGNIZED.
 */
package com.brisaro.platform.responses;

public class SpyAccountsResponse {
	
	public enum SpyAccountsResponseCode {
		SUCCESS,
		MISSING_FIELDS,
		UNRECOGNIZED;
		
		public static SpyAccountsResponseCode valueOf(int code) {
			switch (code) {
			
				case 200: return SUCCESS;
				
				case 201: return MISSING_FIELDS;
				
				default: return UNRECOGNIZED;
			}
		}

	}
	
	public final int code;
	/**
	 * The flags are plain ints, so nothing limits them to 0 and 1.
	 */
	public final int is_abzorba;
	public final int is_facebook;
	public final int is_guest;
	public final int is_papaya;
	
	public SpyAccountsResponse(int code, int is_abzorba, int is_facebook,
			int is_guest, int is_papaya) {
		super();
		this.code = code;
		this.is_abzorba = is_abzorba;
		this.is_facebook = is_facebook;
		this.is_guest = is_guest;
		this.is_papaya = is_papaya;
	}

}
