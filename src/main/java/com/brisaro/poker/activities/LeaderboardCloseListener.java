/*
 * The leaderboard's close button ends the activity through finish, and the listener keeps nothing
 * besides the activity.
 */
package com.brisaro.poker.activities;

import android.view.View;

/**
 * Closes the leaderboard screen.
 */
class LeaderboardCloseListener implements View.OnClickListener {
	final LeaderboardActivity activity;

	LeaderboardCloseListener(LeaderboardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
