package com.brisaro.poker.responses;

import com.brisaro.common.platform.responses.GeneralUserLightResponse;

/**
 * One online friend: who, and the table where the friend plays.
 */
public class OnlineFriends {
	/**
	 * Fields are public and non-final, so they can be filled after construction.
	 */
	public GeneralUserLightResponse onlineUserResponse;
	public OnlineUserInfo_1_Response onlineUserInfoResponse;
}
