package com.brisaro.poker.server.communication.client2server;

/**
 * Payload of ACTION_RAISE: the chips the bet is raised to.
 */
public class RaiseAction {
    /**
     * A total, as the amounts BetSizeCalculator gives are.
     */
    public final long amount;

    public RaiseAction(long amount) {
        this.amount = amount;
    }
}
