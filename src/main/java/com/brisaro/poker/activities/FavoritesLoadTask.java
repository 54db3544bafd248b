/*
 * Runnable that passes the LeaderboardActivity's progress dialog, adapter and options dialog to
 * UserLists.load, with a favourites request built from the main response's access code and PLAYER
 * as the options dialog's mode.
 */
package com.brisaro.poker.activities;

import com.brisaro.common.CommonApplication;
import com.brisaro.common.platform.requests.GetFavoritesRequest;
import com.brisaro.poker.dialogs.FriendOptionsDialog;

/**
 * Loads the ranking of the player's favourites, richest first.
 */
class FavoritesLoadTask implements Runnable {
	final LeaderboardActivity activity;

	FavoritesLoadTask(LeaderboardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		UserLists.load(activity, activity.progressDialog, activity.adapter, activity.friendOptionsDialog, FriendOptionsDialog.Mode.PLAYER,
				new GetFavoritesRequest(CommonApplication.getInstance().getMainResponse().access_code, false));
	}
}
