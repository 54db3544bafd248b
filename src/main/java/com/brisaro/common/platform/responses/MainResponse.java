package com.brisaro.common.platform.responses;

import com.brisaro.common.platform.responses.enumerations.UserType;

import java.util.List;

/**
 * The main payload of a logged-in player, filled from JSON; subclasses add a game's own fields.
 */
public class MainResponse {
	
	/**
	 * Success is 200 and missing fields is 201, while the 1xx codes report a specific failure.
	 */
	public enum MainResponseCode {
		SUCCESS,
		MISSING_FIELDS,
		GENERAL_USER_NOT_FOUND,
		UNRECOGNIZED;
		
		/**
		 * Unknown codes fall back to UNRECOGNIZED, so adding a server code means adding a case
		 * here.
		 */
		public static MainResponseCode valueOf(int code) {
			switch (code) {
			
				case 200: return SUCCESS;
				
				case 101: return GENERAL_USER_NOT_FOUND;
				
				case 201: return MISSING_FIELDS;
				
				default: return UNRECOGNIZED;
			}
		}

	}
	
	/**
	 * Read it through MainResponseCode.valueOf(int).
	 */
	public int code;
	public long general_uid;
	public UserType userType;
	public String access_code;
	public String name;
	public int level;
	/**
	 * Kept as a float separate from level, so a fraction toward the next level can be carried.
	 */
	public float progress;
	public int chips_bonus;
	/**
	 * chips and diamonds are longs, while their bonus fields are ints.
	 */
	public long chips;
	public int diamonds_bonus;
	public long diamonds;
	/**
	 * Stored as an int flag, not a boolean.
	 */
	public int gold_member;
	public int new_friend_requests;
	public int new_private_messages;
	public int new_notifications;
	public int cross_ads;
	public int update_version;
	public int reward_chips_invite_friend;
	/**
	 * Gson fills the list, and it stays null if the JSON has no gameServersResponse field.
	 */
	public List<GameServerResponse> gameServersResponse;
	/**
	 * Milliseconds that must pass between two offline instant offers.
	 */
	public long offline_instant_offer_interval;

}
