package com.brisaro.poker.server.communication.client2server;

/**
 * Payload of JOIN_CURRENT_TABLE: a watching player takes a seat with a buy-in.
 */
public class JoinCurrentTable {
    public final int seat;
    public final long buyIn;

    /**
     * Both values are sent as given; nothing here checks the seat or the buy-in range.
     */
    public JoinCurrentTable(int seat, long buyIn) {
        this.seat = seat;
        this.buyIn = buyIn;
    }
}
