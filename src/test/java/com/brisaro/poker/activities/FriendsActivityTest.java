/*
 * Runs the friends screen against the shared local platform started by TestPlatform. Friendships
 * and requests are set up through the real request classes. Each test then drives tabs, row
 * options and dialogs, and checks the listed players and toasts. Some checks reach into the
 * server, reading a friend's inbox or logging an account in again.
 */
package com.brisaro.poker.activities;

import static com.brisaro.poker.activities.Players.choose;
import static com.brisaro.poker.activities.Players.dialog;
import static com.brisaro.poker.activities.Players.me;
import static com.brisaro.poker.activities.Players.player;
import static com.brisaro.poker.activities.Players.shows;
import static com.brisaro.poker.activities.Players.toast;
import static com.brisaro.poker.activities.SplashScreenTest.idleUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brisaro.common.platform.requests.AddFriendRequest;
import com.brisaro.common.platform.requests.RejectFriendRequest;
import com.brisaro.common.platform.requests.GetInboxRequest;
import com.brisaro.common.platform.responses.PrivateMessageThreadResponse;
import com.brisaro.poker.R;
import com.brisaro.poker.TestPlatform;
import com.brisaro.poker.dialogs.RemoveFriendConfirmDialog;
import com.brisaro.poker.dialogs.SendMessageDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FriendsActivityTest {
	@BeforeClass
	public static void platform() throws Exception {
		TestPlatform.start();
	}

	/** The friends screen as the lobby opens it. */
	private static FriendsActivity open() {
		// Builds the activity from an explicit intent and runs it through setup, so it is created,
		// started and resumed before the test touches it.
		return Robolectric.buildActivity(FriendsActivity.class, new Intent(RuntimeEnvironment.getApplication(), FriendsActivity.class)).setup().get();
	}

	/**
	 * Makes a friendship with a request each way: the friend asks first, then the same request
	 * from me completes it.
	 */
	private static void befriend(Players me, Players friend) {
		new AddFriendRequest(friend.accessCode, me.id).call();
		new AddFriendRequest(me.accessCode, friend.id).call();
	}

	private static void tab(FriendsActivity friends, int tab) {
		// Tabs switch by clicking their buttons, as a user would.
		friends.findViewById(tab).performClick();
	}

	@Test
	public void tabsListOnlineFriendsAllFriendsIncomingAndPendingRequests() throws Exception {
		Players me = me(), online = player(true), offline = player(false), asking = player(false), asked = player(false);
		befriend(me, online);
		befriend(me, offline);
		new AddFriendRequest(asking.accessCode, me.id).call();
		new AddFriendRequest(me.accessCode, asked.id).call();
		FriendsActivity friends = open();
		// The screen opens on online friends, without any tab click.
		shows(friends.adapter, online);
		tab(friends, R.id.friendsActivityAllFriendsButton);
		shows(friends.adapter, online, offline);
		tab(friends, R.id.friendsActivityFriendRequestsButton);
		shows(friends.adapter, asking);
		tab(friends, R.id.friendsActivityPendingRequestsButton);
		shows(friends.adapter, asked);
	}

	@Test
	public void acceptAndRejectRequests() throws Exception {
		Players me = me(), first = player(false), second = player(false);
		new AddFriendRequest(first.accessCode, me.id).call();
		new AddFriendRequest(second.accessCode, me.id).call();
		FriendsActivity friends = open();
		tab(friends, R.id.friendsActivityFriendRequestsButton);
		shows(friends.adapter, first, second);
		// Accepting moves first out of the requests list and into all friends, which is checked at
		// the end.
		choose(friends, friends.adapter, first, R.id.friendOptionsAccept);
		toast(friends, R.string.request_accepted);
		shows(friends.adapter, second);
		// Rejecting removes second without befriending it, so all friends lists only first.
		choose(friends, friends.adapter, second, R.id.friendOptionsReject);
		toast(friends, R.string.request_rejected);
		shows(friends.adapter);
		tab(friends, R.id.friendsActivityAllFriendsButton);
		shows(friends.adapter, first);
	}

	@Test
	public void aRequestWithdrawnMeanwhileCannotBeAccepted() throws Exception {
		Players me = me(), asking = player(false);
		new AddFriendRequest(asking.accessCode, me.id).call();
		FriendsActivity friends = open();
		tab(friends, R.id.friendsActivityFriendRequestsButton);
		shows(friends.adapter, asking);
		// The request is withdrawn on the server after the list has loaded, so the row is still
		// shown when accept is tried.
		new RejectFriendRequest(asking.accessCode, me.id).call();
		choose(friends, friends.adapter, asking, R.id.friendOptionsAccept);
		toast(friends, R.string.action_failed);
		// The failed accept leaves the row in place.
		shows(friends.adapter, asking);
	}

	@Test
	public void removeAFriendOnceConfirmed() throws Exception {
		Players me = me(), friend = player(true);
		befriend(me, friend);
		FriendsActivity friends = open();
		shows(friends.adapter, friend);
		choose(friends, friends.adapter, friend, R.id.friendOptionsRemoveFriend);
		// Removing asks for confirmation first, and the dialog text names the friend.
		RemoveFriendConfirmDialog confirm = (RemoveFriendConfirmDialog) dialog();
		assertEquals("Remove " + friend.name + " from your friends?",
				((TextView) confirm.findViewById(R.id.userDialogText)).getText().toString());
		confirm.findViewById(R.id.userDialogOk).performClick();
		toast(friends, R.string.friend_removed);
		shows(friends.adapter);
	}

	@Test
	public void messageGiftInviteAndAvatarOfAFriend() throws Exception {
		Players me = me(), friend = player(true);
		befriend(me, friend);
		FriendsActivity friends = open();
		shows(friends.adapter, friend);
		ListView list = (ListView) friends.findViewById(R.id.list);
		// The avatar arrives later, so the test idles until a freshly inflated first row has a
		// drawable.
		idleUntil(() -> ((ImageView) friends.adapter.getView(0, null, list).findViewById(R.id.userAvatar)).getDrawable() != null);

		choose(friends, friends.adapter, friend, R.id.friendOptionsMessage);
		SendMessageDialog message = (SendMessageDialog) dialog();
		((EditText) message.findViewById(R.id.userDialogInput)).setText("Hello there");
		message.findViewById(R.id.userDialogOk).performClick();
		toast(friends, R.string.message_sent);
		// Checked from the friend's side: the first thread in their inbox holds the message and
		// names me as the sender.
		PrivateMessageThreadResponse sent = new GetInboxRequest(friend.accessCode).call().first.privateMessageThreadsResponse.get(0);
		assertEquals("Hello there", sent.privateMessagesResponse.get(0).message);
		assertEquals(me.id, sent.generalUserLightResponse.id);

		choose(friends, friends.adapter, friend, R.id.friendOptionsGift);
		// Gift and invite need only the OK press, with no input.
		dialog().findViewById(R.id.userDialogOk).performClick();
		toast(friends, R.string.gift_sent);

		choose(friends, friends.adapter, friend, R.id.friendOptionsInvite);
		dialog().findViewById(R.id.userDialogOk).performClick();
		toast(friends, R.string.invitation_sent);
	}

	@Test
	public void anEmptyMessageIsNotSent() throws Exception {
		Players me = me(), friend = player(true);
		befriend(me, friend);
		FriendsActivity friends = open();
		shows(friends.adapter, friend);
		choose(friends, friends.adapter, friend, R.id.friendOptionsMessage);
		// Pressing OK with the input untouched must not send.
		dialog().findViewById(R.id.userDialogOk).performClick();
		toast(friends, R.string.message_not_sent);
	}

	@Test
	public void aListThatFailsToLoadIsEmptiedAndSaysSo() throws Exception {
		Players me = me(), friend = player(true);
		befriend(me, friend);
		FriendsActivity friends = open();
		shows(friends.adapter, friend);
		// Logging my account in again on the server leaves the app's session unable to load lists,
		// so the next tab fails.
		TestPlatform.server.accounts.login(TestPlatform.server.accounts.bySession(me.accessCode));
		tab(friends, R.id.friendsActivityAllFriendsButton);
		toast(friends, R.string.list_not_loaded);
		// A failed load empties the list rather than keeping the old rows.
		shows(friends.adapter);
	}
}
