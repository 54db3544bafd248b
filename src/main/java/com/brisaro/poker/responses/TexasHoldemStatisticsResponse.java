/*
 * Immutable snapshot of hand and action counters plus a best-hand representation, built by copying
 * thirteen constructor arguments into public final fields with no checks.
 */
package com.brisaro.poker.responses;

public class TexasHoldemStatisticsResponse {
	
	/**
	 * The counters are stored as given, and nothing enforces that handsWon plus handsLost equals
	 * handsPlayed, so for example 10 played, 6 won and 3 lost is accepted.
	 */
	public final long handsPlayed;
	public final long handsWon;
	public final long handsWonWithoutShowdown;
	public final long handsLost;
	/**
	 * One count per action kind, from check through raise, each a long.
	 */
	public final long timesCheck;
	public final long timesFold;
	public final long timesCall;
	public final long timesAllIn;
	public final long timesBet;
	public final long timesRaise;
	public final long totalAmountBetted;
	public final long maximumAmountWonWithHighHand;
	/**
	 * The reference is stored as given and may be null, since the constructor does not check it.
	 */
	public final HandRepresentationResponse texasHoldemBestHighRepresentationResponse;
	
	public TexasHoldemStatisticsResponse(long handsPlayed,
										 long handsWon,
										 long handsWonWithoutShowdown,
										 long handsLost,
										 long timesCheck,
										 long timesFold,
										 long timesCall,
										 long timesAllIn,
										 long timesBet,
										 long timesRaise,
										 long totalAmountBetted,
										 long maximumAmountWonWithHighHand,
										 HandRepresentationResponse texasHoldemBestHighRepresentationResponse) {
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
		this.texasHoldemBestHighRepresentationResponse = texasHoldemBestHighRepresentationResponse;
	}
}
