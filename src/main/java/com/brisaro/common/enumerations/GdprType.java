package com.brisaro.common.enumerations;

/**
 * The terms a player accepts or rejects (AcceptRejectGTCRequest sends the name): the general terms
 * and conditions.
 */
public enum GdprType {
    /**
     * The name is what is sent, so renaming this changes what the platform receives.
     */
    GTC
}
