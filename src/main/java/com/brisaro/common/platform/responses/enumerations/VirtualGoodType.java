/*
 * Kind of virtual good: CHIPS, DIAMONDS, or BOTH at once.
 */
package com.brisaro.common.platform.responses.enumerations;

public enum VirtualGoodType {
    CHIPS,
    DIAMONDS,
    BOTH;
}
