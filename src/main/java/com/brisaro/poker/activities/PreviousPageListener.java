package com.brisaro.poker.activities;

import android.view.View;

/**
 * Shows the previous page of the hall of fame.
 */
class PreviousPageListener implements View.OnClickListener {
	final LeaderboardActivity activity;

	PreviousPageListener(LeaderboardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// showPage sets the page before currentPage for PageLoadTask to load.
		activity.showPage(activity.currentPage - 1);
	}
}
