package com.brisaro.poker.engine.structures;

/**
 * Payload of ACTION_REFILL: the chips a seated player adds to its stake.
 */
public class RefillAction {
    /**
     * Set once when the action is made.
     */
    public final long buyIn;

    public RefillAction(long buyIn) {
        this.buyIn = buyIn;
    }
}
