package com.brisaro.poker.activities;

import com.brisaro.common.CommonApplication;
import com.brisaro.common.platform.requests.AcceptFriendRequest;
import com.brisaro.poker.R;

/**
 * Accepts the friend request of the player in the options dialog, then reloads the list.
 */
class AcceptRequestTask implements Runnable {
	private final FriendsActivity activity;

	AcceptRequestTask(FriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Runs on the executor because the request blocks until answered. The dialog's user is
		// read when the task runs, so it must still hold the chosen player.
		FriendActions.friendship(activity, new AcceptFriendRequest(CommonApplication.getInstance().getMainResponse().access_code,
				activity.friendOptionsDialog.getUser().generalUserLightResponse.id), R.string.request_accepted, activity::loadCurrentTab);
	}
}
