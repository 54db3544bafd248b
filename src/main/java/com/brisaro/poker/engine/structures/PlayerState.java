package com.brisaro.poker.engine.structures;

/**
 * Where a seat stands in the current betting round.
 */
public enum PlayerState {
    /**
     * NOT_PLAYED_YET and PLAYING count alike as still to act (PlayerStateGroups).
     */
    EMPTY,
    WAITING,
    NOT_PLAYED_YET,
    PLAYING,
    CHECKED,
    CALLED,
    BETTED,
    RAISED,
    ALL_IN,
    FOLDED
}
