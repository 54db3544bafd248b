package com.brisaro.poker.activities;

import com.brisaro.common.platform.requests.GetOnlineFriendsRequest;
import com.brisaro.poker.dialogs.FriendOptionsDialog;

/**
 * Loads the friends and favourites who are in the game into the list.
 */
class OnlineFriendsLoadTask implements Runnable {
	private final FriendsActivity activity;

	OnlineFriendsLoadTask(FriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Blocks on the request, so run it off the UI thread. FRIEND mode gives the rows the
		// friend options.
		UserLists.load(activity, activity.progressDialog, activity.adapter, activity.friendOptionsDialog,
				FriendOptionsDialog.Mode.FRIEND, new GetOnlineFriendsRequest());
	}
}
