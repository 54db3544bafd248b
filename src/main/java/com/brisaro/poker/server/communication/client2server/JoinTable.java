/*
 * Every field is final and set once by the constructor. StartWatchingTable passes its first ten
 * arguments straight to this constructor, so changing these parameters changes both payloads.
 */
package com.brisaro.poker.server.communication.client2server;

/**
 * Payload of JOIN_TABLE: who the player is on the platform and which table and game it joins.
 */
public class JoinTable {
    public final long generalUid;
    public final String accessCode;
    public final long tableId;
    public final int gameServerId;
    public final String platformId;
    public final String gameId;
    public final String gameSubId;
    public final String versionName;
    public final String versionNumber;
    public final String gamePackage;

    /**
     * The order matters. StartWatchingTable forwards its arguments by position, and seven of them
     * are Strings, so swapping two of those would still compile.
     */
    public JoinTable(long generalUid, String accessCode, long tableId, int gameServerId, String platformId, String gameId,
            String gameSubId, String versionName, String versionNumber, String gamePackage) {
        this.generalUid = generalUid;
        this.accessCode = accessCode;
        this.tableId = tableId;
        this.gameServerId = gameServerId;
        this.platformId = platformId;
        this.gameId = gameId;
        this.gameSubId = gameSubId;
        this.versionName = versionName;
        this.versionNumber = versionNumber;
        this.gamePackage = gamePackage;
    }
}
