/*
 * Builds a remove request from the session's access code and the id of the player held by the
 * confirm dialog. It passes that request to FriendActions.friendship with the success message and
 * the tab reload as follow-up.
 */
package com.brisaro.poker.activities;

import com.brisaro.common.CommonApplication;
import com.brisaro.common.platform.requests.RemoveFriendRequest;
import com.brisaro.poker.R;

/**
 * Removes the friend confirmed in the remove dialog, then reloads the list.
 */
class RemoveFriendTask implements Runnable {
	private final FriendsActivity activity;

	RemoveFriendTask(FriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		FriendActions.friendship(activity, new RemoveFriendRequest(CommonApplication.getInstance().getMainResponse().access_code,
				activity.removeFriendConfirmDialog.getUser().generalUserLightResponse.id), R.string.friend_removed, activity::loadCurrentTab);
	}
}
