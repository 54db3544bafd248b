package com.brisaro.poker.engine.structures;

/**
 * The stage of a hand: waiting for players, then the four betting rounds and the showdown.
 */
public enum BettingRound {
    /**
     * Listed in the order a hand passes through them.
     */
    WAITING,
    PREFLOP,
    FLOP,
    TURN,
    RIVER,
    SHOWDOWN
}
