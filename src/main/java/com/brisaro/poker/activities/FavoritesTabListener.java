/*
 * Click handler that asks its LeaderboardActivity to switch to the FAVORITES tab on every click.
 */
package com.brisaro.poker.activities;

import android.view.View;

/**
 * Shows the tab of the favourites ranking.
 */
class FavoritesTabListener implements View.OnClickListener {
	final LeaderboardActivity activity;

	FavoritesTabListener(LeaderboardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.switchTab(LeaderboardActivity.Tab.FAVORITES);
	}
}
