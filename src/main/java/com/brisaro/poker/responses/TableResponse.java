package com.brisaro.poker.responses;

/**
 * A table as the lobby reads it; TableResponse_1 adds the table's rules.
 */
public class TableResponse {
	/**
	 * Non-final, since TableResponse_1 assigns these in its own constructor.
	 */
	public long id;
	public int game_server_id;
	/**
	 * Kept next to seats so a count of players seated can be compared against the table's
	 * capacity.
	 */
	public int seatsPlaying;
}
