/*
 * Game variant: TEXAS, OMAHA_HIGH or OMAHA_HIGH_LOW, in ordinal order.
 */
package com.brisaro.platform.responses.enumerations;

public enum GameType {
	TEXAS,
	OMAHA_HIGH,
	OMAHA_HIGH_LOW;
}
