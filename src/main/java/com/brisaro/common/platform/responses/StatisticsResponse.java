package com.brisaro.common.platform.responses;

import java.util.Date;

/**
 * Per-user statistics common to the games; each game's subclass adds its own blocks.
 */
public class StatisticsResponse {
	
	public enum StatisticsResponseCode {
		SUCCESS,
		STATISTICS_IS_NOT_FOUND,
		MISSING_FIELDS,
		UNRECOGNIZED;
		
		public static StatisticsResponseCode valueOf(int code) {
			switch (code) {
			
				case 200: return SUCCESS;
				
				// 101 means there are no statistics, so the variant blocks may be null.
				case 101: return STATISTICS_IS_NOT_FOUND;

				case 201: return MISSING_FIELDS;
				
				default: return UNRECOGNIZED;
			}
		}

	}
	
	public int code;
	public long id;
	public long chips;
	public int level;
	public float progress;
	/**
	 * A count of consecutive login days.
	 */
	public int row_login_days;
	public Date date_last_login;
	/**
	 * The Date fields are held by reference, and date_gold_member may be null for users who are
	 * not members.
	 */
	public Date date_gold_member;
	public int platform;
	
	/** The poker blocks are in the game's own subclass. */
	public StatisticsResponse() {
	}
	
}
