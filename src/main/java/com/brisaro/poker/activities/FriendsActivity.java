/*
 * Shows a friends screen with four tabs; choosing a tab highlights it and submits that tab's
 * loader Runnable to a background thread pool. onCreate finishes at once if the application is not
 * initialized. Otherwise it builds the dialogs, views, avatar bitmap cache and list adapter, wires
 * the click listeners and opens the online friends tab. Listener and task objects receive this
 * activity, which keeps its dialogs, adapter, executor and avatar size in package-private fields.
 * onDestroy hides and cancels each dialog, empties the cache and shuts the executor down, and
 * onStart and onStop report to a lifecycle tracker.
 */
package com.brisaro.poker.activities;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.util.LruCache;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.brisaro.poker.PokerApplication;
import com.brisaro.poker.R;
import com.brisaro.poker.adapters.GeneralUserListAdapter;
import com.brisaro.poker.dialogs.FriendOptionsDialog;
import com.brisaro.poker.dialogs.GiftDialog;
import com.brisaro.poker.dialogs.InviteFriendDialog;
import com.brisaro.poker.dialogs.MessageDialog;
import com.brisaro.poker.dialogs.RemoveFriendConfirmDialog;
import com.brisaro.poker.dialogs.SendMessageDialog;
import com.brisaro.util.ActivityLifecycleTracker;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FriendsActivity extends Activity {

	public enum Tab {

		ONLINE_FRIENDS, ALL_FRIENDS, FRIEND_REQUESTS, PENDING_REQUESTS

	}

	private TextView onlineFriendsButton;
	private TextView allFriendsButton;
	private TextView friendRequestsButton;
	private TextView pendingRequestsButton;
	private ListView friendsList;
	private Button closeButton;

	ProgressDialog progressDialog;
	MessageDialog userProfileDialog;
	RemoveFriendConfirmDialog removeFriendConfirmDialog;
	FriendOptionsDialog friendOptionsDialog;
	SendMessageDialog sendMessageDialog;
	GiftDialog giftDialog;
	InviteFriendDialog inviteFriendDialog;
	private LruCache<Long, Bitmap> bitmapCache;
	GeneralUserListAdapter adapter;
	
	/**
	 * Null until the first switchTab call; setTabHighlighted ignores null, so the first switch has
	 * nothing to unhighlight.
	 */
	private Tab currentTab;
	/**
	 * A cached pool starts a new thread whenever none is idle, so loads from quick tab switches
	 * can run at the same time.
	 */
	ExecutorService executor;
	Runnable refreshTask;
	/**
	 * Pixel size read from resources in onCreate; it stays 0 if onCreate finishes early.
	 */
	int avatarSize;

	/**
	 * Each task is built once when the activity is constructed, holds this activity and is
	 * resubmitted as the same instance on every use.
	 */
	Runnable acceptRequestTask = new AcceptRequestTask(this);
	Runnable rejectRequestTask = new RejectRequestTask(this);
	Runnable removeFriendTask = new RemoveFriendTask(this);
	private Runnable onlineFriendsLoader = new OnlineFriendsLoadTask(this);
	private Runnable allFriendsLoader = new AllFriendsLoadTask(this);
	private Runnable friendRequestsLoader = new FriendRequestsLoadTask(this);
	private Runnable pendingRequestsLoader = new PendingRequestsLoadTask(this);
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Finishing here skips every assignment below, which is why onDestroy null-checks each
		// field before touching it.
		if (false == PokerApplication.isInitialized) {
			finish();
			return;
		}

		setContentView(R.layout.friends_activity_layout);
		avatarSize = getResources().getDimensionPixelSize(R.dimen.avatar_in_in_game_player_dialog_dimension);
		// Must exist before switchTab at the end of onCreate, which submits the first loader to
		// it.
		executor = Executors.newCachedThreadPool();
		
		progressDialog = new ProgressDialog(this);
		progressDialog.setCancelable(true);
		progressDialog.setIndeterminate(true);
		progressDialog.setMessage(getString(R.string.please_wait));

		userProfileDialog = new MessageDialog(this);
		userProfileDialog.setListener(new UserProfileListener(this));
		
		removeFriendConfirmDialog = new RemoveFriendConfirmDialog(this, R.string.are_you_sure_you_want_to_remove___from_your_friends);

		friendOptionsDialog = new FriendOptionsDialog(this);
		friendOptionsDialog.setListener(new FriendOptionsListener(this));
		
		sendMessageDialog = new SendMessageDialog(this);
		sendMessageDialog.setListener(new SendMessageListener(this));
		
		giftDialog = new GiftDialog(this);

		inviteFriendDialog = new InviteFriendDialog(this);
		
		closeButton = (Button) this.findViewById(R.id.closeButton);
		onlineFriendsButton = (TextView) this.findViewById(R.id.friendsActivityOnlineFriendsButton);
		allFriendsButton = (TextView) this.findViewById(R.id.friendsActivityAllFriendsButton);
		friendRequestsButton = (TextView) this.findViewById(R.id.friendsActivityFriendRequestsButton);
		pendingRequestsButton = (TextView) this.findViewById(R.id.friendsActivityPendingRequestsButton);
		friendsList = (ListView) this.findViewById(R.id.list);

		// bitmap cache size in bytes: an eighth of the app's memory class
		final int memClass = ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getMemoryClass();
		// For a memory class of 64 MB this gives 1024 * 1024 * 64 / 8 = 8,388,608 bytes, that is 8
		// MB.
		final int cacheSize = 1024 * 1024 * memClass / 8;
		bitmapCache = new FriendsAvatarCache(this, cacheSize);

		// The adapter receives the cache built just above, so the cache must be created first.
		adapter = new GeneralUserListAdapter(this, bitmapCache, new FriendsItemClickListener(this));
		friendsList.setAdapter(adapter);
		
		closeButton.setOnClickListener(new FriendsCloseListener(this));
		onlineFriendsButton.setOnClickListener(new OnlineFriendsTabListener(this));
		allFriendsButton.setOnClickListener(new AllFriendsTabListener(this));
		friendRequestsButton.setOnClickListener(new FriendRequestsTabListener(this));
		pendingRequestsButton.setOnClickListener(new PendingRequestsTabListener(this));
		
		// Runs last because switchTab needs the tab buttons found above and the executor to accept
		// the load.
		switchTab(Tab.ONLINE_FRIENDS);
	}
	
	/**
	 * Unhighlights the old tab, highlights the new one, records it and starts its load; picking
	 * the current tab again unhighlights and rehighlights the same button, then reloads it.
	 */
	final void switchTab(final Tab newTab) {
		setTabHighlighted(currentTab, false);
		setTabHighlighted(newTab, true);

		currentTab = newTab;
		loadCurrentTab();
	}

	/**
	 * Returns right after submitting, without waiting for the load; currentTab must be set,
	 * because a switch on a null enum throws NullPointerException.
	 */
	final void loadCurrentTab() {
		switch (currentTab) {
			case ONLINE_FRIENDS : {
				executor.submit(onlineFriendsLoader);
				break;
			}
	
			case ALL_FRIENDS : {
				executor.submit(allFriendsLoader);
				break;
			}
	
			case FRIEND_REQUESTS : {
				executor.submit(friendRequestsLoader);
				break;
			}
	
			case PENDING_REQUESTS : {
				executor.submit(pendingRequestsLoader);
				break;
			}
	
			// Never reached, since the four cases cover every Tab constant.
			default: {
			}
		}
	}

	/**
	 * Use this method to highlight the specific tab in the UI.
	 */
	private void setTabHighlighted(final Tab targetTab, final boolean isHighlighted) {

		// Happens on the first switchTab call, when no tab has been chosen yet.
		if (null == targetTab) {
			return;
		}
		
		final int resourceId = isHighlighted ? R.drawable.tab_selected_selector : R.drawable.tab_unselected_selector;
		switch (targetTab) {
			case ONLINE_FRIENDS :
				onlineFriendsButton.setBackgroundResource(resourceId);
				break;

			case ALL_FRIENDS :
				allFriendsButton.setBackgroundResource(resourceId);
				break;

			case FRIEND_REQUESTS :
				friendRequestsButton.setBackgroundResource(resourceId);
				break;

			case PENDING_REQUESTS :
				pendingRequestsButton.setBackgroundResource(resourceId);
				break;

			default :
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (userProfileDialog != null) {
			userProfileDialog.hide();
			userProfileDialog.cancel();
			userProfileDialog = null;
		}
		
		if (progressDialog != null) {
			progressDialog.hide();
			progressDialog.cancel();
			progressDialog = null;
		}

		if (friendOptionsDialog != null) {
			friendOptionsDialog.hide();
			friendOptionsDialog.cancel();
			friendOptionsDialog = null;
		}

		if (removeFriendConfirmDialog != null) {
			removeFriendConfirmDialog.hide();
			removeFriendConfirmDialog.cancel();
			removeFriendConfirmDialog = null;
		}

		if (sendMessageDialog != null) {
			sendMessageDialog.hide();
			sendMessageDialog.cancel();
			sendMessageDialog = null;
		}

		if (giftDialog != null) {
			giftDialog.hide();
			giftDialog.cancel();
			giftDialog = null;
		}

		if (inviteFriendDialog != null) {
			inviteFriendDialog.hide();
			inviteFriendDialog.cancel();
			inviteFriendDialog = null;
		}
		
		if (null != bitmapCache) {
			bitmapCache.evictAll();
		}

		if (null != executor) {
			// shutdown lets loaders already submitted finish but refuses new ones, so a submit
			// after this throws RejectedExecutionException.
			executor.shutdown();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Paired with activityStopped in onStop, so the tracker sees each start matched by a stop.
		ActivityLifecycleTracker.activityStarted(this);
	}

	@Override
	protected void onStop() {
		super.onStop();

		ActivityLifecycleTracker.activityStopped(this);
	}
}
