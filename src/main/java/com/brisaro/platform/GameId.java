/*
 * Maps each game to the fixed string id that getId returns.
 */
package com.brisaro.platform;

public enum GameId {

	POKER("1"), ROULLETE("2"), BLACKJACK("9");

	private final String id;

	GameId(String id) {
		this.id = id;
	}

	public final String getId() {
		return id;
	}
}
