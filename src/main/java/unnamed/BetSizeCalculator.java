package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * Joins a table or a tournament: opens the poker table screen with the game server's address, the
 * table and whether to sit down at once.
 */
public class BetSizeCalculator {
	public static final String TABLE_ACTIVITY = "com.brisaro.poker.activities.PokerActivity";
	public static final int JOIN_TABLE_REQUEST = 65537;

	public static void joinTable(Activity a, String ipAddress, int serverPort, long tableId, int gameServerId, boolean sitAutomatically) {
		Intent intent = new Intent().setClassName(a, TABLE_ACTIVITY);
		intent.putExtra("type", 1);
		intent.putExtra("address", ipAddress);
		intent.putExtra("port", serverPort);
		intent.putExtra("tableId", tableId);
		intent.putExtra("gameServerId", gameServerId);
		intent.putExtra("sitAutomatically", sitAutomatically);
		a.startActivityForResult(intent, JOIN_TABLE_REQUEST);
	}

	/** A sit'n'go: the tournament's table, sat down at once (tournamentType 1). */
	public static void joinTournament(Activity a, String ipAddress, int serverPort, long tournamentId, int gameServerId) {
		Intent intent = new Intent().setClassName(a, TABLE_ACTIVITY);
		intent.putExtra("type", 1);
		intent.putExtra("address", ipAddress);
		intent.putExtra("port", serverPort);
		intent.putExtra("tableId", tournamentId);
		intent.putExtra("gameServerId", gameServerId);
		intent.putExtra("sitAutomatically", true);
		intent.putExtra("tournamentType", 1);
		a.startActivityForResult(intent, JOIN_TABLE_REQUEST);
	}
}
