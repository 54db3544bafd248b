package com.brisaro.poker.engine.structures;

import java.util.List;

/**
 * A main or side pot: the chips in it and, once the hand ends, who won them (the low winners only
 * in a high-low game).
 */
public class Pot {
    /**
     * Chips in this pot.
     */
    public long amount;
    /**
     * Filled once the hand ends. lowWinners matters only in a high-low game.
     */
    public List<Winner> highWinners;
    public List<Winner> lowWinners;

    public Pot(long amount, List<Winner> highWinners, List<Winner> lowWinners) {
        this.amount = amount;
        this.highWinners = highWinners;
        this.lowWinners = lowWinners;
    }

    public List<Winner> getHighWinners() {
        return highWinners;
    }

    public List<Winner> getLowWinners() {
        return lowWinners;
    }
}
