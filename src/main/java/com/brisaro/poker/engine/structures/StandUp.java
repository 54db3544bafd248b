package com.brisaro.poker.engine.structures;

/**
 * Marks a request to stand up from the seat; it travels between threads, not to the server.
 */
public class StandUp {
}
