/*
 * Pairs the IN request type with the INCOMING_REQUEST dialog mode and hands both, with the
 * screen's progress dialog and adapter, to UserLists.load, the same path the other friends-tab
 * loads take.
 */
package com.brisaro.poker.activities;

import com.brisaro.common.platform.requests.GetFriendRequestsRequest;
import com.brisaro.poker.dialogs.FriendOptionsDialog;

/**
 * Loads the friend requests the player has got into the list.
 */
class FriendRequestsLoadTask implements Runnable {
	private final FriendsActivity activity;

	FriendRequestsLoadTask(FriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		UserLists.load(activity, activity.progressDialog, activity.adapter, activity.friendOptionsDialog,
				FriendOptionsDialog.Mode.INCOMING_REQUEST, new GetFriendRequestsRequest(GetFriendRequestsRequest.Type.IN));
	}
}
