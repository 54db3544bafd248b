/*
 * Statistics for one account: a raw code, id, chips, level and progress, row_login_days and two
 * dates, plus one statistics object each for Omaha High, Omaha High-Low and Texas Hold'em. The
 * nested enum names the code, and here 101 means STATISTICS_IS_NOT_FOUND.
 */
package com.brisaro.platform.responses;

import java.util.Date;

public class StatisticsResponse_1 {
	
	public enum StatisticsResponse_1Code {
		SUCCESS,
		STATISTICS_IS_NOT_FOUND,
		MISSING_FIELDS,
		UNRECOGNIZED;
		
		public static StatisticsResponse_1Code valueOf(int code) {
			switch (code) {
			
				case 200: return SUCCESS;
				
				case 101: return STATISTICS_IS_NOT_FOUND;

				case 201: return MISSING_FIELDS;
				
				default: return UNRECOGNIZED;
			}
		}

	}
	
	public final int code;
	public final long id;
	public final long chips;
	public final int level;
	public final float progress;
	public final int row_login_days;
	/**
	 * These references are final, but Date is mutable, so calling setTime on a shared instance
	 * still changes what this object reports.
	 */
	public final Date date_last_login;
	public final Date date_gold_member;
	/**
	 * Each per-game object is stored as passed; the constructor checks none of them, so any may be
	 * null.
	 */
	public final OmahaHighStatisticsResponse omahaHighStatisticsResponse;
	public final OmahaHighLowStatisticsResponse omahaHighLowStatisticsResponse;
	public final TexasHoldemStatisticsResponse texasHoldemStatisticsResponse;
	
	public StatisticsResponse_1(int code, long id, long chips, int level,
			float progress, int row_login_days, Date date_last_login, Date date_gold_member,
			OmahaHighStatisticsResponse omahaHighStatisticsResponse,
			OmahaHighLowStatisticsResponse omahaHighLowStatisticsResponse,
			TexasHoldemStatisticsResponse texasHoldemStatisticsResponse) {
		super();
		this.code = code;
		this.id = id;
		this.chips = chips;
		this.level = level;
		this.progress = progress;
		this.row_login_days = row_login_days;
		this.date_last_login = date_last_login;
		this.date_gold_member = date_gold_member;
		this.omahaHighStatisticsResponse = omahaHighStatisticsResponse;
		this.omahaHighLowStatisticsResponse = omahaHighLowStatisticsResponse;
		this.texasHoldemStatisticsResponse = texasHoldemStatisticsResponse;
	}
	
}
