package com.brisaro.poker.engine.structures;

/**
 * What a seated player may choose in advance while another player is to act.
 */
public class FutureActionsPermitted {
    /**
     * One flag for each advance choice the table may offer.
     */
    public boolean canFold;
    public boolean canCheckFold;
    public boolean canCheck;
    public boolean canCall;
    public boolean canAllIn;
    public boolean canCallAny;
    /** TRUE when the amount to call changed, so a chosen call must be chosen again. */
    public boolean resetCall;
}
