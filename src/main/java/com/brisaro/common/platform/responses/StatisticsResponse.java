/*
 * Holds one user's statistics record in public fields, next to a status code that
 * StatisticsResponseCode.valueOf turns from its number into a constant. The fields are filled
 * either one by one after the empty constructor or all at once through the full one.
 */
package com.brisaro.common.platform.responses;

import java.util.Date;

/**
 * Per-user statistics; a game's subclass adds one block for each of its variants.
 */
public class StatisticsResponse {
	
	public enum StatisticsResponseCode {
		SUCCESS,
		STATISTICS_IS_NOT_FOUND,
		MISSING_FIELDS,
		UNRECOGNIZED;
		
		/**
		 * Overloads the enum's name-based valueOf with a numeric one: 200 gives SUCCESS, 101
		 * STATISTICS_IS_NOT_FOUND, 201 MISSING_FIELDS, and any other number, such as 404, gives
		 * UNRECOGNIZED.
		 */
		public static StatisticsResponseCode valueOf(int code) {
			switch (code) {
			
				case 200: return SUCCESS;
				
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
	public int row_login_days;
	public Date date_last_login;
	public Date date_gold_member;
	public int platform;
	
	public StatisticsResponse() {
	}

	/**
	 * This constructor takes no platform argument, so platform keeps its default of 0.
	 */
	public StatisticsResponse(int code, long id, long chips, int level,
			float progress, int row_login_days, Date date_last_login, Date date_gold_member) {
		super();
		this.code = code;
		this.id = id;
		this.chips = chips;
		this.level = level;
		this.progress = progress;
		this.row_login_days = row_login_days;
		this.date_last_login = date_last_login;
		this.date_gold_member = date_gold_member;
	}
	
}
