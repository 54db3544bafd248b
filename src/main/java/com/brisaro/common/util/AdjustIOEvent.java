package com.brisaro.common.util;

/**
 * The attribution events the app reports, by their event token.
 */
public enum AdjustIOEvent {
	ENTER_TABLE("enter_table");

	private final String value;

	AdjustIOEvent(String value) {
		this.value = value;
	}

	/**
	 * Returns the token string, e.g. "enter_table", not the constant's name.
	 */
	public String getValue() {
		return value;
	}
}
