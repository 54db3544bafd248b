package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.brisaro.poker.engine.structures.GameStateKnownByPlayer;
import com.brisaro.poker.engine.structures.Pot;

/**
 * Joins a table or a tournament (opens the poker table screen with the game server's address, the
 * table and whether to sit down at once), and sizes pot bets for the player to act: what its bet in
 * this round becomes when it bets or raises by the whole pot (the pots, the bets on the table and
 * its own call), half of it or a quarter.
 */
public final class BetSizeCalculator {
    public static final String TABLE_ACTIVITY = "com.brisaro.poker.activities.PokerActivity";
    /**
     * Request code the calling activity gets back in onActivityResult when the table screen
     * closes.
     */
    public static final int JOIN_TABLE_REQUEST = 65537;

    private BetSizeCalculator() {
    }

    public static void joinTable(Activity a, String ipAddress, int serverPort, long tableId, int gameServerId, boolean sitAutomatically) {
        a.startActivityForResult(tableIntent(a, ipAddress, serverPort, tableId, gameServerId, sitAutomatically), JOIN_TABLE_REQUEST);
    }

    /** A sit'n'go: the tournament's table, sat down at once (tournamentType 1). */
    public static void joinTournament(Activity a, String ipAddress, int serverPort, long tournamentId, int gameServerId) {
        // The tournament id goes out under the "tableId" extra.
        a.startActivityForResult(tableIntent(a, ipAddress, serverPort, tournamentId, gameServerId, true).putExtra("tournamentType", 1), JOIN_TABLE_REQUEST);
    }

    private static Intent tableIntent(Activity a, String ipAddress, int serverPort, long tableId, int gameServerId, boolean sitAutomatically) {
        // The table screen reads these extras by key, so keys and types must match there.
        return new Intent().setClassName(a, TABLE_ACTIVITY)
                .putExtra("type", 1)
                .putExtra("address", ipAddress)
                .putExtra("port", serverPort)
                .putExtra("tableId", tableId)
                .putExtra("gameServerId", gameServerId)
                .putExtra("sitAutomatically", sitAutomatically);
    }

    public static long potAmount(GameStateKnownByPlayer state) {
        return betOfPot(state, 1);
    }

    public static long halfPotAmount(GameStateKnownByPlayer state) {
        return betOfPot(state, 2);
    }

    public static long quarterPotAmount(GameStateKnownByPlayer state) {
        return betOfPot(state, 4);
    }

    /**
     * Example: round bets {100, 300, 0} with the player at index 2, and pots of 500. highest =
     * 300, pot = 400 + 500 + a call of 300 = 1200. A pot bet is 1500, half is 900 and a quarter is
     * 600.
     */
    private static long betOfPot(GameStateKnownByPlayer state, int divisor) {
        long highest = 0, pot = 0;
        for (long stack : state.stacks) {
            highest = Math.max(highest, stack);
            pot += stack;
        }
        // A null pot list counts as no pots.
        if (state.pots != null) {
            for (Pot p : state.pots) {
                pot += p.amount;
            }
        }
        // Adds the player's call: what it must put in to match the highest bet.
        pot += highest - state.stacks[state.current];
        // The division rounds down, e.g. a quarter of 1201 is 300.
        return highest + pot / divisor;
    }
}
