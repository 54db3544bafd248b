/*
 * Holds only a raw poll code; unlike the other responses, the positive case is 100, not 200.
 */
package com.brisaro.platform.responses;

public class TablePlayerPollResponse {
	
	public enum TablePlayerPollResponseCode {
		TABLE_PLAYER_FOUND,
		TABLE_PLAYER_NOT_FOUND,
		MISSING_FIELDS,
		UNRECOGNIZED;
		
		/**
		 * So a 200 maps to UNRECOGNIZED here, not to TABLE_PLAYER_FOUND.
		 */
		public static TablePlayerPollResponseCode valueOf(int code) {
			switch (code) {
			
				case 100: return TABLE_PLAYER_FOUND;
				
				case 101: return TABLE_PLAYER_NOT_FOUND;
				
				case 201: return MISSING_FIELDS;
				
				default: return UNRECOGNIZED;
			}
		}

	}
	
	public final int code;
	
	public TablePlayerPollResponse(int code) {
		super();
		this.code = code;
	}
	
}
