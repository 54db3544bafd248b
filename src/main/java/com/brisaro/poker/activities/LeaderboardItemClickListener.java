/*
 * Passes the tapped player's profile to the options dialog, and LeaderboardFriendOptionsListener
 * later reads that same player back through the dialog's getUser.
 */
package com.brisaro.poker.activities;

import com.brisaro.common.platform.responses.GeneralUserProfileResponse;
import com.brisaro.poker.adapters.GeneralUserListAdapter;

/**
 * Opens the options of the tapped player.
 */
class LeaderboardItemClickListener implements GeneralUserListAdapter.ClickListener {
	final LeaderboardActivity activity;

	LeaderboardItemClickListener(LeaderboardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUserClicked(GeneralUserProfileResponse user) {
		activity.friendOptionsDialog.show(user);
	}
}
