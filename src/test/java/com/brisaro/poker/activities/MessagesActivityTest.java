/*
 * Tests the private-messages screen under Robolectric. Each test makes fresh players on the shared
 * platform and sends messages between them with plain requests. It puts one of those players in
 * the CommonApplication session, then opens MessagesActivity and reads the list rows through the
 * adapter. The activity's mode field (INBOX or THREAD) tells which view the list holds. Tests wait
 * on mode and on the list count before reading rows, because loads finish after the calls that
 * start them. The failure cases end the session by logging the same player in again, then check
 * the messages_failed dialog and whether the screen closes.
 */
package com.brisaro.poker.activities;

import static com.brisaro.poker.activities.SplashScreenTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisaro.common.CommonApplication;
import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.requests.AbzorbaLoginRequest;
import com.brisaro.common.platform.requests.AbzorbaSignupRequest;
import com.brisaro.common.platform.requests.GetInboxRequest;
import com.brisaro.common.platform.requests.GetPokerProfileRequest;
import com.brisaro.common.platform.requests.SendPrivateMessageRequest;
import com.brisaro.common.platform.responses.LoginResponse;
import com.brisaro.common.platform.responses.MainResponse;
import com.brisaro.poker.R;
import com.brisaro.poker.TestPlatform;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MessagesActivityTest {
	@BeforeClass
	public static void platform() throws Exception {
		// Started once per class; players made in one test stay on the platform for the rest.
		TestPlatform.start();
	}

	/** A new player on the platform: name, access code and id. */
	private static MainResponse player() {
		// For example "m" plus the first 8 hex characters of a random UUID.
		String name = "m" + UUID.randomUUID().toString().substring(0, 8);
		LoginResponse login = new AbzorbaSignupRequest(name, "pw", name + "@example.org").call().first;
		// The profile fetched with the new access code gives a MainResponse with name, access code
		// and general_uid, the id send addresses messages by.
		return new GetPokerProfileRequest(login.access_code, true, null).call().first;
	}

	/** Logs a new player in the way LoginResultTask keeps the session. */
	private static MainResponse login() throws Exception {
		// Blocks until an empty task has run on CommonApplication.executor, for at most 20
		// seconds, before the session is replaced; get throws on timeout and fails the test.
		CommonApplication.executor.submit(() -> { }).get(20, TimeUnit.SECONDS);
		MainResponse me = player();
		// The login response (status 200 with the access code) and the main response are both set,
		// as the screen reads the session from them.
		CommonApplication.getInstance().setLoginResponse(new LoginResponse(200, me.access_code));
		CommonApplication.getInstance().setMainResponse(me);
		return me;
	}

	private static void send(MainResponse from, MainResponse to, String text) {
		// Posted to Constants.REST_SERVER for the receiver's general_uid and signed with the
		// sender's access code; any status but 200 fails the test.
		assertEquals(200, new SendPrivateMessageRequest(Constants.REST_SERVER, to.general_uid, null, text, from.access_code).call().first.code);
	}

	/** The screen as the lobby opens it, once its first load is shown. */
	private static MessagesActivity open() throws Exception {
		MessagesActivity messages = Robolectric.buildActivity(MessagesActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MessagesActivity.class)).setup().get();
		// mode stays null until the first inbox load is shown.
		idleUntil(() -> messages.mode != null);
		return messages;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static View row(MessagesActivity messages, int position) {
		// Builds a new row from whatever adapter the list holds now, inbox or thread, without a
		// recycled view, so it reflects the current data.
		return messages.messageList.getAdapter().getView(position, null, messages.messageList);
	}

	private static void openThread(MessagesActivity messages, int position) throws Exception {
		// Clicks through the ListView so the activity's item-click listener opens the thread; done
		// once mode is THREAD and the progress dialog is gone.
		messages.messageList.performItemClick(row(messages, position), position, 0);
		idleUntil(() -> messages.mode == MessagesActivity.Mode.THREAD && !messages.progressDialog.isShowing());
	}

	private static boolean hasAvatar(ImageView view) {
		// Counts as loaded only when the view holds a bitmap 100 pixels wide; any other drawable,
		// or none, means not yet.
		return view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == 100;
	}

	@Test
	public void inboxListsThreadsWithAvatars() throws Exception {
		MainResponse me = login(), bob = player(), ann = player();
		// bob sends one message and ann two, so ann's thread holds the newest message.
		send(bob, me, "Hello");
		send(ann, me, "Hi");
		send(ann, me, "Are you there?");
		MessagesActivity messages = open();
		assertEquals(MessagesActivity.Mode.INBOX, messages.mode);
		// Two threads, the one with the newest message first; each name carries its unread count,
		// e.g. ann's two messages show "(2 new)".
		assertEquals(2, messages.messageList.getCount());
		View first = row(messages, 0);
		assertEquals(ann.name + " (2 new)", text(first, R.id.messageRowName));
		assertEquals("Are you there?", text(first, R.id.messageRowText));
		assertEquals(bob.name + " (1 new)", text(row(messages, 1), R.id.messageRowName));
		// The input bar is hidden in the inbox.
		assertEquals(View.GONE, messages.bottomLayout.getVisibility());
		// Avatars arrive after the text, so this waits for both the row's avatar and the screen's
		// own avatarImage.
		idleUntil(() -> hasAvatar((ImageView) row(messages, 1).findViewById(R.id.messageRowAvatar)) && hasAvatar(messages.avatarImage));
	}

	@Test
	public void openingAThreadShowsItsMessagesAndMarksItRead() throws Exception {
		MainResponse me = login(), bob = player();
		send(bob, me, "Hello");
		send(bob, me, "Play a hand?");
		MessagesActivity messages = open();
		openThread(messages, 0);
		assertEquals(bob.name, messages.titleText.getText().toString());
		assertEquals(View.VISIBLE, messages.bottomLayout.getVisibility());
		// In the thread each message gets a row, oldest first, each under the sender's name.
		assertEquals(2, messages.messageList.getCount());
		assertEquals("Play a hand?", text(row(messages, 1), R.id.messageRowText));
		assertEquals(bob.name, text(row(messages, 1), R.id.messageRowName));
		// messageAdapter still holds the inbox while the list shows the thread; its single row is
		// still bob's thread.
		assertEquals(bob.name, text(messages.messageAdapter.getView(0, null, messages.messageList), R.id.messageRowName));
		// Asked from the platform, the thread now has no new messages: opening it marked it read.
		assertEquals(0, new GetInboxRequest(me.access_code).call().first.privateMessageThreadsResponse.get(0).new_private_messages);
	}

	@Test
	public void sendingAMessageRefreshesTheThread() throws Exception {
		MainResponse me = login(), bob = player();
		send(bob, me, "Hello");
		MessagesActivity messages = open();
		openThread(messages, 0);
		// A click with an empty input sends nothing; otherwise the thread would grow past the two
		// rows expected below.
		messages.findViewById(R.id.sendButton).performClick();
		((EditText) messages.findViewById(R.id.editText)).setText("  Hi Bob  ");
		messages.findViewById(R.id.sendButton).performClick();
		idleUntil(() -> messages.messageList.getCount() == 2);
		View mine = row(messages, 1);
		// The player's own messages are named with the "you" string, not the player's name.
		assertEquals(messages.getString(R.string.you), text(mine, R.id.messageRowName));
		assertEquals("Hi Bob", text(mine, R.id.messageRowText));
		assertEquals("", messages.messageInput.getText().toString());
		// bob's inbox gains one unread message.
		assertEquals(1, new GetInboxRequest(bob.access_code).call().first.privateMessageThreadsResponse.get(0).new_private_messages);
	}

	@Test
	public void backGoesFromAThreadToTheInboxThenCloses() throws Exception {
		MainResponse me = login();
		send(player(), me, "Hello");
		MessagesActivity messages = open();
		openThread(messages, 0);
		// First back leaves the thread for the inbox, putting messageAdapter back and hiding the
		// input bar without finishing; the second back finishes.
		messages.onBackPressed();
		idleUntil(() -> messages.mode == MessagesActivity.Mode.INBOX);
		assertSame(messages.messageAdapter, messages.messageList.getAdapter());
		assertEquals(View.GONE, messages.bottomLayout.getVisibility());
		assertTrue(!messages.isFinishing());
		messages.onBackPressed();
		assertTrue(messages.isFinishing());
	}

	@Test
	public void newMessagesArriveThroughThePoll() throws Exception {
		MainResponse me = login(), bob = player(), ann = player();
		send(bob, me, "Hello");
		MessagesActivity messages = open();
		send(ann, me, "New here");
		// Advances the main looper by one poll period so the refresh posted there runs; ann's new
		// thread then appears as a second row.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(RefreshTask.POLL_MILLIS));
		idleUntil(() -> messages.messageList.getCount() == 2);
		// Position 1 is bob's thread, as ann's message is newer; a poll while in the thread adds
		// bob's new message as the second row.
		openThread(messages, 1);
		send(bob, me, "Still there?");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(RefreshTask.POLL_MILLIS));
		idleUntil(() -> messages.messageList.getCount() == 2);
		assertEquals("Still there?", text(row(messages, 1), R.id.messageRowText));
	}

	@Test
	public void withoutALoginTheScreenCloses() throws Exception {
		CommonApplication.getInstance().setMainResponse(null);
		// No Intent and no main response: the screen finishes during setup.
		MessagesActivity messages = Robolectric.buildActivity(MessagesActivity.class).setup().get();
		assertTrue(messages.isFinishing());
	}

	@Test
	public void aFailedInboxIsToldAndClosesTheScreen() throws Exception {
		MainResponse me = login();
		// Logging in elsewhere ends this session
		assertNotNull(new AbzorbaLoginRequest(me.name, "pw").call().first.access_code);
		// The inbox request uses the session that the second login ended, so it fails.
		MessagesActivity messages = Robolectric.buildActivity(MessagesActivity.class).setup().get();
		// The newest dialog must be the activity's own messageDialog; pressing its OK closes the
		// screen, since the inbox itself could not load.
		idleUntil(() -> ShadowDialog.getLatestDialog() == messages.messageDialog && messages.messageDialog.isShowing());
		assertEquals(messages.getString(R.string.messages_failed),
				((TextView) messages.messageDialog.findViewById(R.id.messageDialogText)).getText().toString());
		messages.messageDialog.findViewById(R.id.messageDialogOkButton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(messages.isFinishing());
	}

	@Test
	public void failuresInAThreadAreToldAndTheScreenStays() throws Exception {
		MainResponse me = login();
		send(player(), me, "Hello");
		MessagesActivity messages = open();
		openThread(messages, 0);
		// Logging in elsewhere ends this session
		new AbzorbaLoginRequest(me.name, "pw").call();
		messages.messageInput.setText("Hi");
		messages.findViewById(R.id.sendButton).performClick();
		idleUntil(() -> messages.messageDialog.isShowing());
		assertEquals(messages.getString(R.string.messages_failed),
				((TextView) messages.messageDialog.findViewById(R.id.messageDialogText)).getText().toString());
		// A failed send keeps the typed text in the input.
		assertEquals("Hi", messages.messageInput.getText().toString());
		messages.messageDialog.findViewById(R.id.messageDialogOkButton).performClick();
		// Back from the thread asks for the inbox with the ended session; that fails too, but the
		// screen stays in THREAD and does not finish.
		messages.onBackPressed();
		idleUntil(() -> messages.messageDialog.isShowing());
		messages.messageDialog.findViewById(R.id.messageDialogOkButton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(MessagesActivity.Mode.THREAD, messages.mode);
		assertTrue(!messages.isFinishing());
	}
}
