/*
 * Client platform, with UNKNOWN as the first constant at ordinal zero.
 */
package com.brisaro.common.platform.responses.enumerations;

public enum Platform {
    UNKNOWN,
    ANDROID,
    IOS
}
