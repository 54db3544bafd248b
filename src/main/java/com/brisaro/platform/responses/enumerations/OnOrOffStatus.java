/*
 * Plain two-state switch, with OFF at ordinal zero and ON at one.
 */
package com.brisaro.platform.responses.enumerations;

public enum OnOrOffStatus {
    OFF,
    ON;
}
