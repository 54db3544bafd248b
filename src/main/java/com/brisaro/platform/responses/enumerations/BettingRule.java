/*
 * Betting structure of a table: NO_LIMIT, LIMIT or POT_LIMIT.
 */
package com.brisaro.platform.responses.enumerations;

public enum BettingRule {
	NO_LIMIT,
	LIMIT,
	POT_LIMIT;
}
