/*
 * Asks for the friends with GetFriendsRequest(false) and shows them through UserLists.load in
 * PLAYER mode, the same mode the hall-of-fame tab passes.
 */
package com.brisaro.poker.activities;

import com.brisaro.common.platform.requests.GetFriendsRequest;
import com.brisaro.poker.dialogs.FriendOptionsDialog;

/**
 * Loads the ranking of the player's friends, richest first.
 */
class LeaderboardFriendsLoadTask implements Runnable {
	final LeaderboardActivity activity;

	LeaderboardFriendsLoadTask(LeaderboardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		UserLists.load(activity, activity.progressDialog, activity.adapter, activity.friendOptionsDialog, FriendOptionsDialog.Mode.PLAYER,
				new GetFriendsRequest(false));
	}
}
