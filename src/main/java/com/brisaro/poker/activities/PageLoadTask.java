package com.brisaro.poker.activities;

/**
 * Loads the hall-of-fame page that showPage has set.
 */
class PageLoadTask extends HallOfFameLoadTask {
	/**
	 * Adds nothing to HallOfFameLoadTask; the page comes from showPage.
	 */
	PageLoadTask(LeaderboardActivity activity) {
		super(activity);
	}
}
