/*
 * Drives the lobby activity under Robolectric against one PlatformServer that is started once for
 * the whole class, and checks what each lobby control shows or which screen it starts. Each test
 * logs in as guest through the login screen, builds the lobby from the Intent that login started,
 * then presses controls and idles the main looper until a dialog shows or another activity is
 * started. Tests change the server's tables and accounts in place. emptyTables resets seat counts
 * after every test, and tests that remove tables or apps put them back in finally blocks. Shadows
 * swap in failing bitmap decoding or a paying billing client for the tests that need them.
 */
package com.brisaro.poker.activities;

import static com.brisaro.poker.activities.LoginActivityTest.closeMessage;
import static com.brisaro.poker.activities.SplashScreenTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.brisaro.common.CommonApplication;
import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.requests.AbzorbaSignupRequest;
import com.brisaro.poker.PokerApplication;
import com.brisaro.poker.R;
import com.brisaro.poker.TestPlatform;
import com.brisaro.poker.responses.TableResponse_1;
import com.brisaro.poker.responses.enumerations.GameType;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import platform.Accounts;
import platform.PlatformServer;
import platform.Tables;
import unnamed.FindTableRequest;
import unnamed.GeneralDialog;
import unnamed.PurchaseUpdateListener;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {
	/**
	 * Static and shared by every test, so any change a test makes to its tables or accounts is
	 * still there in the next test unless it is reset.
	 */
	private static PlatformServer server;

	@BeforeClass
	public static void platform() throws Exception {
		server = TestPlatform.start();
	}

	@After
	public void emptyTables() {
		// Gives each table a fixed, id-based seat count between 0 and 8, such as id 2 giving 10 %
		// 9 = 1 and id 4 giving 20 % 9 = 2. This undoes tests that fill every table, so the next
		// test's table choice does not depend on test order.
		for (Tables.Table table : server.tables.tables) table.seatsPlaying = (int) (table.id * 5 % 9);
	}

	/** The lobby as the app opens it after a guest login. */
	private static MainMenuActivity openLobby() throws Exception {
		// setup() takes the activity through create, start and resume, so its views exist and its
		// loading has begun before a test touches them.
		return Robolectric.buildActivity(MainMenuActivity.class, loginIntent()).setup().get();
	}

	/** Logs in as guest; the Intent that opens the lobby. */
	private static Intent loginIntent() throws Exception {
		LoginActivity login = LoginActivityTest.openFromSplash();
		LoginActivityTest.click(login, R.id.loginAsGuestButton);
		Intent intent = shadowOf(login).getNextStartedActivity();
		// Confirms that guest login really routes to the lobby before a test builds the lobby from
		// this Intent.
		assertEquals(MainMenuActivity.class.getName(), intent.getComponent().getClassName());
		// Resets the server-side chips so chip checks start from Accounts.START_CHIPS, whatever an
		// earlier test set on the shared server.
		account().chips = Accounts.START_CHIPS;
		return intent;
	}

	/** A friend of the player who is logged in and went to a Texas table. */
	private static Accounts.Account friendAtATable() {
		// The random suffix gives each call a new account name, so signups from different tests on
		// the shared server do not clash.
		String name = "f" + java.util.UUID.randomUUID().toString().substring(0, 8);
		String accessCode = new AbzorbaSignupRequest(name, "pw", name + "@example.org").call().first.access_code;
		// Sends the friend to a Texas table; the joining tests later read friend.tableId and
		// expect to land on that table.
		assertEquals(200, new FindTableRequest(accessCode, 1, GameType.TEXAS).call().first.code);
		Accounts.Account friend = server.accounts.bySession(accessCode);
		// Marked online directly on the server so the lobby lists this friend among online
		// friends.
		friend.online = true;
		server.social.befriend(account().id, friend.id);
		return friend;
	}

	private static Accounts.Account account() {
		// Finds the server account that matches the access code the app holds after login, so
		// edits to it reach the app's next request.
		return server.accounts.bySession(CommonApplication.getInstance().getMainResponse().access_code);
	}

	/** The next screen the activity opens, waiting for it. */
	private static Intent next(Activity activity) throws Exception {
		Intent[] next = new Intent[1];
		// The one-element array lets the lambda keep the Intent it finds. Robolectric's
		// getNextStartedActivity removes the Intent it returns, so the short-circuit stops polling
		// once one has been taken.
		idleUntil(() -> next[0] != null || (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}

	private static void press(android.view.View button) {
		// Zeroes the shared last-click timestamp before each click, so whether a press goes
		// through does not depend on when the previous one happened.
		Constants.BUTTONS_LAST_CLICK_TS = 0;
		button.performClick();
	}

	private static Tables.Table joined(Intent intent, int gameServerId) {
		// Checks the extras of a PokerActivity launch, then returns the server table whose id
		// matches the tableId extra, or null if there is none.
		assertEquals("com.brisaro.poker.activities.PokerActivity", intent.getComponent().getClassName());
		assertEquals(1, intent.getIntExtra("type", 0));
		assertEquals("127.0.0.1", intent.getStringExtra("address"));
		assertEquals(gameServerId, intent.getIntExtra("gameServerId", 0));
		long id = intent.getLongExtra("tableId", 0);
		return server.tables.tables.stream().filter(t -> t.id == id).findFirst().orElse(null);
	}

	private static void waitForDialog(android.app.Dialog dialog) throws Exception {
		// Polls because the dialog is shown only after the press's posted work runs. The dialog
		// object is captured at call time, so callers pass one the lobby has already created.
		idleUntil(() -> dialog != null && dialog.isShowing());
	}

	@Test
	public void showsChipsLevelAndThePlayButtons() throws Exception {
		MainMenuActivity lobby = openLobby();
		// "5K" is the lobby's short form of the chips that loginIntent set.
		assertEquals("5K", ((TextView) lobby.findViewById(R.id.mm_chips)).getText().toString());
		assertEquals("Level 1", ((TextView) lobby.findViewById(R.id.mm_level)).getText().toString());
		assertEquals(3, ((android.view.ViewGroup) lobby.findViewById(R.id.mm_game_buttons)).getChildCount());
		assertEquals(R.drawable.main_menu_poker_texas_play_selector, shadowOf(lobby.playButton.getBackground()).getCreatedFromResId());
		// The play buttons are checked only after the lobby logs that its resources have loaded,
		// so the test waits for that exact log line first.
		idleUntil(() -> ShadowLog.getLogsForTag("MainMenuActivity").stream().anyMatch(log -> log.msg.equals("Resources Loaded: true")));
		assertTrue(lobby.playButton.isEnabled() && lobby.omahaPlayButton.isEnabled());
	}

	/** The table's art can't be decoded. */
	@Implements(BitmapFactory.class)
	public static class UnreadableArt extends ShadowBitmapFactory {
		@Implementation
		protected static Bitmap decodeResource(Resources res, int id, BitmapFactory.Options options) {
			// Returning null for every table-art decode makes the lobby load its resources without
			// the art.
			return null;
		}
	}

	@Test
	@Config(shadows = UnreadableArt.class)
	public void withoutTheTablesArtThePlayButtonsAreGreyed() throws Exception {
		MainMenuActivity lobby = openLobby();
		idleUntil(() -> !lobby.playButton.isEnabled());
		// Greyed means disabled with alpha 0.5 on both play buttons, while explore tables stays
		// enabled.
		assertTrue(!lobby.omahaPlayButton.isEnabled() && lobby.omahaPlayButton.getAlpha() == 0.5f && lobby.exploreTablesButton.isEnabled());
	}

	@Test
	public void playTexasAndOmahaHiLoJoinATable() throws Exception {
		MainMenuActivity lobby = openLobby();
		press(lobby.playButton);
		Intent intent = next(lobby);
		Tables.Table table = joined(intent, 1);
		assertEquals("TEXAS", table.gameType);
		// Automatic seating is expected exactly when the chosen table has at most one seat
		// playing.
		assertEquals(table.seatsPlaying <= 1, intent.getBooleanExtra("sitAutomatically", false));
		press(lobby.omahaPlayButton);
		assertEquals("OMAHA_HIGH_LOW", joined(next(lobby), 1).gameType);
	}

	@Test
	public void playAnswersFullTablesTooFewChipsAndAnUnknownUser() throws Exception {
		MainMenuActivity lobby = openLobby();
		// Fills every server table so play finds no free seat; emptyTables restores the counts
		// afterwards.
		for (Tables.Table table : server.tables.tables) table.seatsPlaying = table.seats;
		press(lobby.playButton);
		idleUntil(() -> ShadowDialog.getLatestDialog() == lobby.messageDialog && lobby.messageDialog.isShowing());
		assertEquals(lobby.getString(R.string.all_tables_are_full), closeMessage());

		// With the real billing client left in place, the chips purchase still ends on the
		// not-completed message.
		assertEquals(lobby.getString(R.string.purchase_not_completed), buyChipsWithNone(lobby));

		// Clearing the server-side access code makes the next play request fail for an unknown
		// user, so the lobby opens login and finishes itself.
		account().accessCode = null;
		press(lobby.playButton);
		assertEquals(LoginActivity.class.getName(), next(lobby).getComponent().getClassName());
		assertTrue(lobby.isFinishing());
	}

	/** The store answers paid, with one signed purchase of the good. */
	@Implements(BillingClient.class)
	public static class PaidStore {
		@Implementation
		protected void purchase(String productId, PurchaseUpdateListener listener) throws Exception {
			// Answers with the PAID result code and one signed purchase whose purchaseState is 1
			// and whose product is the one requested.
			listener.onPurchasesUpdated(new BillingResult(BillingClient.PAID, "paid"),
					List.of(new Purchase("{\"purchaseState\":1,\"productIds\":[\"" + productId + "\"],\"orderId\":\"GPA.1\"}", "signature")));
		}
	}

	/** The platform stand-in answers no purchase state (google_checkout), so it never confirms one. */
	@Test
	@Config(shadows = PaidStore.class, instrumentedPackages = "com.android.billingclient")
	public void aPaidPurchaseIsNotDoneUntilThePlatformConfirmsIt() throws Exception {
		MainMenuActivity lobby = openLobby();
		// Even with the store reporting payment, the message matches the unpaid case in the
		// previous test.
		assertEquals(lobby.getString(R.string.purchase_not_completed), buyChipsWithNone(lobby));
	}

	/** With no chips, play offers chips; the message their purchase ends with. */
	private static String buyChipsWithNone(MainMenuActivity lobby) throws Exception {
		// Zero chips on the server makes play offer chips instead of joining a table.
		account().chips = 0;
		press(lobby.playButton);
		waitForDialog(lobby.offlineOfferChipsDialog);
		// The second dialog button is the one that starts the purchase.
		clickButton(lobby.offlineOfferChipsDialog, 1);
		idleUntil(() -> lobby.messageDialog.isShowing());
		return closeMessage();
	}

	private static void clickButton(GeneralDialog dialog, int index) {
		((android.view.ViewGroup) dialog.findViewById(R.id.generalDialogButtons)).getChildAt(index).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void networkProblemDialogRetriesAfterTheConnectionIsBack() throws Exception {
		MainMenuActivity lobby = openLobby();
		android.net.ConnectivityManager connectivity = CommonApplication.getInstance().connectivityManager;
		// With no connectivity manager, the lobby takes its network-problem path and shows the
		// dialog.
		CommonApplication.getInstance().connectivityManager = null;
		press(lobby.exploreTablesButton);
		waitForDialog(lobby.networkConnectionProblemsDialog);
		// The manager is restored before retrying. The 7000 chips then show as "7K" only if the
		// retry really fetched fresh data from the server.
		CommonApplication.getInstance().connectivityManager = connectivity;
		account().chips = 7000;
		clickButton(lobby.networkConnectionProblemsDialog, 1);
		idleUntil(() -> "7K".equals(((TextView) lobby.findViewById(R.id.mm_chips)).getText().toString()));
	}

	/** Opens explore tables and waits for its dialog. */
	private static void explore(MainMenuActivity lobby) throws Exception {
		press(lobby.exploreTablesButton);
		idleUntil(() -> lobby.exploreTablesDialog != null && lobby.exploreTablesDialog.isShowing());
	}

	@Test
	public void exploreTablesJoinsTheTappedTable() throws Exception {
		MainMenuActivity lobby = openLobby();
		explore(lobby);
		ListView list = lobby.exploreTablesDialog.tablesList;
		TableResponse_1 first = (TableResponse_1) list.getAdapter().getItem(0);
		shadowOf(list).performItemClick(0);
		Intent intent = next(lobby);
		assertEquals(first.id, joined(intent, 1).id);
		// A table tapped in the list opens without automatic seating.
		assertTrue(!intent.getBooleanExtra("sitAutomatically", true));
	}

	@Test
	public void exploreTablesTabsSortAndBuyInFilter() throws Exception {
		MainMenuActivity lobby = openLobby();
		explore(lobby);
		lobby.exploreTablesDialog.tabOmahaHi.performClick();
		ListView list = lobby.exploreTablesDialog.tablesList;
		// The Omaha High tab lists the server's 8 tables of that type.
		assertEquals(8, list.getAdapter().getCount());
		assertEquals(GameType.OMAHA_HIGH, ((TableResponse_1) list.getAdapter().getItem(0)).gameType);
		lobby.exploreTablesDialog.headerBlinds.performClick();
		// The second click on the blinds header reverses the first sort, which brings the row with
		// a 1000 small blind to the top.
		lobby.exploreTablesDialog.headerBlinds.performClick();
		assertEquals(1000, ((TableResponse_1) list.getAdapter().getItem(0)).smallBlindBet);

		lobby.exploreTablesDialog.findViewById(R.id.exploreTablesPoker_btnFilterTables).performClick();
		// Set both on the server and in the app's cached main response, so the filter sees 5000
		// chips whichever one it reads.
		account().chips = CommonApplication.getInstance().getMainResponse().chips = 5000;
		// Seek bar position 2 selects 250/500 blinds, which 5000 chips cannot afford, so Play Now
		// is disabled.
		lobby.exploreTablesDialog.stakeSeekBar.setProgress(2);
		assertEquals("250/500", lobby.exploreTablesDialog.blindsValue.getText().toString());
		assertTrue(!lobby.exploreTablesDialog.playNowButton.isEnabled());
		// Position 1 selects the stake whose table has a big blind of 100. Ticking autosit turns
		// on sitAutomatically in the join Intent.
		lobby.exploreTablesDialog.stakeSeekBar.setProgress(1);
		lobby.exploreTablesDialog.autositCheckBox.performClick();
		lobby.exploreTablesDialog.playNowButton.performClick();
		Intent intent = next(lobby);
		assertEquals(100, joined(intent, 1).bigBlindBet);
		assertTrue(intent.getBooleanExtra("sitAutomatically", false));
	}

	@Test
	public void aTabWithNoTablesListsNoneAndDisablesPlayNow() throws Exception {
		// Copies the full table list so the finally block can restore it for later tests after the
		// Omaha High tables are removed.
		List<Tables.Table> all = new java.util.ArrayList<>(server.tables.tables);
		server.tables.tables.removeIf(table -> table.gameType.equals("OMAHA_HIGH"));
		try {
			MainMenuActivity lobby = openLobby();
			explore(lobby);
			lobby.exploreTablesDialog.tabOmahaHi.performClick();
			assertEquals(0, lobby.exploreTablesDialog.tablesList.getAdapter().getCount());
			assertTrue(!lobby.exploreTablesDialog.playNowButton.isEnabled());
			lobby.exploreTablesDialog.stakeSeekBar.setProgress(1);
			// Moving the stake does not enable Play Now while the tab has no tables.
			assertTrue(!lobby.exploreTablesDialog.playNowButton.isEnabled());
		} finally {
			server.tables.tables.clear();
			server.tables.tables.addAll(all);
		}
	}

	@Test
	public void findMeASeatOrSayWhyNot() throws Exception {
		MainMenuActivity lobby = openLobby();
		explore(lobby);
		lobby.exploreTablesDialog.findViewById(R.id.exploreTablesPoker_btnFindMeSeat).performClick();
		Tables.Table table = joined(next(lobby), 1);
		// Find-me-a-seat picked a Texas table that is neither empty nor full.
		assertTrue(table.seatsPlaying > 0 && table.seatsPlaying < table.seats && table.gameType.equals("TEXAS"));

		// Fills the dialog's own table list rather than the server's, then shows the dialog again
		// so the next search sees only full tables.
		for (TableResponse_1 t : lobby.exploreTablesDialog.tables) t.seatsPlaying = t.seats;
		lobby.exploreTablesDialog.show();
		lobby.exploreTablesDialog.findViewById(R.id.exploreTablesPoker_btnFindMeSeat).performClick();
		assertTrue(lobby.allSeatsFullDialog.isShowing());
		// The first button of the all-seats-full dialog returns to the explore dialog.
		clickButton(lobby.allSeatsFullDialog, 0);
		assertTrue(lobby.exploreTablesDialog.isShowing());

		// Zero chips in the cached main response turns the same button into the not-enough-chips
		// dialog.
		CommonApplication.getInstance().getMainResponse().chips = 0;
		lobby.exploreTablesDialog.findViewById(R.id.exploreTablesPoker_btnFindMeSeat).performClick();
		assertTrue(lobby.notEnoughChipsDialog.isShowing());
	}

	@Test
	public void sitNGoJoinsTheTournamentPicked() throws Exception {
		MainMenuActivity lobby = openLobby();
		lobby.findViewById(R.id.mm_sit_n_go).performClick();
		idleUntil(() -> lobby.sitNGoDialog.isShowing());
		ListView list = (ListView) lobby.sitNGoDialog.findViewById(R.id.sitNGoList);
		assertEquals(server.tables.sitNGos.size(), list.getAdapter().getCount());
		shadowOf(list).performItemClick(0);
		Intent intent = next(lobby);
		// Sit-n-go joins use game server 2, while cash tables in the other tests use 1.
		assertEquals(2, intent.getIntExtra("gameServerId", 0));
		assertEquals(1, intent.getIntExtra("tournamentType", 0));
		assertEquals(1, intent.getLongExtra("tableId", 0));
	}

	@Test
	public void onlineFriendsShowAndATapJoinsTheFriendsTable() throws Exception {
		Intent intent = loginIntent();
		// The friend is created after login but before the lobby is built, so the lobby's first
		// friends load already includes them.
		Accounts.Account friend = friendAtATable();
		MainMenuActivity lobby = Robolectric.buildActivity(MainMenuActivity.class, intent).setup().get();
		idleUntil(() -> lobby.onlineFriendsPanel.getChildCount() == 1);
		assertTrue(((TextView) lobby.onlineFriendsPanel.getChildAt(0)).getText().toString().startsWith(friend.name));
		lobby.onlineFriendsPanel.getChildAt(0).performClick();
		Intent join = next(lobby);
		assertEquals(friend.tableId, joined(join, 1).id);
		assertTrue(join.getBooleanExtra("sitAutomatically", false));
	}

	@Test
	public void openedForATableTheLobbyJoinsIt() throws Exception {
		Intent intent = loginIntent();
		long tableId = friendAtATable().tableId;
		// tablesResponse is static and outlives each test; clearing it makes this lobby start
		// without tables cached by an earlier one.
		PokerApplication.tablesResponse = null;
		// The extra is put as an int, so the long table id is cast down.
		intent.putExtra(MainMenuActivity.JOIN_TABLE_EXTRA, (int) tableId);
		MainMenuActivity lobby = Robolectric.buildActivity(MainMenuActivity.class, intent).setup().get();
		Intent join = next(lobby);
		assertEquals(tableId, joined(join, 1).id);
		assertTrue(!join.getBooleanExtra("sitAutomatically", true));
	}

	@Test
	public void feedbackMailsTheFeedbackAddress() throws Exception {
		MainMenuActivity lobby = openLobby();
		lobby.findViewById(R.id.mm_feedback).performClick();
		Intent intent = next(lobby);
		assertEquals(Intent.ACTION_SEND, intent.getAction());
		assertEquals(server.accounts.feedbackEmail, intent.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		// The feedback subject carries the player's account id.
		assertTrue(intent.getStringExtra(Intent.EXTRA_SUBJECT).contains("Id: " + account().id));
	}

	@Test
	public void menuOpensTheOtherScreens() throws Exception {
		MainMenuActivity lobby = openLobby();
		int[] buttons = {R.id.mm_friends, R.id.mm_messages, R.id.mm_leaderboard, R.id.mm_notifications, R.id.mm_help};
		String[] screens = {"FriendsActivity", "MessagesActivity", "LeaderboardActivity", "NotificationsActivity", "HelpActivity"};
		Intent intent = null;
		// buttons and screens are parallel arrays. After the loop, intent holds the last launch,
		// the help screen, which is then built from it.
		for (int i = 0; i < buttons.length; i++) {
			lobby.findViewById(buttons[i]).performClick();
			intent = next(lobby);
			assertEquals("com.brisaro.poker.activities." + screens[i], intent.getComponent().getClassName());
		}
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
		help.findViewById(R.id.omahaHighLowRulesButton).performClick();
		assertEquals(help.getString(R.string.omaha_high_low_rules), ((TextView) help.rulesDialog.findViewById(R.id.rulesText)).getText().toString());
		help.rulesDialog.findViewById(R.id.rulesHandRanksButton).performClick();
		assertTrue(help.handRanksDialog.isShowing() && !help.rulesDialog.isShowing());
		help.findViewById(R.id.closeButton).performClick();
		assertTrue(help.isFinishing());
		// Built without an Intent, since closing needs no extras.
		NotificationsActivity notifications = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
		notifications.findViewById(R.id.closeButton).performClick();
		assertTrue(notifications.isFinishing());
	}

	@Test
	public void moreGamesListsTheOtherGamesInstalledFirstAndOpensAStorePage() throws Exception {
		MainMenuActivity lobby = openLobby();
		android.content.pm.PackageInfo baccarat = new android.content.pm.PackageInfo();
		baccarat.packageName = "com.brisaro.baccarat";
		// Registering the package as installed puts that game first in the more-games list.
		shadowOf(lobby.getPackageManager()).installPackage(baccarat);
		press(lobby.findViewById(R.id.mm_more_games));
		assertTrue(lobby.moreGamesDialog.isShowing());
		// Slots is not among the games kept; this game is left out
		assertEquals(3, lobby.moreGamesDialog.gamesList.getChildCount());
		TextView first = (TextView) lobby.moreGamesDialog.gamesList.getChildAt(0).findViewById(R.id.moreGamesItemName);
		assertEquals("Baccarat", first.getText().toString());
		lobby.moreGamesDialog.gamesList.getChildAt(0).performClick();
		Intent store = next(lobby);
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// The store page Intent opens the listing for the tapped game's package name.
		assertEquals("https://play.google.com/store/apps/details?id=com.brisaro.baccarat", store.getDataString());
	}

	@Test
	public void moreGamesOpensWhenThePlatformDoesNotListThisGame() throws Exception {
		// Removes the first released app, kept as poker and put back in the finally block. The
		// dialog still opens with 3 entries.
		java.util.Map<String, Object> poker = server.accounts.releasedApps.remove(0);
		try {
			MainMenuActivity lobby = openLobby();
			press(lobby.findViewById(R.id.mm_more_games));
			assertTrue(lobby.moreGamesDialog.isShowing());
			assertEquals(3, lobby.moreGamesDialog.gamesList.getChildCount());
		} finally {
			server.accounts.releasedApps.add(0, poker);
		}
	}
}
