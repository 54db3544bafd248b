package com.brisaro.poker.server.communication.server2client;

import com.brisaro.poker.engine.structures.GameStateKnownByPlayer;

/**
 * Payload of PLAYER_ACTION: what happened at the table, who did it, and the state it left.
 */
public class GameAction {
    public enum Type {
        BET,
        RAISE,
        CALL,
        CHECK,
        FOLD,
        ALL_IN,
        SIT_IN,
        SIT_OUT,
        BETTING_ROUND_CHANGED,
        HAND_ENDED,
        TOURNAMENT_ENDED
    }

    public Type type;
    public GameStateKnownByPlayer state;
    public int playerSeat;
    /** The acting player's id; null for actions of the table itself. */
    public Long playerId;
    /** TRUE when this action closed the betting round. */
    public Boolean roundEnded;
    /** TOURNAMENT_ENDED: the place the player finished in and what it won. */
    public int finishedOrder;
    public long tournamentWonAmount;

    /**
     * finishedOrder and tournamentWonAmount are not constructor arguments and stay 0 unless set
     * afterwards. playerId and roundEnded are boxed so they can be null; unboxing a null
     * roundEnded into a boolean throws.
     */
    public GameAction(Type type, GameStateKnownByPlayer state, int playerSeat, Long playerId, Boolean roundEnded) {
        this.type = type;
        this.state = state;
        this.playerSeat = playerSeat;
        this.playerId = playerId;
        this.roundEnded = roundEnded;
    }

    public GameStateKnownByPlayer getState() {
        return state;
    }

    public int getPlayerSeat() {
        return playerSeat;
    }
}
