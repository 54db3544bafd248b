package com.brisaro.poker.server.communication.server2client;

/**
 * Payload of GIFT: a virtual gift one player sent to others at the table.
 */
public class Gift {
    public long giftId;
    public long fromPlayerId;
    /**
     * One gift can go to several players; an empty array names no receiver.
     */
    public long[] toPlayerIds;

    public Gift(long giftId, long fromPlayerId, long[] toPlayerIds) {
        this.giftId = giftId;
        this.fromPlayerId = fromPlayerId;
        this.toPlayerIds = toPlayerIds;
    }
}
