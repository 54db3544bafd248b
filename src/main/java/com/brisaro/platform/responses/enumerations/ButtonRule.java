/*
 * Dealer-button rule for a table: SIMPLE, MOVING_BUTTON or DEAD_BUTTON.
 */
package com.brisaro.platform.responses.enumerations;

public enum ButtonRule {
	SIMPLE,
	MOVING_BUTTON,
	DEAD_BUTTON;
}
