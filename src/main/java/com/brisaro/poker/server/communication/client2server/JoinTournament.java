package com.brisaro.poker.server.communication.client2server;

/**
 * Payload of JOIN_TOURNAMENT: the seat taken at a sit'n'go table.
 */
public class JoinTournament {
    /**
     * A seat index only: no buy-in travels with a tournament join.
     */
    public final int seat;

    public JoinTournament(int seat) {
        this.seat = seat;
    }
}
