package com.brisaro.poker.activities;

/**
 * Loads the list on screen again: the same hall-of-fame page, or the tab's ranking.
 */
class PageRefreshTask implements Runnable {
	final LeaderboardActivity activity;

	PageRefreshTask(LeaderboardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.runOnUiThread(() -> {
			// The refresh can land after the screen is gone. No views are touched then.
			if (activity.isDestroyed()) return;
			// The hall of fame reloads its current page. Other tabs reload whole.
			if (activity.currentTab == LeaderboardActivity.Tab.HALL_OF_FAME) activity.showPage(activity.currentPage);
			else activity.loadCurrentTab();
		});
	}
}
