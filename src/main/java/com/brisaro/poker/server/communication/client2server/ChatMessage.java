package com.brisaro.poker.server.communication.client2server;

/**
 * Payload of CHAT_MESSAGE from the client: the text typed.
 */
public class ChatMessage {
    public final String message;

    /**
     * Stored as given; null or empty text is not rejected here.
     */
    public ChatMessage(String message) {
        this.message = message;
    }
}
