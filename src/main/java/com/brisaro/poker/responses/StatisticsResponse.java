/*
 * Extends the platform's statistics answer with poker data: a hand-meter flag and one statistics
 * block for each game variant. The constructor fills the inherited common fields and the three
 * blocks. The nested enum turns the numeric answer code into a constant.
 */
package com.brisaro.poker.responses;


import java.util.Date;

public class StatisticsResponse extends com.brisaro.common.platform.responses.StatisticsResponse{

	public enum StatisticsResponse_1Code{

		/**
		 * SUCCESS, 200
		 */
		SUCCESS,

		/**
		 * STATISTICS_IS_NOT_FOUND, 101
		 */
		STATISTICS_IS_NOT_FOUND,

		/**
		 * MISSING_FIELDS, 201
		 */
		MISSING_FIELDS,

		UNRECOGNIZED;

		/**
		 * Maps the numeric code: 200 gives SUCCESS, 101 STATISTICS_IS_NOT_FOUND and 201
		 * MISSING_FIELDS. Any other value, such as 0, gives UNRECOGNIZED rather than throwing.
		 */
		public static StatisticsResponse_1Code valueOf(int value){

			switch(value){
			case 200:
				return SUCCESS;
			case 101:
				return STATISTICS_IS_NOT_FOUND;
			case 201:
				return MISSING_FIELDS;
			default:
				return UNRECOGNIZED;
			}
		}
	}
	
	/**
	 * The constructor does not set this, so it stays 0 unless assigned afterwards.
	 */
	public int hand_meter_purchased;
	
	public final OmahaHighStatisticsResponse omahaHighStatisticsResponse;
	
	public final OmahaHighLowStatisticsResponse omahaHighLowStatisticsResponse;

	public final TexasHoldemStatisticsResponse texasHoldemStatisticsResponse;
	
	/**
	 * This is the only place the three final game blocks are set; any of them may be null if null
	 * is passed.
	 */
	public StatisticsResponse(
			int _code,
			long _id,
			long _chips,
			int _level,
			float _progress,
			int _row_login_days,
			Date _date_last_login,
			Date _date_gold_member,
			OmahaHighStatisticsResponse _omahaHighStatisticsResponse,
			OmahaHighLowStatisticsResponse _omahaHighLowStatisticsResponse,
			TexasHoldemStatisticsResponse _texasHoldemStatisticsResponse,
			int _platform){
		
		this.code = _code;
		this.id = _id;
		this.chips = _chips;
		this.level = _level;
		this.progress = _progress;
		this.row_login_days = _row_login_days;
		this.date_last_login = _date_last_login;
		this.date_gold_member = _date_gold_member;
		this.omahaHighStatisticsResponse = _omahaHighStatisticsResponse;
		this.omahaHighLowStatisticsResponse = _omahaHighLowStatisticsResponse;
		this.texasHoldemStatisticsResponse = _texasHoldemStatisticsResponse;
		this.platform = _platform;
	}
}
