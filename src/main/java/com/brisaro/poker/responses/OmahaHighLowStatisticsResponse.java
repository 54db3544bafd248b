/*
 * Counters for Omaha High-Low play: hands played, won, won without showdown and lost, how often
 * each betting action was taken, the total amount bet, the largest wins with a high and with a low
 * hand, and the best high and best low hand. Compared with OmahaHighStatisticsResponse, it adds
 * the low-hand maximum and the best low hand.
 */
package com.brisaro.poker.responses;

public class OmahaHighLowStatisticsResponse {
	
	public final long handsPlayed;
	public final long handsWon;
	public final long handsWonWithoutShowdown;
	public final long handsLost;
	public final long timesCheck;
	public final long timesFold;
	public final long timesCall;
	public final long timesAllIn;
	public final long timesBet;
	public final long timesRaise;
	public final long totalAmountBetted;
	public final long maximumAmountWonWithHighHand;
	public final long maximumAmountWonWithLowHand;
	public final HandRepresentationResponse omahaHighLowBestHighHandRepresentationResponse;
	public final HandRepresentationResponse omahaHighLowBestLowHandRepresentationResponse;

	/**
	 * Fifteen positional parameters, thirteen of them consecutive longs before the two hand
	 * objects; the compiler cannot catch a swap such as timesBet with timesRaise, so call sites
	 * must keep this exact order.
	 */
	public OmahaHighLowStatisticsResponse(long handsPlayed, long handsWon,
			long handsWonWithoutShowdown, long handsLost, long timesCheck,
			long timesFold, long timesCall, long timesAllIn, long timesBet,
			long timesRaise, long totalAmountBetted,
			long maximumAmountWonWithHighHand,
			long maximumAmountWonWithLowHand,
			HandRepresentationResponse omahaHighLowBestHighHandRepresentationResponse,
			HandRepresentationResponse omahaHighLowBestLowHandRepresentationResponse) {
		super();
		this.handsPlayed = handsPlayed;
		this.handsWon = handsWon;
		this.handsWonWithoutShowdown = handsWonWithoutShowdown;
		this.handsLost = handsLost;
		this.timesCheck = timesCheck;
		this.timesFold = timesFold;
		this.timesCall = timesCall;
		this.timesAllIn = timesAllIn;
		this.timesBet = timesBet;
		this.timesRaise = timesRaise;
		this.totalAmountBetted = totalAmountBetted;
		this.maximumAmountWonWithHighHand = maximumAmountWonWithHighHand;
		this.maximumAmountWonWithLowHand = maximumAmountWonWithLowHand;
		this.omahaHighLowBestHighHandRepresentationResponse = omahaHighLowBestHighHandRepresentationResponse;
		this.omahaHighLowBestLowHandRepresentationResponse = omahaHighLowBestLowHandRepresentationResponse;
	}

}
