package com.brisaro.poker.activities;

import android.view.View;

/**
 * Shows the tab of the hall of fame.
 */
class HallOfFameTabListener implements View.OnClickListener {
	final LeaderboardActivity activity;

	HallOfFameTabListener(LeaderboardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Only names the tab; what switching does belongs to the activity.
		activity.switchTab(LeaderboardActivity.Tab.HALL_OF_FAME);
	}
}
