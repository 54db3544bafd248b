package com.brisaro.poker.server.communication.server2client;

/**
 * One line from the game server: the type, its payload as JSON text (or null), the server's serial
 * number and the server time it was sent at.
 */
public class ServerToClientMessage {
    public ServerToClientMessageType type;
    public String payload;
    /**
     * The server's own count, separate from the client's sequence in ClientToServerMessage.
     */
    public long sequence;
    public long sentTime;

    public ServerToClientMessage(ServerToClientMessageType type, String payload, long sequence, long sentTime) {
        this.type = type;
        this.payload = payload;
        this.sequence = sequence;
        this.sentTime = sentTime;
    }

    public String getPayload() {
        return payload;
    }

    public long getSentTime() {
        return sentTime;
    }

    public long getSequence() {
        return sequence;
    }

    /**
     * For logs. sentTime is left out, and a null payload prints as "null".
     */
    @Override
    public String toString() {
        return type + " #" + sequence + " " + payload;
    }
}
