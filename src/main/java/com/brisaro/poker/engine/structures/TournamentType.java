package com.brisaro.poker.engine.structures;

/**
 * The kind of tournament a table plays; null for a cash table.
 */
public enum TournamentType {
    /**
     * PokerResources.initTable loads the sit-and-go felt for it.
     */
    SIT_N_GO
}
