package com.brisaro.platform.responses.enumerations;

/**
 * Transport protocol used for the game connection.
 */
public enum Networking {
    TCP,
    UDP;
}
