package com.brisaro.poker.engine.structures;

import java.util.List;

/**
 * The table as one player may know it, seat by seat (arrays are indexed by seat). Cards are 0-51,
 * rank card % 13 (2 to ace) and suit card / 13 (clubs, diamonds, hearts, spades); 52 is a card
 * the player can't see, or a board card not dealt yet.
 */
public class GameStateKnownByPlayer {
    /** Player id in each seat; 0 for an empty seat. */
    public long[] seats;
    /** Chips each seated player has left in front of it. */
    public long[] stakes;
    /** Chips each seat has bet in this betting round. */
    public long[] stacks;
    public PlayerState[] playersState;
    public BlindType[] blinds;
    /**
     * Hole cards by seat, with 52 for each card this player can't see.
     */
    public int[][] cards;
    /**
     * Board cards, with 52 for those not dealt yet.
     */
    public int[] board;
    public String[] playerNames;
    public List<Pot> pots;
    /**
     * Seat of the dealer button.
     */
    public int dealer;
    /** The seat to act. */
    public int current;
    /** The seat of the player this state is for; -1 while it only watches. */
    public int seatOfPlayer;
    public BettingRound bettingRound;
    public long smallBlindBet;
    public long bigBlindBet;
    /** Server time by which the current seat must act, and the length of a turn, in ms. */
    public long globalTimeOutTime;
    public long timeOutDuration;
    /** The player's chance to win, 0-1; null when it is not known. */
    public Float handStrength;
    public boolean availableHandStrength;
    /** What the player may do; null when it is not its turn. */
    public ActionsPermitted actionsPermitted;
    /**
     * What may be chosen in advance while another seat acts.
     */
    public FutureActionsPermitted futureActionsPermitted;
    /** Number of the hand. */
    public int roundSerial;
    public boolean tournamentStarted;
    /** Set by the scene for its own animations; never sent. */
    public transient boolean specialCaseAllInCardAnimation;

    /**
     * These getters return the arrays themselves, not copies.
     */
    public long[] getSeats() {
        return seats;
    }

    public long[] getStakes() {
        return stakes;
    }

    public BlindType[] getBlinds() {
        return blinds;
    }

    public String[] getPlayerNames() {
        return playerNames;
    }

    public List<Pot> getPots() {
        return pots;
    }

    public int getSeatOfPlayer() {
        return seatOfPlayer;
    }

    public boolean isTournamentStarted() {
        return tournamentStarted;
    }
}
