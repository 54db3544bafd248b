/*
 * Describes one game table's rules, stakes and seating for a response; the constructor copies its
 * arguments into fields without validation, grouped as ids, rules and details.
 */
package com.brisaro.poker.responses;

import com.brisaro.poker.responses.enumerations.BettingRule;
import com.brisaro.poker.responses.enumerations.ButtonRule;
import com.brisaro.poker.responses.enumerations.GameType;

public class TableResponse_1 extends TableResponse {

	public final GameType gameType;
	public final ButtonRule buttonRule;
	public final BettingRule bettingRule;
	/**
	 * The blind amounts and the smallBet/bigBet pair are stored side by side, and the code neither
	 * ties them to bettingRule nor checks their order.
	 */
	public final long smallBlindBet;
	public final long bigBlindBet;
	public final long smallBet;
	public final long bigBet;
	/**
	 * Buy-in bounds are multiples of the big blind, not chip amounts: with bigBlindBet 20 and a
	 * minimum of 50, the smallest buy-in is 20 × 50 = 1000.
	 */
	public final int minimumBuyInTimesBigBlind;
	public final int maximumBuyInTimesBigBlind;
	/**
	 * Total seat count; the constructor stores its seatsPlaying argument separately and never
	 * compares it with this value.
	 */
	public final int seats;
	public final int numberOfHoleCards;
	public final boolean handStartsWhenTableIsFull;
	public final long timeoutInMilliseconds;

	public TableResponse_1(long id,
						 int game_server_id,
						 GameType gameType,
						 ButtonRule buttonRule,
						 BettingRule bettingRule,
                         long smallBlindBet,
						 long bigBlindBet,
						 long smallBet,
                         long bigBet,
						 int minimumBuyInTimesBigBlind,
						 int maximumBuyInTimesBigBlind,
						 int seatsPlaying,
						 int seats,
						 int numberOfHoleCards,
						 boolean handStartsWhenTableIsFull,
						 long timeoutInMilliseconds) {

		// Ids.
        this.id = id;
		this.game_server_id = game_server_id;
		
		// Table rules.
		this.gameType = gameType;
		this.buttonRule = buttonRule;
		this.bettingRule = bettingRule;
		
		// Table details.
        this.smallBlindBet = smallBlindBet;
		this.bigBlindBet = bigBlindBet;
        this.smallBet = smallBet;
		this.bigBet = bigBet;
		this.minimumBuyInTimesBigBlind = minimumBuyInTimesBigBlind;
		this.maximumBuyInTimesBigBlind = maximumBuyInTimesBigBlind;
		this.seatsPlaying = seatsPlaying;
		this.seats = seats;
		this.numberOfHoleCards = numberOfHoleCards;
		this.handStartsWhenTableIsFull = handStartsWhenTableIsFull;
		this.timeoutInMilliseconds = timeoutInMilliseconds;
	}
}
