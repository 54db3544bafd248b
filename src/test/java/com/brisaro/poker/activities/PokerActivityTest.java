/*
 * Plays the poker table activity end to end under Robolectric in an 800x480 landscape
 * configuration. Each test logs in as guest through LoginActivityTest's helpers, opens the lobby
 * and takes the Intent it starts for a table, then builds PokerActivity from that Intent. Taps are
 * touch events sent to the centre of a node's rectangle, read from PokerSceneState. Progress comes
 * from animateUntil, which advances the shadow clock in 16 ms steps and drains the main looper so
 * the scene's animations and posted messages go on. Each test reads the last
 * GameStateKnownByPlayer, the scene and the activity's dialogs to decide what to tap next, and
 * changes or checks the player's data directly on the shared PlatformServer's accounts. The @After
 * step sends away any extra seated player and tears down the controller, so the next test finds no
 * table open.
 */
package com.brisaro.poker.activities;

import static com.brisaro.poker.activities.SplashScreenTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.RectF;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.brisaro.common.CommonApplication;
import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.requests.AbzorbaSignupRequest;
import com.brisaro.common.platform.requests.GetInboxRequest;
import com.brisaro.common.platform.responses.InboxResponse;
import com.brisaro.poker.R;
import com.brisaro.poker.TestPlatform;
import com.brisaro.poker.engine.structures.GameStateKnownByPlayer;
import com.brisaro.poker.engine.structures.PlayerState;
import com.brisaro.poker.graphics.GiftReceived;
import com.brisaro.poker.graphics.PokerSceneState;
import com.brisaro.poker.graphics.Seat;
import com.brisaro.poker.server.communication.client2server.ClientToServerMessage;
import com.brisaro.poker.server.communication.client2server.ClientToServerMessageType;
import com.brisaro.poker.server.communication.client2server.JoinCurrentTable;
import com.brisaro.poker.server.communication.client2server.JoinTable;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Function;

import platform.Accounts;
import platform.PlatformServer;
import platform.ReportResource;

