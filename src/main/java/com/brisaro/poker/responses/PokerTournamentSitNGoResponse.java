package com.brisaro.poker.responses;

import com.brisaro.poker.responses.enumerations.GameType;

import java.util.Comparator;

/**
 * One sit'n'go tournament: it starts when its seats are taken.
 */
public class PokerTournamentSitNGoResponse {
	/** Cheapest buy-in first, then by id. */
	public static final Comparator<PokerTournamentSitNGoResponse> COMPARATOR = Comparator
			.comparingLong((PokerTournamentSitNGoResponse t) -> t.buyIn).thenComparingLong(t -> t.id);

	/**
	 * The id breaks buy-in ties in COMPARATOR, so two tournaments with equal buy-in still sort in
	 * a fixed order.
	 */
	public long id;
	public GameType gameType;
	public String name;
	public long buyIn;
	public long prize;
	public int seats;
	public int seatsTaken;
}
