/*
 * Runnable that passes the FriendsActivity's progress dialog, list adapter and options dialog to
 * UserLists.load, together with GetFriendsRequest(false) and FRIEND as the options dialog's mode.
 */
package com.brisaro.poker.activities;

import com.brisaro.common.platform.requests.GetFriendsRequest;
import com.brisaro.poker.dialogs.FriendOptionsDialog;

/**
 * Loads all the player's friends into the list.
 */
class AllFriendsLoadTask implements Runnable {
	private final FriendsActivity activity;

	AllFriendsLoadTask(FriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		UserLists.load(activity, activity.progressDialog, activity.adapter, activity.friendOptionsDialog,
				FriendOptionsDialog.Mode.FRIEND, new GetFriendsRequest(false));
	}
}
