/*
 * Maps each GameId to a fixed namespace string, which toString returns.
 */
package com.brisaro.common.platform;

public enum FacebookNameSpaces {

	POKER("examplelivepoker"),
	ROULETTE("exampleliveroulette"),
	BLACKJACK("exampleliveblackjack"),
    SLOTS("exampleliveslots"),
    BACCARAT("examplelivebaccarat");

	private final String namespace;

	FacebookNameSpaces(final String namespace)
	{
		this.namespace = namespace;
	}

	@Override
	public String toString()
	{
		return this.namespace;
	}

	/**
	 * Builds a new array on each call, in declaration order.
	 */
	public static FacebookNameSpaces[] allNamespaces() {
		return new FacebookNameSpaces[]{POKER, ROULETTE, BLACKJACK, SLOTS, BACCARAT};
	}

	/**
	 * Switches on GameId one-to-one; an unmatched value returns an empty string, and a null gameId
	 * throws NullPointerException.
	 */
	public static CharSequence getStringForGame(GameId gameId) {
		switch (gameId) {
			case POKER:
				return FacebookNameSpaces.POKER.toString();
			case SLOTS:
				return FacebookNameSpaces.SLOTS.toString();
            case ROULLETE:
                return FacebookNameSpaces.ROULETTE.toString();
            case BACCARAT:
                return FacebookNameSpaces.BACCARAT.toString();
            case BLACKJACK:
                return FacebookNameSpaces.BLACKJACK.toString();
            default:
				return "";
		}
	}
}
