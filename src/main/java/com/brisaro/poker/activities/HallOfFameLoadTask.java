/*
 * Builds a hall-of-fame request for the activity's current page with the session's access code and
 * hands it to UserLists.load in PLAYER mode.
 */
package com.brisaro.poker.activities;

import com.brisaro.common.CommonApplication;
import com.brisaro.common.platform.requests.Request_GetHallOfFame;
import com.brisaro.poker.dialogs.FriendOptionsDialog;

/**
 * Loads the hall-of-fame page the screen is on, PAGE_SIZE players a page.
 */
class HallOfFameLoadTask implements Runnable {
	static final int PAGE_SIZE = 20;

	final LeaderboardActivity activity;

	HallOfFameLoadTask(LeaderboardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The offset is the page times PAGE_SIZE: page 0 starts at 0 and page 2 at 40, each asking
		// for 20 rows.
		UserLists.load(activity, activity.progressDialog, activity.adapter, activity.friendOptionsDialog, FriendOptionsDialog.Mode.PLAYER,
				new Request_GetHallOfFame(CommonApplication.getInstance().getMainResponse().access_code, activity.currentPage * PAGE_SIZE, PAGE_SIZE));
	}
}
