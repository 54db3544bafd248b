/*
 * Two-value age flag, with OLD at ordinal zero and NEW at one.
 */
package com.brisaro.common.platform.responses.enumerations;

public enum StatusAge {
	OLD,
	NEW;
}
