package com.brisaro.poker.activities;

import android.view.View;

/**
 * Shows the next page of the hall of fame.
 */
class NextPageListener implements View.OnClickListener {
	final LeaderboardActivity activity;

	NextPageListener(LeaderboardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// showPage sets the page that PageLoadTask then loads. This asks for the next one.
		activity.showPage(activity.currentPage + 1);
	}
}
