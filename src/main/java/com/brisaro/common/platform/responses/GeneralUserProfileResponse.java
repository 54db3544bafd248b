/*
 * Aggregates one user's profile: gold-member, favorite and friendship statuses, online state,
 * online info, the light user record and statistics. Those parts are final and supplied together
 * through the constructor. The trophy counts and ranking positions are plain mutable ints assigned
 * afterwards. The nested enum decodes code, where 101 means no statistics.
 */
package com.brisaro.common.platform.responses;

import com.brisaro.common.platform.responses.enumerations.FavoriteStatus;
import com.brisaro.common.platform.responses.enumerations.FriendshipStatus;
import com.brisaro.common.platform.responses.enumerations.GoldMemberStatus;
import com.brisaro.common.platform.responses.enumerations.OnlineOfflineStatus;
import com.brisaro.poker.responses.OnlineUserInfo_1_Response;

public class GeneralUserProfileResponse {
	public final int code;

	public final GoldMemberStatus gold_member_status;
	
	public final FavoriteStatus favorite_status;
	
	public final FriendshipStatus friendship_status;
	
	public final OnlineOfflineStatus  onlineOfflineStatus;
	
	public final OnlineUserInfo_1_Response onlineUserInfoResponse;

	public final GeneralUserLightResponse generalUserLightResponse;
	
	public final StatisticsResponse statisticsResponse;

	/** Weekly series trophies and the two ranking positions. */
	public int goldTrophies, silverTrophies, bronzeTrophies;
	public int leaderboardPosition, hallOfFamePosition;
	
	/**
	 * Does not set the five trophy and position ints; they stay at Java's default 0, so a 0 can
	 * mean either unset or a real zero.
	 */
	public GeneralUserProfileResponse(int code,
			GoldMemberStatus gold_member_status,
			FavoriteStatus favorite_status, FriendshipStatus friendship_status,
			OnlineOfflineStatus onlineOfflineStatus,
			OnlineUserInfo_1_Response onlineUserInfoResponse,
			GeneralUserLightResponse generalUserLightResponse,
			StatisticsResponse statisticsResponse) {
		this.code = code;
		this.gold_member_status = gold_member_status;
		this.favorite_status = favorite_status;
		this.friendship_status = friendship_status;
		this.onlineOfflineStatus = onlineOfflineStatus;
		this.onlineUserInfoResponse = onlineUserInfoResponse;
		this.generalUserLightResponse = generalUserLightResponse;
		this.statisticsResponse = statisticsResponse;
	}

	public static enum GeneralUserProfileResponseCode {
		SUCCESS,
		NO_STATISTICS,
		MISSING_FIELDS,
		UNRECOGNIZED;
		
		/**
		 * Here 101 maps to NO_STATISTICS rather than to a lookup failure, and 102 is not handled,
		 * so it yields UNRECOGNIZED.
		 */
		public static GeneralUserProfileResponseCode valueOf(int responseCode) {
			
			GeneralUserProfileResponseCode value;
			
			switch(responseCode) {
				case 200: 
					value = GeneralUserProfileResponseCode.SUCCESS;
					break;
					
				case 201:
					value = GeneralUserProfileResponseCode.MISSING_FIELDS;
					break;
					
				case 101:
					value = GeneralUserProfileResponseCode.NO_STATISTICS;
					break;
					
				default:
					value = GeneralUserProfileResponseCode.UNRECOGNIZED;
					break;
			}
			return value;
		}
	}
}
