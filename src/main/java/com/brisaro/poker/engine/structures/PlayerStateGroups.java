package com.brisaro.poker.engine.structures;

import java.util.EnumSet;
import java.util.Set;

/**
 * Player states the scene treats alike.
 */
public final class PlayerStateGroups {
    /** Seats still to act in this betting round. */
    public static final Set<PlayerState> NOT_PLAYED_YET = EnumSet.of(PlayerState.NOT_PLAYED_YET, PlayerState.PLAYING);
    /** Seats that take no part in the hand. */
    public static final Set<PlayerState> EMPTY_OR_WAITING = EnumSet.of(PlayerState.EMPTY, PlayerState.WAITING);

    /**
     * The sets above are plain EnumSets that can be changed, so nothing should add to them or
     * remove from them.
     */
    private PlayerStateGroups() {
    }
}
