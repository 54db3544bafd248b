package com.brisaro.platform.responses;

import com.brisaro.platform.responses.enumerations.FavoriteStatus;
import com.brisaro.platform.responses.enumerations.FriendshipStatus;
import com.brisaro.platform.responses.enumerations.GoldMemberStatus;
import com.brisaro.platform.responses.enumerations.OnlineOfflineStatus;

/**
 * Profile bundle; the nested parts may be null when the code is not SUCCESS.
 */
public class GeneralUserProfile_1_Response {
	public final int code;

	public final GoldMemberStatus gold_member_status;
	
	public final FavoriteStatus favorite_status;
	
	public final FriendshipStatus friendship_status;
	
	public final OnlineOfflineStatus  onlineOfflineStatus;
	
	public final OnlineUserInfo_1_Response onlineUserInfoResponse;

	public final GeneralUserLightResponse generalUserLightResponse;
	
	/**
	 * Can be absent when the code maps to NO_STATISTICS.
	 */
	public final StatisticsResponse_1 statisticsResponse_1;
	
	public GeneralUserProfile_1_Response(int code,
			GoldMemberStatus gold_member_status,
			FavoriteStatus favorite_status, FriendshipStatus friendship_status,
			OnlineOfflineStatus onlineOfflineStatus,
			OnlineUserInfo_1_Response onlineUserInfoResponse,
			GeneralUserLightResponse generalUserLightResponse,
			StatisticsResponse_1 statisticsResponse_1) {
		this.code = code;
		this.gold_member_status = gold_member_status;
		this.favorite_status = favorite_status;
		this.friendship_status = friendship_status;
		this.onlineOfflineStatus = onlineOfflineStatus;
		this.onlineUserInfoResponse = onlineUserInfoResponse;
		this.generalUserLightResponse = generalUserLightResponse;
		this.statisticsResponse_1 = statisticsResponse_1;
	}

	public static enum GeneralUserProfile_1_ResponseCode {
		SUCCESS,
		NO_STATISTICS,
		MISSING_FIELDS,
		UNRECOGNIZED;
		
		/**
		 * In this table 101 means NO_STATISTICS, not user or object not found as in the other
		 * responses; unlisted numbers give UNRECOGNIZED.
		 */
		public static GeneralUserProfile_1_ResponseCode valueOf(int responseCode) {
			
			GeneralUserProfile_1_ResponseCode value;
			
			switch(responseCode) {
				case 200: 
					value = GeneralUserProfile_1_ResponseCode.SUCCESS;
					break;
					
				case 201:
					value = GeneralUserProfile_1_ResponseCode.MISSING_FIELDS;
					break;
					
				// A 101 here still returns a profile code, so callers can show the user without
				// statistics.
				case 101:
					value = GeneralUserProfile_1_ResponseCode.NO_STATISTICS;
					break;
					
				default:
					value = GeneralUserProfile_1_ResponseCode.UNRECOGNIZED;
					break;
			}
			return value;
		}
	}
}
