package com.brisaro.poker.activities;

import static com.brisaro.poker.activities.SplashScreenTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.brisaro.common.CommonApplication;
import com.brisaro.common.platform.Constants;
import com.brisaro.poker.R;
import com.brisaro.poker.TestPlatform;
import com.brisaro.poker.engine.structures.GameStateKnownByPlayer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import platform.Accounts;
import platform.PlatformServer;

/**
 * The table as the lobby opens it after a guest login (the Intent BetSizeCalculator.joinTable
 * builds), played against the platform and game-server stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class PokerActivityTest {
	private static PlatformServer server;
	private ActivityController<PokerActivity> controller;

	@BeforeClass
	public static void platform() throws Exception {
		server = TestPlatform.start();
	}

	@After
	public void leave() {
		if (controller != null) controller.pause().stop().destroy();
	}

	/** Logs in as guest, opens the lobby and presses play (sit'n'go: the first tournament); the table it opens, watched. */
	private PokerActivity openTable(boolean sitNGo) throws Exception {
		LoginActivity login = LoginActivityTest.openFromSplash();
		LoginActivityTest.click(login, R.id.loginAsGuestButton);
		Intent lobbyIntent = shadowOf(login).getNextStartedActivity();
		MainMenuActivity lobby = Robolectric.buildActivity(MainMenuActivity.class, lobbyIntent).setup().get();
		Constants.BUTTONS_LAST_CLICK_TS = 0;
		if (sitNGo) {
			lobby.findViewById(R.id.mm_sit_n_go).performClick();
			idleUntil(() -> lobby.sitNGoDialog.isShowing());
			shadowOf((android.widget.ListView) lobby.sitNGoDialog.findViewById(R.id.sitNGoList)).performItemClick(0);
		} else {
			lobby.playButton.performClick();
		}
		Intent[] table = new Intent[1];
		idleUntil(() -> table[0] != null || (table[0] = shadowOf(lobby).getNextStartedActivity()) != null);
		controller = Robolectric.buildActivity(PokerActivity.class, table[0]).setup();
		PokerActivity activity = controller.get();
		idleUntil(() -> activity.gameThread.getScene() != null && state(activity) != null);
		return activity;
	}

	private static GameStateKnownByPlayer state(PokerActivity activity) {
		return activity.gameThread.getScene().lastGameState;
	}

	private static Accounts.Account account() {
		return server.accounts.bySession(CommonApplication.getInstance().getMainResponse().access_code);
	}

	@Test
	public void opensTheTableFromTheLobbyAndWatchesIt() throws Exception {
		PokerActivity activity = openTable(false);
		assertEquals(-1, state(activity).seatOfPlayer);
		assertEquals("House", state(activity).playerNames[0]);
		assertTrue(!activity.chatView.isClickable() || activity.chatPanel != null);
	}
}
