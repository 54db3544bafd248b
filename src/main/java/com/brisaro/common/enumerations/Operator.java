package com.brisaro.common.enumerations;

import com.brisaro.common.platform.GameSubId;

/**
 * Who runs the game's build, after GameSubId's names: TANGO for the Tango sub id, the maker for
 * every other.
 */
public enum Operator {
    ABZORBA, TANGO;

    public static Operator forGameSub(int gameSubId) {
        // Every id but Tango's, unknown ones included, gives ABZORBA.
        return gameSubId == GameSubId.TANGO.getIntId() ? TANGO : ABZORBA;
    }
}
