/*
 * Runs the leaderboard against the shared local platform, creating players ranked by chips through
 * the Players helpers. It checks hall-of-fame paging, the friends and favourites tabs, and the
 * actions in a row's options dialog. Each action is confirmed by a toast. Where an action changes
 * the page, the test idles until the refreshed rows show the new status.
 */
package com.brisaro.poker.activities;

import static com.brisaro.poker.activities.Players.begins;
import static com.brisaro.poker.activities.Players.choose;
import static com.brisaro.poker.activities.Players.dialog;
import static com.brisaro.poker.activities.Players.me;
import static com.brisaro.poker.activities.Players.richest;
import static com.brisaro.poker.activities.Players.shows;
import static com.brisaro.poker.activities.Players.tap;
import static com.brisaro.poker.activities.Players.toast;
import static com.brisaro.poker.activities.SplashScreenTest.idleUntil;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brisaro.common.platform.requests.AddFavoriteUserRequest;
import com.brisaro.common.platform.requests.AddFriendRequest;
import com.brisaro.poker.R;
import com.brisaro.poker.TestPlatform;
import com.brisaro.poker.dialogs.MessageDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LeaderboardActivityTest {
	@BeforeClass
	public static void platform() throws Exception {
		TestPlatform.start();
	}

	/** The leaderboard as the lobby opens it. */
	private static LeaderboardActivity open() {
		return Robolectric.buildActivity(LeaderboardActivity.class, new Intent(RuntimeEnvironment.getApplication(), LeaderboardActivity.class)).setup().get();
	}

	private static void befriend(Players me, Players friend) {
		new AddFriendRequest(friend.accessCode, me.id).call();
		new AddFriendRequest(me.accessCode, friend.id).call();
	}

	private static int visibility(LeaderboardActivity board, int id) {
		return board.findViewById(id).getVisibility();
	}

	/**
	 * Compares the previous and next buttons against View visibility constants, e.g. GONE and
	 * VISIBLE on the first of several pages.
	 */
	private static void assertPaging(LeaderboardActivity board, int previous, int next) {
		assertEquals(previous, visibility(board, R.id.previous));
		assertEquals(next, visibility(board, R.id.next));
	}

	@Test
	public void hallOfFamePagesWithPreviousAndNext() throws Exception {
		// Sets up my own player; only the side effect is needed here.
		me();
		// Creates 21 players: a page holds 20, so the 21st opens the second page.
		Players[] rich = richest(21);
		LeaderboardActivity board = open();
		shows(board.adapter, Arrays.copyOf(rich, 20));
		assertPaging(board, View.GONE, View.VISIBLE);
		board.findViewById(R.id.next).performClick();
		// The second page loads later; it is ready once the 21st player is its first row.
		idleUntil(() -> Players.names(board.adapter).indexOf(rich[20].name) == 0);
		assertPaging(board, View.VISIBLE, View.VISIBLE);
		board.findViewById(R.id.previous).performClick();
		shows(board.adapter, Arrays.copyOf(rich, 20));
		// Jumping straight to page 19 bypasses the buttons; there, next is gone and previous is
		// shown.
		board.showPage(19);
		assertPaging(board, View.VISIBLE, View.GONE);
	}

	@Test
	public void friendsAndFavouritesRankingsByChipsWithoutPaging() throws Exception {
		Players me = me();
		Players[] rich = richest(3);
		// Friended in reverse order, yet the friends tab lists rich[0] before rich[2], as ranked
		// by chips.
		befriend(me, rich[2]);
		befriend(me, rich[0]);
		// A favourite only, not a friend, so it appears on the favourites tab alone.
		new AddFavoriteUserRequest(me.accessCode, rich[1].id).call();
		LeaderboardActivity board = open();
		board.findViewById(R.id.leaderboardActivityFriendsButton).performClick();
		shows(board.adapter, rich[0], rich[2]);
		// Neither tab pages.
		assertPaging(board, View.GONE, View.GONE);
		board.findViewById(R.id.leaderboardActivityFavoriteRequestsButton).performClick();
		shows(board.adapter, rich[1]);
		assertPaging(board, View.GONE, View.GONE);
	}

	@Test
	public void addAndRemoveFriendsAndFavouritesFromARowRefreshThePage() throws Exception {
		Players me = me();
		Players[] rich = richest(2);
		befriend(me, rich[1]);
		LeaderboardActivity board = open();
		// The richest players sit at the top, so the page begins with them.
		begins(board.adapter, rich);

		choose(board, board.adapter, rich[0], R.id.friendOptionsAddFriend);
		toast(board, R.string.friend_request_sent);
		// Adding a friend refreshes the page; the test idles until the first row carries the
		// pending-request status.
		idleUntil(() -> "FRIEND_REQUEST_PEDDING".equals(String.valueOf(board.adapter.getItem(0).friendship_status)));
		choose(board, board.adapter, rich[0], R.id.friendOptionsAddFavorite);
		toast(board, R.string.favorite_added);
		// the refreshed page knows the request and the favourite: neither is offered again
		idleUntil(() -> "FAVORITE".equals(String.valueOf(board.adapter.getItem(0).favorite_status)));
		// tap opens the row's options without choosing one, so the test can inspect which actions
		// it offers.
		Dialog options = tap(board, board.adapter, rich[0]);
		// A pending request hides add friend, and the favourite swaps add favourite for remove
		// favourite.
		assertEquals(View.GONE, options.findViewById(R.id.friendOptionsAddFriend).getVisibility());
		assertEquals(View.VISIBLE, options.findViewById(R.id.friendOptionsRemoveFavorite).getVisibility());
		options.findViewById(R.id.friendOptionsRemoveFavorite).performClick();
		toast(board, R.string.favorite_removed);
		idleUntil(() -> "NO_FAVORITE".equals(String.valueOf(board.adapter.getItem(0).favorite_status)));

		// Removing the only friend, once confirmed, leaves the friends tab empty. The favourites
		// tab is empty too, since the favourite was removed earlier.
		board.findViewById(R.id.leaderboardActivityFriendsButton).performClick();
		shows(board.adapter, rich[1]);
		choose(board, board.adapter, rich[1], R.id.friendOptionsRemoveFriend);
		dialog().findViewById(R.id.userDialogOk).performClick();
		toast(board, R.string.friend_removed);
		shows(board.adapter);
		board.findViewById(R.id.leaderboardActivityFavoriteRequestsButton).performClick();
		shows(board.adapter);
	}

	@Test
	public void messageInviteAndProfileOfAPlayerButNoGiftToAStranger() throws Exception {
		me();
		Players[] rich = richest(1);
		LeaderboardActivity board = open();
		begins(board.adapter, rich);
		choose(board, board.adapter, rich[0], R.id.friendOptionsMessage);
		((EditText) dialog().findViewById(R.id.userDialogInput)).setText("Nice game");
		dialog().findViewById(R.id.userDialogOk).performClick();
		toast(board, R.string.message_sent);

		choose(board, board.adapter, rich[0], R.id.friendOptionsInvite);
		dialog().findViewById(R.id.userDialogOk).performClick();
		toast(board, R.string.invitation_sent);

		// A gift to a player who isn't a friend fails with gift_not_sent.
		choose(board, board.adapter, rich[0], R.id.friendOptionsGift);
		dialog().findViewById(R.id.userDialogOk).performClick();
		toast(board, R.string.gift_not_sent);

		choose(board, board.adapter, rich[0], R.id.friendOptionsProfile);
		// The profile opens in a MessageDialog once loaded, so the test idles until one is
		// showing.
		idleUntil(() -> dialog() instanceof MessageDialog && dialog().isShowing());
		assertEquals(rich[0].name, ((TextView) dialog().findViewById(R.id.messageDialogTitle)).getText().toString());
		dialog().findViewById(R.id.messageDialogOkButton).performClick();
		// After OK, the dialog's profile container holds no views.
		assertEquals(0, ((android.view.ViewGroup) dialog().findViewById(R.id.messageDialogProfile)).getChildCount());
	}
}
