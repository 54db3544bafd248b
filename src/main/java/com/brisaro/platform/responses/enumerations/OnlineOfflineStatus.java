package com.brisaro.platform.responses.enumerations;

/**
 * NOT_COMPUTED separates unknown presence from OFFLINE.
 */
public enum OnlineOfflineStatus {
    NOT_COMPUTED,
	OFFLINE,
	ONLINE;
}
