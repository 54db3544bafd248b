package com.brisaro.poker.server.communication.client2server;

/**
 * Payload of ACTION_BET: the chips bet.
 */
public class BetAction {
    public final long amount;

    /**
     * Amount is stored unchecked; zero or negative values are not rejected here.
     */
    public BetAction(long amount) {
        this.amount = amount;
    }
}
