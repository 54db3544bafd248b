/*
 * Numbered games: getId gives the number as a decimal string and getGameNameForRequests gives its
 * display name.
 */
package com.brisaro.common.platform;

public enum GameId {

	POKER(1), ROULLETE(2), SLOTS(3), BACCARAT(8), BLACKJACK(9);

	private final int id;

	GameId(final int id) {
		this.id = id;
	}

	final public String getId() {
		return String.valueOf(this.id);
	}

	final public String getGameNameForRequests() {
		if (id == POKER.id) {
			return "Poker";
		} else if (id == ROULLETE.id) {
			return "Roulette";
		} else if (id == SLOTS.id) {
			return "Slots";
		} else if (id == BACCARAT.id) {
			return "Baccarat";
		} else if (id == BLACKJACK.id) {
			return "Blackjack";
		} else {
			return "";
		}
	}

	/**
	 * Ignores this constant and parses the argument's id, so getGameId(BACCARAT) returns 8 on any
	 * receiver.
	 */
	final public int getGameId(GameId game) {
		return Integer.parseInt(game.getId());
	}

	public static GameId[] allGames() {
		return new GameId[]{POKER, ROULLETE, SLOTS, BACCARAT, BLACKJACK};
	}
}
