/*
 * Transport choice, limited to the two constants TCP and UDP.
 */
package com.brisaro.common.platform.responses.enumerations;

public enum Networking {
    TCP,
    UDP;
}
