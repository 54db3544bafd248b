package com.brisaro.poker.server.communication.client2server;

/**
 * One line sent to the game server: the type, its payload as JSON text (or null) and the
 * client's serial number, stamped with the server time when it is written.
 */
public class ClientToServerMessage {
    public final ClientToServerMessageType type;
    public final String payload;
    public final long sequence;
    /**
     * Stays 0 until setSentTime is called; the other three fields are fixed at construction.
     */
    public long sentTime;

    public ClientToServerMessage(ClientToServerMessageType type, String payload, long sequence) {
        this.type = type;
        this.payload = payload;
        this.sequence = sequence;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }
}
