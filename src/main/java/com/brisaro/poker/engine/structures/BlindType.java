package com.brisaro.poker.engine.structures;

/**
 * The blind a seat posts this hand.
 */
public enum BlindType {
    /**
     * NOT_BLIND for every seat posting neither blind.
     */
    NOT_BLIND,
    SMALL_BLIND,
    BIG_BLIND
}
