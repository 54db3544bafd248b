package com.brisaro.poker.server.communication.server2client;

/**
 * What a message from the game server tells the client.
 */
public enum ServerToClientMessageType {
    HEARTBEAT,
    GAME_STATE_AND_CONFIGURATION,
    PLAYER_ACTION,
    CHAT_MESSAGE,
    GIFT,
    ERROR_MESSAGE,
    AUTHENTICATION_FAILED,
    ALREADY_IN_OTHER_TABLE,
    TABLE_NOT_FOUND,
    ACK_LEAVE_TABLE,
    SERVER_IS_UNDER_MAINTENANCE,
    /**
     * Unlike the GameAction type TOURNAMENT_ENDED, this is a message type of its own.
     */
    TOURNAMENT_ENDED,
    TOURNAMENT_FINISHED
}
