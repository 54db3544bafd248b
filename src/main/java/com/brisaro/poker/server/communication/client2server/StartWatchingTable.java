package com.brisaro.poker.server.communication.client2server;

/**
 * Payload of START_WATCHING_TABLE: as JoinTable, plus the tournament the table belongs to (0 for a
 * cash table).
 */
public class StartWatchingTable extends JoinTable {
    public final long tournamentId;

    public StartWatchingTable(long generalUid, String accessCode, long tableId, int gameServerId, String platformId,
            String gameId, String gameSubId, String versionName, String versionNumber, String gamePackage,
            long tournamentId) {
        // Every join field goes to JoinTable unchanged, so a watcher is identified exactly as a
        // joining player is.
        super(generalUid, accessCode, tableId, gameServerId, platformId, gameId, gameSubId, versionName, versionNumber,
                gamePackage);
        this.tournamentId = tournamentId;
    }
}
