package com.brisaro.poker.activities;

import com.brisaro.common.CommonApplication;
import com.brisaro.common.platform.requests.RejectFriendRequest;
import com.brisaro.poker.R;

/**
 * Rejects the friend request of the player in the options dialog (or withdraws the player's own), then reloads the list.
 */
class RejectRequestTask implements Runnable {
	private final FriendsActivity activity;

	RejectRequestTask(FriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// One request both rejects an incoming request and withdraws an outgoing one. The player
		// is read from the options dialog when this runs.
		FriendActions.friendship(activity, new RejectFriendRequest(CommonApplication.getInstance().getMainResponse().access_code,
				activity.friendOptionsDialog.getUser().generalUserLightResponse.id), R.string.request_rejected, activity::loadCurrentTab);
	}
}
