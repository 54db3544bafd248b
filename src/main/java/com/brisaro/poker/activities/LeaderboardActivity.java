/*
 * Shows a leaderboard with three tabs. Hall of fame is paged with previous and next buttons;
 * friends and favorites are single lists with navigation hidden. onCreate finishes at once if the
 * application is not initialized. Otherwise it builds dialogs, views, the avatar cache and the
 * adapter, wires listeners and opens hall of fame at page 0. Each load is a Runnable holding this
 * activity, submitted to a cached thread pool, and reads state such as currentTab and currentPage
 * from package-private fields. onDestroy releases the dialogs, cache and executor, and onStart and
 * onStop report to a lifecycle tracker.
 */
package com.brisaro.poker.activities;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.util.LruCache;
import android.view.View;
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

public class LeaderboardActivity extends Activity {

	public enum Tab {

		HALL_OF_FAME, FRIENDS, FAVORITES

	}

	private TextView hallOfFameButton;
	private TextView friendsButton;
	private TextView favoritesButton;
	private ListView leaderboardList;
	private Button closeButton;
	private Button previousButton;
	private Button nextButton;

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
	 * Package-private, unlike in the friends screen; null until the first switchTab.
	 */
	Tab currentTab;
	/**
	 * The hall of fame page shown last, set by showPage before each page load is submitted.
	 */
	int currentPage;
	ExecutorService executor;
	Runnable refreshTask;
	int avatarSize;

	/**
	 * Built once per activity instance, each holding this activity; submitting one again reuses
	 * the same object.
	 */
	Runnable hallOfFameLoader = new HallOfFameLoadTask(this);
	Runnable friendActionTask = new FriendActionTask(this);
	Runnable pageRefreshTask = new PageRefreshTask(this);
	private Runnable pageLoader = new PageLoadTask(this);
	private Runnable friendsLoader = new LeaderboardFriendsLoadTask(this);
	private Runnable favoritesLoader = new FavoritesLoadTask(this);
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Finishing before setContentView leaves every field unset, hence the null checks in
		// onDestroy.
		if (false == PokerApplication.isInitialized) {
			finish();
			return;
		}

		setContentView(R.layout.leaderboard_activity_layout);
		avatarSize = getResources().getDimensionPixelSize(R.dimen.avatar_in_in_game_player_dialog_dimension);
		executor = Executors.newCachedThreadPool();

		progressDialog = new ProgressDialog(this);
		progressDialog.setCancelable(true);
		progressDialog.setIndeterminate(true);
		progressDialog.setMessage(getString(R.string.please_wait));

		userProfileDialog = new MessageDialog(this);
		userProfileDialog.setListener(new LeaderboardProfileListener(this));
		
		removeFriendConfirmDialog = new RemoveFriendConfirmDialog(this, R.string.are_you_sure_you_want_to_remove___from_your_friends);

		friendOptionsDialog = new FriendOptionsDialog(this);
		friendOptionsDialog.setListener(new LeaderboardFriendOptionsListener(this));
		
		sendMessageDialog = new SendMessageDialog(this);
		sendMessageDialog.setListener(new LeaderboardSendMessageListener(this));
		
		giftDialog = new GiftDialog(this);

		inviteFriendDialog = new InviteFriendDialog(this);
		
		closeButton = (Button) this.findViewById(R.id.closeButton);
		hallOfFameButton = (TextView) this.findViewById(R.id.leaderboardActivityHallOfFameButton);
		friendsButton = (TextView) this.findViewById(R.id.leaderboardActivityFriendsButton);
		favoritesButton = (TextView) this.findViewById(R.id.leaderboardActivityFavoriteRequestsButton);
		leaderboardList = (ListView) this.findViewById(R.id.list);
		previousButton = (Button) this.findViewById(R.id.previous);
		nextButton = (Button) this.findViewById(R.id.next);

		// The navigation listeners are wired before the first showPage, which sets these buttons'
		// visibility.
		previousButton.setOnClickListener(new PreviousPageListener(this));
		nextButton.setOnClickListener(new NextPageListener(this));

		// bitmap cache size in bytes: an eighth of the app's memory class
		final int memClass = ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getMemoryClass();
		// With a 48 MB memory class: 1024 * 1024 * 48 / 8 = 6,291,456 bytes, about 6 MB.
		final int cacheSize = 1024 * 1024 * memClass / 8;		
		bitmapCache = new LeaderboardAvatarCache(this, cacheSize);

