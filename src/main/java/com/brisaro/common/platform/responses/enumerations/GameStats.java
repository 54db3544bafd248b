package com.brisaro.common.platform.responses.enumerations;

/**
 * Object that holds data related to a gameStats
 */
public class GameStats {

    /**
     * Plain public fields with no validation, so any value assigned is kept as is.
     */
    public long chips;
    public int level;
    public float progress;

}
