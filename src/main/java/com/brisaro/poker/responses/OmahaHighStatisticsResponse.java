/*
 * Counters for Omaha High play: hands played, won, won without showdown and lost, how often each
 * betting action was taken, the total amount bet, the largest win with a high hand and the best
 * high hand. All fields are final and set once.
 */
package com.brisaro.poker.responses;

public class OmahaHighStatisticsResponse {
	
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
	public final HandRepresentationResponse omahaHighBestHighHandRepresentationResponse;

	/**
	 * Twelve long parameters come first in field order, then the hand object; swapping two longs,
	 * such as handsWon and handsLost, compiles without complaint.
	 */
	public OmahaHighStatisticsResponse(long handsPlayed, long handsWon,
			long handsWonWithoutShowdown, long handsLost, long timesCheck,
			long timesFold, long timesCall, long timesAllIn, long timesBet,
			long timesRaise, long totalAmountBetted,
			long maximumAmountWonWithHighHand,
			HandRepresentationResponse omahaHighBestHighHandRepresentationResponse) {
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
		this.omahaHighBestHighHandRepresentationResponse = omahaHighBestHighHandRepresentationResponse;
	}

}
