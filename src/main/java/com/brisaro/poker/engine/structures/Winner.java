package com.brisaro.poker.engine.structures;

/**
 * A player's share of a pot: its seat, the hand it won with (-1 when nobody else was left), what it
 * won and its chips after the win.
 */
public class Winner {
    public int handRank;
    /**
     * Seat index, as used by the arrays of GameStateKnownByPlayer.
     */
    public int winnerSeat;
    public long wonAmount;
    public long stakes;
    /** One flag per card, hole cards first, then the board: true for the cards of the hand. */
    public boolean[] winningCards;

    /**
     * winningCards is kept as passed, not copied.
     */
    public Winner(int handRank, int winnerSeat, long wonAmount, long stakes, boolean[] winningCards) {
        this.handRank = handRank;
        this.winnerSeat = winnerSeat;
        this.wonAmount = wonAmount;
        this.stakes = stakes;
        this.winningCards = winningCards;
    }

    public int getHandRank() {
        return handRank;
    }

    public boolean[] getWinningCards() {
        return winningCards;
    }
}
