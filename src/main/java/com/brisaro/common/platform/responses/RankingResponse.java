/*
 * Ranking result: a raw code, a total_rankings count and a list of GeneralUserProfileResponse
 * entries, with the nested enum naming the code.
 */
package com.brisaro.common.platform.responses;

import java.util.List;

public class RankingResponse {
	
	public enum RankingResponseCode {
		SUCCESS,
		MISSING_FIELDS,
		AUTHENTICATION_FAILED,
		NOT_VALID_FACEBOOK_TOKEN,
		UNRECOGNIZED;
		
		/**
		 * 107 gives NOT_VALID_FACEBOOK_TOKEN and 102 gives AUTHENTICATION_FAILED; any other
		 * unlisted code gives UNRECOGNIZED.
		 */
		public static RankingResponseCode valueOf(int code) {
			switch (code) {
			
				case 200: return SUCCESS;
				
				case 201: return MISSING_FIELDS;
				
				case 102: return AUTHENTICATION_FAILED;
				case 107: return NOT_VALID_FACEBOOK_TOKEN;
				
				default: return UNRECOGNIZED;
			}
		}

	}
	
	public final int code;
	/**
	 * Passed in apart from the list and never compared with its size.
	 */
	public final int total_rankings;
	public final List<GeneralUserProfileResponse> generalUserProfilesResponse;
	
	public RankingResponse(int code, int total_rankings,
			List<GeneralUserProfileResponse> generalUserProfilesResponse) {
		super();
		this.code = code;
		this.total_rankings = total_rankings;
		this.generalUserProfilesResponse = generalUserProfilesResponse;
	}

}
