package com.brisaro.poker.server.communication.client2server;

/**
 * What a message from the client to the game server asks for.
 */
public enum ClientToServerMessageType {
    /**
     * The payload class for a type names that type in its own comment, e.g. RaiseAction for
     * ACTION_RAISE.
     */
    HEARTBEAT,
    JOIN_TABLE,
    START_WATCHING_TABLE,
    JOIN_CURRENT_TABLE,
    JOIN_TOURNAMENT,
    ACTION_FOLD,
    ACTION_CHECK,
    ACTION_CALL,
    ACTION_BET,
    ACTION_RAISE,
    ACTION_ALL_IN,
    ACTION_REFILL,
    CHAT_MESSAGE,
    STAND_UP,
    LEAVE_TABLE
}
