package com.brisaro.poker.server.communication.server2client;

/**
 * Payload of CHAT_MESSAGE from the server: a line said at the table, with the seat and player that
 * said it.
 */
public class ChatMessage {
    public int seat;
    public String message;
    /**
     * Both the id and the name travel, so the chat line can show the name without a lookup.
     */
    public long playerId;
    public String playerName;

    public ChatMessage(int seat, String message, long playerId, String playerName) {
        this.seat = seat;
        this.message = message;
        this.playerId = playerId;
        this.playerName = playerName;
    }

    public String getMessage() {
        return message;
    }

    public String getPlayerName() {
        return playerName;
    }

    public long getPlayerId() {
        return playerId;
    }
}
