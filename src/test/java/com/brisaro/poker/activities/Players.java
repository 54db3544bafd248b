package com.brisaro.poker.activities;

import static com.brisaro.poker.activities.SplashScreenTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.ListView;

import com.brisaro.common.CommonApplication;
import com.brisaro.common.platform.requests.AbzorbaSignupRequest;
import com.brisaro.common.platform.requests.GetPokerProfileRequest;
import com.brisaro.poker.R;
import com.brisaro.poker.TestPlatform;
import com.brisaro.poker.adapters.GeneralUserListAdapter;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Players on the platform stand-in for the friends and leaderboard tests, and the steps the tests
 * take on those screens.
 */
final class Players {
	final String name, accessCode;
	final long id;

	private Players(boolean inGame) {
		name = "f" + UUID.randomUUID().toString().substring(0, 8);
		accessCode = new AbzorbaSignupRequest(name, "pw", name + "@example.org").call().first.access_code;
		id = TestPlatform.server.accounts.bySession(accessCode).id;
		if (inGame) new GetPokerProfileRequest(accessCode, true, null).call();
	}

	/** A new player; one in the game has fetched its main data, as the app does on login. */
	static Players player(boolean inGame) {
		return new Players(inGame);
	}

	/** New players, richest first and richer than anyone before them. */
	static Players[] richest(int count) {
		long top = 1_000_000_000_000L + System.nanoTime();
		Players[] players = new Players[count];
		for (int i = 0; i < count; i++) {
			players[i] = player(false);
			TestPlatform.server.accounts.bySession(players[i].accessCode).chips = top - i;
		}
		return players;
	}

	/** A new player, logged in on this device the way LoginResultTask keeps the session. */
	static Players me() throws Exception {
		idleUntil(() -> CommonApplication.getInstance().isInitialized());
		Players me = new Players(false);
		CommonApplication.getInstance().setMainResponse(new GetPokerProfileRequest(me.accessCode, true, null).call().first);
		return me;
	}

	/** Waits until the list shows exactly these players, in this order (the names end with the row's text). */
	static void shows(GeneralUserListAdapter adapter, Players... players) throws Exception {
		List<String> expected = new ArrayList<>();
		for (Players p : players) expected.add(p.name);
		idleUntil(() -> names(adapter).equals(expected));
	}

	static List<String> names(GeneralUserListAdapter adapter) {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++) names.add(GeneralUserListAdapter.name(adapter.getItem(i)));
		return names;
	}

	/** Waits until the list begins with these players, in this order. */
	static void begins(GeneralUserListAdapter adapter, Players... players) throws Exception {
		List<String> expected = new ArrayList<>();
		for (Players p : players) expected.add(p.name);
		idleUntil(() -> names(adapter).size() >= expected.size() && names(adapter).subList(0, expected.size()).equals(expected));
	}

	/** Taps the player's row; returns the options dialog it opens. */
	static Dialog tap(Activity activity, GeneralUserListAdapter adapter, Players player) {
		int row = names(adapter).indexOf(player.name);
		adapter.getView(row, null, (ListView) activity.findViewById(R.id.list)).performClick();
		return ShadowDialog.getLatestDialog();
	}

	/** Taps the player's row and then the option in the options dialog. */
	static void choose(Activity activity, GeneralUserListAdapter adapter, Players player, int option) throws Exception {
		tap(activity, adapter, player).findViewById(option).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits for the toast with this text. */
	static void toast(Activity activity, int text) throws Exception {
		idleUntil(() -> activity.getString(text).equals(ShadowToast.getTextOfLatestToast()));
		ShadowToast.reset();
	}

	/** The dialog on top, after the main looper has run. */
	static Dialog dialog() {
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowDialog.getLatestDialog();
	}

	static void assertShowing(Class<? extends Dialog> type) {
		Dialog dialog = dialog();
		assertEquals(type, dialog.getClass());
		assertEquals(true, dialog.isShowing());
	}
}