		this.adapter = new GeneralUserListAdapter(this, bitmapCache, new LeaderboardItemClickListener(this));
		leaderboardList.setAdapter(this.adapter);

		closeButton.setOnClickListener(new LeaderboardCloseListener(this));
		hallOfFameButton.setOnClickListener(new HallOfFameTabListener(this));
		friendsButton.setOnClickListener(new LeaderboardFriendsTabListener(this));
		favoritesButton.setOnClickListener(new FavoritesTabListener(this));

		switchTab(Tab.HALL_OF_FAME);
	}

	/**
	 * Unhighlights the previous tab, highlights the new one, stores it and loads it; reselecting
	 * the current tab reloads it.
	 */
	void switchTab(final Tab newTab) {
		setTabHighlighted(currentTab, false);
		setTabHighlighted(newTab, true);

		currentTab = newTab;
		loadCurrentTab();
	}

	/**
	 * Returns without waiting for the load; currentTab must be non-null or the switch throws
	 * NullPointerException.
	 */
	final void loadCurrentTab() {
		switch (currentTab) {
	
			case HALL_OF_FAME : {
				// Entering hall of fame always goes back to page 0 and never keeps an earlier
				// page.
				showPage(0);
				break;
			}
	
			case FRIENDS : {
				// Navigation is hidden before the load is submitted, because these tabs are not
				// paged.
				hideNavigation();
				executor.submit(friendsLoader);
				break;
			}

			case FAVORITES : {
				hideNavigation();
				executor.submit(favoritesLoader);
				break;
			}
	
			default: {
			}
		}
	}

	/**
	 * Page 0 hides Previous and shows Next, page 19 shows Previous and hides Next, and any other
	 * value shows both; for example showPage(5) shows both and showPage(19) shows only Previous.
	 * Values below 0 or above 19 also show both, because nothing bounds page here.
	 */
	void showPage(final int page) {
		currentPage = page;

		if (page == 0) {
			if (page == 19) {
				previousButton.setVisibility(View.GONE);
				nextButton.setVisibility(View.GONE);
			} else {
				previousButton.setVisibility(View.GONE);
				nextButton.setVisibility(View.VISIBLE);
			}
		} else if (page == 19) {
	    	previousButton.setVisibility(View.VISIBLE);
	    	nextButton.setVisibility(View.GONE);
	    } else {
	    	previousButton.setVisibility(View.VISIBLE);
	    	nextButton.setVisibility(View.VISIBLE);
	    }

		// One pageLoader instance serves every page and gets no page argument, only this activity,
		// whose currentPage has just been set.
		executor.submit(pageLoader);
	}

	private void hideNavigation() {
		previousButton.setVisibility(View.GONE);
		nextButton.setVisibility(View.GONE);
	}

	/**
	 * Use this method to highlight the specific tab in the UI.
	 */
	private void setTabHighlighted(final Tab targetTab, final boolean isHighlighted) {

		// The first switchTab passes null here because no tab has been chosen yet.
		if (null == targetTab) {
			return;
		}
		
		final int resourceId = isHighlighted ? R.drawable.tab_selected_selector : R.drawable.tab_unselected_selector;
		switch (targetTab) {
			case HALL_OF_FAME :
				hallOfFameButton.setBackgroundResource(resourceId);
				break;

			case FRIENDS :
				friendsButton.setBackgroundResource(resourceId);
				break;

			case FAVORITES :
				favoritesButton.setBackgroundResource(resourceId);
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
			// Hidden, cancelled and cleared the same way as the dialogs above, so none outlives
			// the activity.
			inviteFriendDialog.hide();
			inviteFriendDialog.cancel();
			inviteFriendDialog = null;
		}
		
		if (null != bitmapCache) {
			// Clears the cached avatar bitmaps; the cache exists only if onCreate got past the
			// initialization check.
			bitmapCache.evictAll();
		}
		
		if (null != executor) {
			// Lets loaders already submitted finish but refuses new ones, so a later submit throws
			// RejectedExecutionException.
			executor.shutdown();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Matched by activityStopped in onStop.
		ActivityLifecycleTracker.activityStarted(this);
	}

	@Override
	protected void onStop() {
		super.onStop();

		ActivityLifecycleTracker.activityStopped(this);
	}
}
