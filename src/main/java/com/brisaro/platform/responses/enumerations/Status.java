/*
 * Two-state status, with BLOCKED at ordinal zero and ENABLED at one.
 */
package com.brisaro.platform.responses.enumerations;

public enum Status {
	BLOCKED,
	ENABLED;
}
