/*
 * Presence state: NOT_COMPUTED, OFFLINE or ONLINE, in that ordinal order.
 */
package com.brisaro.common.platform.responses.enumerations;

public enum OnlineOfflineStatus {
    NOT_COMPUTED,
	OFFLINE,
	ONLINE;
}
