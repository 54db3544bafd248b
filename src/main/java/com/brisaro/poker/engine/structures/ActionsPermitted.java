package com.brisaro.poker.engine.structures;

/**
 * What the player whose turn it is may do now, and the bet range it may choose from.
 */
public class ActionsPermitted {
    public boolean canFold;
    public boolean canCheck;
    public boolean canCall;
    public boolean canBet;
    public boolean canRaise;
    public boolean canAllIn;
    /**
     * Bounds of the amount that may be chosen for a bet or raise.
     */
    public long betMinimumPermitted;
    public long betMaximumPermitted;
}
