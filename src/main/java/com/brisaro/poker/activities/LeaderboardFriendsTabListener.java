/*
 * A tap on the friends tab hands Tab.FRIENDS to switchTab and leaves the loading to the activity,
 * keeping no state here.
 */
package com.brisaro.poker.activities;

import android.view.View;

/**
 * Shows the tab of the friends ranking.
 */
class LeaderboardFriendsTabListener implements View.OnClickListener {
	final LeaderboardActivity activity;

	LeaderboardFriendsTabListener(LeaderboardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.switchTab(LeaderboardActivity.Tab.FRIENDS);
	}
}
