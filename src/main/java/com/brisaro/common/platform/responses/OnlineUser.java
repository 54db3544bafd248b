package com.brisaro.common.platform.responses;

/**
 * An online friend as the lobby's panel shows it, with the table the friend sits at.
 */
public class OnlineUser {
	/**
	 * Fields are public as well as settable, so they can change without going through a setter.
	 */
	public long id;
	public String showName;
	public int game_server_id;
	public long table_id;
	public long minBet;
	public long maxBet;

	public void setId(long id) {
		this.id = id;
	}

	public void setShowName(String showName) {
		this.showName = showName;
	}

	public void setGame_server_id(int game_server_id) {
		this.game_server_id = game_server_id;
	}

	public void setTable_id(long table_id) {
		this.table_id = table_id;
	}

	public void setMinBet(long minBet) {
		this.minBet = minBet;
	}

	public void setMaxBet(long maxBet) {
		this.maxBet = maxBet;
	}
}
