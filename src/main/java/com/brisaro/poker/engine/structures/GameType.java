package com.brisaro.poker.engine.structures;

/**
 * The poker variant a table deals.
 */
public enum GameType {
    /**
     * Only OMAHA_HIGH_LOW gives a pot low winners.
     */
    TEXAS,
    OMAHA_HIGH,
    OMAHA_HIGH_LOW
}
