/*
 * Two game modes a response can carry, NORMAL or TOURNAMENT.
 */
package com.brisaro.common.platform.responses.enumerations;

public enum GameMode {
    NORMAL,
	TOURNAMENT;
}