/**
 * The table as the lobby opens it after a guest login (the Intent BetSizeCalculator.joinTable
 * builds), played against the platform and game-server stand-ins. The scene is tapped on the
 * table's surface where its nodes are drawn.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class PokerActivityTest {
	/**
	 * The platform started for this class; tests read and change its accounts and social data
	 * directly.
	 */
	private static PlatformServer server;
	private ActivityController<PokerActivity> controller;
	private PokerActivity table;
	private java.net.Socket otherPlayer;

	@BeforeClass
	public static void platform() throws Exception {
		server = TestPlatform.start();
	}

	@After
	public void leave() throws Exception {
		if (otherPlayer != null) {
			otherPlayer.close();
			// Waits for seat 3 to read 0 in the table's state, so the seat is free again.
			animateUntil("other left", () -> state(table).seats[3] == 0);
		}
		// Skipped when the test already destroyed its table, so the lifecycle is not driven twice.
		if (controller != null && !table.isDestroyed()) controller.pause().stop().destroy();
	}

	/**
	 * Ways of reaching a table from the lobby, chosen in lobbyJoin.
	 */
	static final int PLAY = 0, SIT_N_GO = 1, EXPLORE = 2;

	/** Logs in as guest and opens the lobby; the Intent its play, sit'n'go or explore-tables join opens the table with. */
	static Intent lobbyJoin(int how) throws Exception {
		LoginActivity login = LoginActivityTest.openFromSplash();
		LoginActivityTest.click(login, R.id.loginAsGuestButton);
		// The lobby is built from the Intent the guest login started.
		MainMenuActivity lobby = Robolectric.buildActivity(MainMenuActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
		// Clears the shared last-click timestamp so clicks made in earlier steps do not count
		// against the lobby button clicked below.
		Constants.BUTTONS_LAST_CLICK_TS = 0;
		if (how == EXPLORE) {
			lobby.exploreTablesButton.performClick();
			idleUntil(() -> lobby.exploreTablesDialog != null && lobby.exploreTablesDialog.isShowing());
			// Joins the first table listed.
			shadowOf(lobby.exploreTablesDialog.tablesList).performItemClick(0);
		} else if (how == SIT_N_GO) {
			lobby.findViewById(R.id.mm_sit_n_go).performClick();
			idleUntil(() -> lobby.sitNGoDialog.isShowing());
			// Joins the first sit'n'go listed.
			shadowOf((ListView) lobby.sitNGoDialog.findViewById(R.id.sitNGoList)).performItemClick(0);
		} else {
			lobby.playButton.performClick();
		}
		Intent[] join = new Intent[1];
		// Same pattern as in LoginActivityTest: the first Intent found is kept, since
		// getNextStartedActivity removes it.
		idleUntil(() -> join[0] != null || (join[0] = shadowOf(lobby).getNextStartedActivity()) != null);
		return join[0];
	}

	private PokerActivity open(Intent join) {
		controller = Robolectric.buildActivity(PokerActivity.class, join).setup();
		return table = controller.get();
	}

	/** The table the lobby joins, once its state has come. */
	private PokerActivity openTable(int how) throws Exception {
		PokerActivity activity = open(lobbyJoin(how));
		// The table is usable only once the game thread has a scene and the scene has a game
		// state, which state and scene then read.
		idleUntil(() -> activity.gameThread.getScene() != null && state(activity) != null);
		return activity;
	}

	private static GameStateKnownByPlayer state(PokerActivity activity) {
		// Tests compare this object by reference (acted, turn) to act once for each state they
		// see.
		return activity.gameThread.getScene().lastGameState;
	}

	private static Accounts.Account account() {
		// The platform account behind the current session, looked up by its access code.
		return server.accounts.bySession(CommonApplication.getInstance().getMainResponse().access_code);
	}

	/** Lets the scene's animations run until the condition holds. */
	static void animateUntil(String what, BooleanSupplier condition) throws InterruptedException {
		// At most 5000 rounds of 16 ms, 80 s of clock; each round advances the clock, runs what is
		// due on the main looper and sleeps 5 ms so other threads get time. The condition runs
		// before each round, so one with side effects (tapping) acts once per round.
		for (int i = 0; i < 5000 && !condition.getAsBoolean(); i++) {
			ShadowSystemClock.advanceBy(Duration.ofMillis(16));
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(5);
		}
		// Fails with the given label if the condition still does not hold.
		assertTrue(what, condition.getAsBoolean());
	}

	private static PokerSceneState scene(PokerActivity activity) {
		return activity.gameThread.getScene().pokerSceneState;
	}

	/** Taps the table's surface in the middle of where a node is drawn. */
	private static void tap(PokerActivity activity, Function<PokerSceneState, RectF> node) {
		// Reads the rectangle at the moment of the tap, so a node that moved is hit where it is
		// now.
		RectF at = node.apply(scene(activity));
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
			// A down and an up at the same point make one tap on sceneView, the surface the scene
			// is drawn on.
			activity.sceneView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at.centerX(), at.centerY(), 0));
		}
	}

	/** Taps the node until what it opens is there (the scene shows the node once its state has come). */
	private static void tapUntil(String what, PokerActivity activity, Function<PokerSceneState, RectF> node, BooleanSupplier opened) throws Exception {
		// Checks first and taps only while not yet open, so a tap that worked is not repeated;
		// taps before the node is shown just miss.
		animateUntil(what, () -> {
			if (opened.getAsBoolean()) return true;
			tap(activity, node);
			return false;
		});
	}

	/** Opens the exit popup with the sit-out button and picks its entry (0 leave, 1 stand up). */
	private static void exitPopup(PokerActivity activity, int entry) throws Exception {
		tapUntil("exit popup", activity, s -> s.sitOutButton.bounds, () -> scene(activity).exitPopup.visible);
		tap(activity, s -> s.exitPopup.buttonRects[entry]);
	}

	private static void back(PokerActivity activity) {
		// Down then up, as a real key press delivers the back key.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/** Another player signed up on the platform, sat in seat 3 by its own connection to the cash tables' game server; it leaves after the test. */
	private void seatOther(PokerActivity activity, String session) throws Exception {
		Accounts.Account other = server.accounts.bySession(session);
		// A plain socket to the cash tables' game server; println sends one JSON message per line.
		java.net.Socket socket = new java.net.Socket("127.0.0.1", TestPlatform.tables.getPort());
		Gson gson = new Gson();
		JoinTable join = new JoinTable(other.id, session, activity.tableId, 1, null, null, null, null, null, null);
		java.io.PrintStream out = new java.io.PrintStream(socket.getOutputStream(), true);
		// Each ClientToServerMessage carries its payload already turned into JSON, so the payload
		// is encoded twice; JOIN_TABLE goes first, then the request for seat 3.
		out.println(gson.toJson(new ClientToServerMessage(ClientToServerMessageType.JOIN_TABLE, gson.toJson(join), 1)));
		out.println(gson.toJson(new ClientToServerMessage(ClientToServerMessageType.JOIN_CURRENT_TABLE, gson.toJson(new JoinCurrentTable(3, 200)), 2)));
		// Stored before the wait, so @After closes the socket even if the wait fails.
		otherPlayer = socket;
		// Done only when the scene shows the name over seat 3 and the state holds the player's id
		// there.
		animateUntil("other seated", () -> other.name.equals(scene(activity).seats[3].upText) && state(activity).seats[3] == other.id);
	}

	/** A new player's session on the platform. */
	private static String signUp() {
		// For example "p" plus 8 random hex characters, with a matching address.
		String name = "p" + java.util.UUID.randomUUID().toString().substring(0, 8);
		return new AbzorbaSignupRequest(name, "pw", name + "@example.org").call().first.access_code;
	}

	/** Taps the empty seat and buys in with the most the dialog offers; waits to be dealt in. */
	static void sit(PokerActivity activity, int seat) throws Exception {
		tapUntil("buy-in offered", activity, s -> s.seats[seat].touchRect, () -> activity.buyInDialog.isShowing());
		// The bar is left untouched, so the dialog's starting amount is bought.
		activity.buyInDialog.buyInButton.performClick();
		// seatOfPlayer is -1 until the server places the player.
		animateUntil("seated", () -> state(activity).seatOfPlayer == seat);
	}

	/** The player's turn in that state, its buttons shown. */
	private static boolean myTurn(PokerActivity activity, GameStateKnownByPlayer now) {
		// Needs a state that allows actions and the fold button drawn, so taps land on buttons
		// that are shown.
		return now.actionsPermitted != null && scene(activity).foldButton.visible;
	}

	/** The text of the toast shown last. */
	private static String toast() {
		// Reads the text from the toast's own view by id; null when no toast has been shown.
		return ShadowToast.getLatestToast() == null ? null
				: ((TextView) ShadowToast.getLatestToast().getView().findViewById(unnamed.IdRes.toast_text)).getText().toString();
	}

	private static boolean chatEnabled(PokerActivity activity) {
		// The chat view counts as enabled when a click listener is set on it.
		return shadowOf(activity.chatView).getOnClickListener() != null;
	}

	private static String log(PokerActivity activity) {
		// The table's text log, where tests look for lines such as "posts the big blind".
		return activity.fullChatLog.toString();
	}

	@Test
	public void opensTheTableExploreTablesJoinsAndWatchesIt() throws Exception {
		PokerActivity activity = openTable(EXPLORE);
		// Joining from explore tables only watches: no seat (-1), the house in seat 0, seat 2
		// empty and chat off.
		assertEquals(-1, state(activity).seatOfPlayer);
		assertEquals("House", state(activity).playerNames[0]);
		assertEquals(PlayerState.EMPTY, state(activity).playersState[2]);
		assertTrue(!chatEnabled(activity));
	}

	@Test
	public void sitsBuysInIsDealtAndPlaysAHandToItsEnd() throws Exception {
		PokerActivity activity = openTable(PLAY);
		sit(activity, 2);
		// Stake plus stack in seat 2 is the whole buy-in, 2000 here, whatever blind was posted.
		assertEquals(2000, state(activity).stakes[2] + state(activity).stacks[2]);
		animateUntil("seated under the platform's name", () -> account().name.equals(scene(activity).seats[2].upText));
		animateUntil("cards dealt", () -> state(activity).cards[2][1] != 52);
		// With two players at the table the dealer is either the house in seat 0 or the player in
		// seat 2.
		assertTrue(state(activity).dealer == 0 || state(activity).dealer == 2);
		assertTrue(log(activity), log(activity).contains("posts the big blind") && log(activity).contains("posts the small blind"));
		assertTrue(chatEnabled(activity));
		// raise half the pot, then bet the pot and a quarter of it, then call or check to the end
		java.util.List<Function<PokerSceneState, RectF>> presets = new java.util.ArrayList<>(java.util.List.of(
				s -> s.halfPotButton.bounds, s -> s.potButton.rect, s -> s.quarterPotButton.rect));
		// The state last acted on, so each turn gets one action though the loop runs many times
		// per state.
		Object[] acted = new Object[1];
		animateUntil("hand ended", () -> {
			GameStateKnownByPlayer now = state(activity);
			// handRecord is set once the hand is over, which ends the loop.
			if (activity.handRecord != null) return true;
			if (myTurn(activity, now) && acted[0] != now) {
				acted[0] = now;
				boolean raise = now.actionsPermitted.canRaise, bet = now.actionsPermitted.canBet, call = now.actionsPermitted.canCall;
				// While presets remain: open raise or bet, tap the preset, tap the same button
				// again; three presets cover three betting turns, and every later turn calls or
				// checks.
				if ((raise || bet) && !presets.isEmpty()) {
					// Raise is used when both raise and bet are allowed.
					Function<PokerSceneState, RectF> button = raise ? s -> s.raiseButton.rectangle : s -> s.betButton.rectangle;
					tap(activity, button);
					tap(activity, presets.remove(0));
					tap(activity, button);
				} else {
					tap(activity, s -> call ? s.callButton.rectangle : s.checkButton.rectangle);
				}
			}
			return false;
		});
		// The log must show both a bet and a raise, so the presets took effect.
		idleUntil(() -> log(activity).contains("bets ") && log(activity).contains("raises to "));
		assertTrue(activity.handRecord.getPots().size() > 0);
		assertTrue(((unnamed.HandHistoryDialog.Pot) activity.handRecord.getPots().get(0)).name.contains("won the Pot ("));

		// The previous-hand button opens the hand history; its report button starts a send Intent
		// whose text names the round serial.
		tapUntil("previous hand", activity, s -> s.previousHandButton.rect, () -> activity.handHistoryDialog.isShowing());
		assertTrue(activity.handHistoryDialog.resultsListView.getAdapter().getCount() > 0);
		activity.handHistoryDialog.findViewById(R.id.reportButton).performClick();
		Intent mail = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("# round/table: " + activity.handRecord.getRoundSerial()));
	}

	@Test
	public void preSelectedAllInFiresOnThePlayersTurn() throws Exception {
		PokerActivity activity = openTable(PLAY);
		sit(activity, 3);
		// while the house is to act, the player picks all in; it is played on the player's turn. A
		// turn that stays the player's for a while had no pick (or the pick came late): play it
		// and pick again.
		// Call any shares all in's place and is never offered beside it.
		boolean[] picked = new boolean[1];
		Object[] turn = new Object[1];
		int[] waited = new int[1];
		animateUntil("all in", () -> {
			PokerSceneState scene = scene(activity);
			GameStateKnownByPlayer now = state(activity);
			assertTrue(!(scene.allInFutureButton.visible && scene.callAnyFutureButton.visible));
			// Picks all in only between turns (no actions permitted), and only once until a
			// stalled turn resets the pick.
			if (!picked[0] && scene.allInFutureButton.visible && now.actionsPermitted == null) {
				picked[0] = true;
				tap(activity, s -> s.allInFutureButton.rectangle);
			}
			if (myTurn(activity, now)) {
				if (turn[0] != now) {
					turn[0] = now;
					waited[0] = 0;
				} else if (++waited[0] == 30) {
					picked[0] = false;
					boolean check = now.actionsPermitted.canCheck;
					tap(activity, s -> check ? s.checkButton.rectangle : s.callButton.rectangle);
				}
			}
			// Ends once any all in shows in the log.
			return log(activity).contains("goes all in");
		});
	}

	@Test
	public void seatTakenAndTooFewChipsAreAnswered() throws Exception {
		PokerActivity activity = openTable(PLAY);
		// another player takes the seat while the buy-in is open
		tapUntil("buy-in offered", activity, s -> s.seats[3].touchRect, () -> activity.buyInDialog.isShowing());
		// The other player takes seat 3 while the buy-in for that seat is open, so buying in
		// afterwards gets the seat-taken answer.
		seatOther(activity, signUp());
		activity.buyInDialog.buyInButton.performClick();
		idleUntil(() -> activity.messageDialog.isShowing());
		assertEquals(activity.getString(R.string.seat_already_taken_dialog_content),
				((TextView) activity.messageDialog.findViewById(R.id.messageDialogText)).getText().toString());

		// Calling the buy-in listener directly with these arguments must open
		// notEnoughChipsDialog.
		activity.buyInListener.onBuyIn(100, 2, false);
		idleUntil(() -> activity.notEnoughChipsDialog.isShowing());

		// With the local chip count cut to 100, tapping a free seat gives the too-few-chips toast
		// instead of a buy-in.
		CommonApplication.getInstance().getMainResponse().chips = 100;
		tapUntil("too few chips", activity, s -> s.seats[2].touchRect, () -> activity.getString(R.string.you_dont_have_enough_chips_to_play).equals(toast()));
	}

	@Test
	public void sitNGoSeatAndThePlaceTaken() throws Exception {
		PokerActivity activity = openTable(SIT_N_GO);
		// At a sit'n'go a tap sits the player without a buy-in dialog, with 60 chips in stake and
		// stack.
		tapUntil("seated", activity, s -> s.seats[1].touchRect, () -> state(activity).seatOfPlayer == 1);
		assertEquals(60, state(activity).stakes[1] + state(activity).stacks[1]);
		// Folds every turn until the exit dialog opens, the player being out of the tournament.
		animateUntil("busted", () -> {
			if (activity.exitDialog.isShowing()) return true;
			if (myTurn(activity, state(activity))) tap(activity, s -> s.foldButton.rectangle);
			return false;
		});
		assertEquals("You took 2nd place in the tournament.",
				((TextView) activity.exitDialog.findViewById(R.id.generalDialogMessage)).getText().toString());
		assertTrue(activity.tournamentEnded);
		// the winner is shown the prize instead; closing it leaves the table
		Message.obtain(activity.messageHandler, 4120, new unnamed.TournamentResult(1, 120)).sendToTarget();
		idleUntil(() -> activity.leaveDialog.isShowing());
		assertEquals("You won the tournament: 120 chips!", activity.leaveDialog.prize.getText().toString());
		activity.leaveDialog.closeButton.performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void chatAndReportingTheChat() throws Exception {
		PokerActivity activity = openTable(PLAY);
		sit(activity, 4);
		idleUntil(() -> chatEnabled(activity));
		activity.chatView.performClick();
		assertTrue(activity.chatPanel.isShowing());
		activity.chatPanel.input.setText("nice hand");
		activity.chatPanel.sendButton.performClick();
		// The log line is the platform name, any spaces, a colon and the message; (?s) lets .*
		// span lines.
		idleUntil(() -> activity.chatPanel.log.getText().toString().matches("(?s).*" + account().name + " *: nice hand.*"));
		// Share opens the report sender; the report filed on ReportResource starts with the
		// reporter's id and "chat" and holds both the reason and the chat text.
		activity.chatPanel.shareButton.performClick();
		assertTrue(activity.privateMessageSender.isShowing());
		activity.privateMessageSender.reason.setText("rude");
		activity.privateMessageSender.submitButton.performClick();
		idleUntil(() -> ReportResource.reports.stream().anyMatch(r -> r.startsWith(account().id + " chat") && r.contains("rude") && r.contains("nice hand")));
	}

	@Test
	public void giftsToTheWholeTableAndTooFewDiamonds() throws Exception {
		PokerActivity activity = openTable(PLAY);
		sit(activity, 2);
		tapUntil("gifts", activity, s -> s.sendGiftButtons[0].rect, () -> activity.virtualGiftsDialog.isShowing());
		// Five gifts are offered; the first goes to the whole table and appears at seat 2 once its
		// state leaves INVISIBLE.
		assertEquals(5, activity.virtualGiftsDialog.list.getAdapter().getCount());
		shadowOf(activity.virtualGiftsDialog.list).performItemClick(0);
		animateUntil("gift shown", () -> activity.gameThread.getScene().pokerSceneState.giftsReceived[2].currentGift != null
				&& activity.gameThread.getScene().pokerSceneState.giftsReceived[2].state != GiftReceived.State.INVISIBLE);

		tapUntil("gifts", activity, s -> s.sendGiftButtons[0].rect, () -> activity.virtualGiftsDialog.isShowing());
		// The third gift is answered with the not-enough-diamonds toast, then a message dialog.
		shadowOf(activity.virtualGiftsDialog.list).performItemClick(2);
		idleUntil(() -> activity.getString(R.string.you_dont_have_enough_diamonds).equals(toast()));
		idleUntil(() -> activity.messageDialog.isShowing());
	}

	@Test
	public void profileFromTheSeat() throws Exception {
		PokerActivity activity = openTable(PLAY);
		// the house has no profile on the platform: the player is told, and the table goes on
		animateUntil("house shown", () -> "House".equals(scene(activity).seats[0].upText));
		tap(activity, s -> s.seats[0].touchRect);
		idleUntil(() -> activity.messageDialog.isShowing());
		assertEquals(activity.getString(R.string.profile_not_loaded),
				((TextView) activity.messageDialog.findViewById(R.id.messageDialogText)).getText().toString());
		// The profile dialog stays closed and the table open.
		assertTrue(!activity.isFinishing() && !activity.userProfileDialog.isShowing());
		activity.messageDialog.dismiss();

		String otherSession = signUp();
		Accounts.Account other = server.accounts.bySession(otherSession);
		seatOther(activity, otherSession);
		tap(activity, s -> s.seats[3].touchRect);
		idleUntil(() -> activity.userProfileDialog.isShowing());
		assertEquals(other.name, activity.userProfileDialog.name.getText().toString());
		// Friend and favorite act on the platform; each button's text then switches to its remove
		// form.
		activity.userProfileDialog.friendButton.performClick();
		idleUntil(() -> server.social.areFriends(account().id, other.id));
		idleUntil(() -> activity.getString(R.string.remove_friend).equals(activity.userProfileDialog.friendButton.getText().toString()));
		activity.userProfileDialog.favoriteButton.performClick();
		idleUntil(() -> activity.getString(R.string.remove_favorite).equals(activity.userProfileDialog.favoriteButton.getText().toString()));

		activity.userProfileDialog.reportButton.performClick();
		activity.friendActionHandler.reason.setText("cheats");
		activity.friendActionHandler.reportButton.performClick();
		// The report reads "<reporter id> user <other id>: <reason>".
		idleUntil(() -> ReportResource.reports.contains(account().id + " user " + other.id + ": cheats"));

		// The message button opens seatDialog; its text must arrive as the first message of the
		// other player's only thread.
		activity.userProfileDialog.messageButton.performClick();
		assertTrue(activity.seatDialog.isShowing());
		activity.seatDialog.text.setText("hi there");
		activity.seatDialog.sendButton.performClick();
		idleUntil(() -> {
			InboxResponse inbox = new GetInboxRequest(otherSession).call().first;
			return inbox.total_threads == 1 && "hi there".equals(inbox.privateMessageThreadsResponse.get(0).privateMessagesResponse.get(0).message);
		});

		// Sending a gift from the profile is answered with the gift_sent message.
		activity.userProfileDialog.giftButton.performClick();
		idleUntil(() -> activity.messageDialog.isShowing()
				&& activity.getString(R.string.gift_sent).equals(((TextView) activity.messageDialog.findViewById(R.id.messageDialogText)).getText().toString()));

		// Pressing friend again opens removeFriendDialog; its second button ends the friendship on
		// the platform.
		activity.userProfileDialog.friendButton.performClick();
		idleUntil(() -> activity.removeFriendDialog.isShowing());
		((android.view.ViewGroup) activity.removeFriendDialog.findViewById(R.id.generalDialogButtons)).getChildAt(1).performClick();
		idleUntil(() -> !server.social.areFriends(account().id, other.id));
	}

	@Test
	public void refillsWhenBustedAndBuysChipsInGame() throws Exception {
		PokerActivity activity = openTable(PLAY);
		tapUntil("buy-in offered", activity, s -> s.seats[2].touchRect, () -> activity.buyInDialog.isShowing());
		// The bar at 0 buys in at the minimum, 200 here.
		activity.buyInDialog.amountBar.setProgress(0);
		activity.buyInDialog.buyInButton.performClick();
		animateUntil("seated", () -> state(activity).seatOfPlayer == 2);
		assertEquals(200, state(activity).stakes[2] + state(activity).stacks[2]);
		// all in each hand at the minimum until busted: a player who wins stands up and sits again
		// with the minimum. At each hand's end the table's next state comes before the showdown's
		// end, as on a real clock, and then the refill is offered.
		int[] hand = {0};
		Object[] acted = new Object[1];
		boolean[] sitting = new boolean[1];
		animateUntil("busted and refill offered", () -> {
			// Done once the buy-in dialog is open for a refill, which happens when the player is
			// busted.
			if (activity.buyInDialog.isOpenForRefill()) return true;
			GameStateKnownByPlayer now = state(activity);
			// Any other buy-in dialog (sitting again after standing up) is answered with the
			// minimum too.
			if (activity.buyInDialog.isShowing()) {
				activity.buyInDialog.amountBar.setProgress(0);
				activity.buyInDialog.buyInButton.performClick();
			} else if (now.seatOfPlayer == -1) {
				if (!sitting[0] && scene(activity).seats[2].state == Seat.State.EMPTY) {
					sitting[0] = true;
					tap(activity, s -> s.seats[2].touchRect);
				}
			} else if (now != acted[0] && now.stakes[2] + now.stacks[2] > 200) {
				acted[0] = now;
				sitting[0] = false;
				if (!scene(activity).exitPopup.visible) tap(activity, s -> s.sitOutButton.bounds);
				tap(activity, s -> s.exitPopup.buttonRects[1]);
			} else if (now != acted[0] && myTurn(activity, now)) {
				acted[0] = now;
				tap(activity, s -> s.allInButton.rectangle);
			}
			// A new round serial marks a finished hand; 300 ms of wall time pass while the scene
			// clock stands still.
			if (activity.handRecord != null && activity.handRecord.getRoundSerial() != hand[0]) {
				hand[0] = activity.handRecord.getRoundSerial();
				try {
					Thread.sleep(300);
				} catch (InterruptedException e) {
					// Rethrown unchecked, since the lambda cannot throw InterruptedException.
					throw new IllegalStateException(e);
				}
			}
			return false;
		});
		// Answers the refill with the minimum and waits for chips in seat 2.
		activity.buyInDialog.amountBar.setProgress(0);
		activity.buyInDialog.buyInButton.performClick();
		animateUntil("refilled", () -> state(activity).stakes[2] + state(activity).stacks[2] > 0);

		// The scene's buy button tries a purchase, answered here with purchase_not_completed.
		tap(activity, s -> s.buyButton.rectangle);
		idleUntil(() -> activity.messageDialog.isShowing());
		assertEquals(activity.getString(R.string.purchase_not_completed),
				((TextView) activity.messageDialog.findViewById(R.id.messageDialogText)).getText().toString());
	}

	@Test
	public void settingsAndTheHandMeter() throws Exception {
		PokerActivity activity = openTable(PLAY);
		tapUntil("settings", activity, s -> s.settingsButton.bounds, () -> activity.handDialog.isShowing());
		// Toggling the first quick setting flips the stored chat-balloons preference.
		boolean balloons = activity.handDialog.settings[0].isChecked();
		activity.handDialog.settings[0].performClick();
		assertEquals(!balloons, activity.preferences.getBoolean(activity.getString(R.string.quick_settings_chat_balloons_preference_key), balloons));

		// a player without the hand meter is offered it; once bought, the meter fills from the flop on
		sit(activity, 2);
		animateUntil("meter shown", () -> scene(activity).handMeter.visible);
		tap(activity, s -> s.handMeter.rectangle);
		// Tapping the meter without owning it opens a GeneralDialog with the paying-user title.
		idleUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof unnamed.GeneralDialog
				&& org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
		assertEquals(activity.getString(R.string.ingame_payinguser_dialog_title),
				((TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.generalDialogTitle)).getText().toString());
		assertTrue(!state(activity).availableHandStrength);
		// Marks the account as owning the meter directly on the platform; finally sets it back so
		// later tests start without it.
		account().handMeterPurchased = 1;
		try {
			Object[] acted = new Object[1];
			animateUntil("meter filled", () -> {
				GameStateKnownByPlayer now = state(activity);
				// available is a Boolean that may be null, hence Boolean.TRUE.equals.
				if (Boolean.TRUE.equals(scene(activity).handMeter.available) && scene(activity).handMeter.strength > 0) return true;
				if (myTurn(activity, now) && acted[0] != now) {
					acted[0] = now;
					// Calls or checks each turn so the hand goes on to the flop and beyond.
					tap(activity, s -> now.actionsPermitted.canCall ? s.callButton.rectangle : s.checkButton.rectangle);
				}
				return false;
			});
		} finally {
			account().handMeterPurchased = 0;
		}
	}

	@Test
	public void standsUpThenLeavesWithTheBackKey() throws Exception {
		PokerActivity activity = openTable(PLAY);
		sit(activity, 2);
		// Entry 1 stands up; chat turns off once the player has no seat.
		exitPopup(activity, 1);
		animateUntil("stood up", () -> state(activity).seatOfPlayer == -1);
		idleUntil(() -> !chatEnabled(activity));

		// The back key opens the same exit popup; entry 0 leaves and finishes the activity.
		back(activity);
		animateUntil("exit popup", () -> scene(activity).exitPopup.visible);
		tap(activity, s -> s.exitPopup.buttonRects[0]);
		idleUntil(() -> activity.isFinishing());
		assertTrue(activity.connectionCounters[2] > 0 || !activity.active);
	}

	/** The dialog each terminating answer of the game server opens; closing it leaves the table. */
	private void closesOn(Consumer<Intent> change, Function<PokerActivity, unnamed.GeneralDialog> dialog) throws Exception {
		Intent join = lobbyJoin(PLAY);
		// change edits the join Intent or the platform before the table opens; the dialog must
		// then show, and its first button must finish the activity. The controller is torn down
		// here, so @After skips it.
		change.accept(join);
		PokerActivity activity = open(join);
		idleUntil(() -> dialog.apply(activity).isShowing());
		((android.view.ViewGroup) dialog.apply(activity).findViewById(R.id.generalDialogButtons)).getChildAt(0).performClick();
		assertTrue(activity.isFinishing());
		controller.pause().stop().destroy();
	}

	@Test
	public void unknownSessionOrTableAndAnotherTableCloseTheTable() throws Exception {
		// An access code changed on the platform leaves the session unknown, so authFailedDialog
		// opens.
		closesOn(join -> account().accessCode = "expired", a -> a.authFailedDialog);
		// A table id the server does not have opens tableNotFoundDialog.
		closesOn(join -> join.putExtra("tableId", 999L), a -> a.tableNotFoundDialog);
		// With one table open, joining again from the lobby gives alreadyInOtherTableDialog; the
		// first table's controller is put back so @After closes it.
		PokerActivity first = openTable(PLAY);
		ActivityController<PokerActivity> firstController = controller;
		closesOn(join -> { }, a -> a.alreadyInOtherTableDialog);
		controller = firstController;
		table = first;
		// an Intent without the table's address: nothing to join
		Intent noTable = new Intent(first.getIntent());
		noTable.removeExtra("address");
		// create() alone is enough: the activity is finishing right after it.
		ActivityController<PokerActivity> none = Robolectric.buildActivity(PokerActivity.class, noTable).create();
		assertTrue(none.get().isFinishing());
		none.destroy();
	}

	@Test
	public void maintenanceAndALostConnection() throws Exception {
		PokerActivity activity = openTable(PLAY);
		// Maintenance on the game server opens the maintenance dialog; its first button leaves the
		// table.
		TestPlatform.tables.maintenance();
		idleUntil(() -> activity.maintenanceDialog.isShowing());
		((android.view.ViewGroup) activity.maintenanceDialog.findViewById(R.id.generalDialogButtons)).getChildAt(0).performClick();
		assertTrue(activity.isFinishing());
		controller.pause().stop().destroy();

		Intent join = lobbyJoin(PLAY);
		int port = join.getIntExtra("port", 0);
		// Binding port 0 takes a free port, and closing it at once leaves a port where nothing
		// listens, so the connection fails.
		try (java.net.ServerSocket closed = new java.net.ServerSocket(0)) {
			join.putExtra("port", closed.getLocalPort());
		}
		PokerActivity lost = open(join);
		// Up to 800 steps of 50 ms, 40 s of clock, for the network-problem dialog to show.
		for (int i = 0; i < 800 && !lost.networkProblemDialog.isShowing(); i++) {
			ShadowSystemClock.advanceBy(Duration.ofMillis(50));
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(lost.networkProblemDialog.isShowing());
		// Restores the real port before the third button is pressed, so the table loads again
		// afterwards.
		lost.tablePort = port;
		((android.view.ViewGroup) lost.networkProblemDialog.findViewById(R.id.generalDialogButtons)).getChildAt(2).performClick();
		idleUntil(() -> lost.gameThread.getScene() != null && state(lost) != null);
	}
}
