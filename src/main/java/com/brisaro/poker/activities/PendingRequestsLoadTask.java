/*
 * Mirrors the incoming-requests load with the OUT request type and the OUTGOING_REQUEST dialog
 * mode, handing both, with the screen's progress dialog and adapter, to UserLists.load.
 */
package com.brisaro.poker.activities;

import com.brisaro.common.platform.requests.GetFriendRequestsRequest;
import com.brisaro.poker.dialogs.FriendOptionsDialog;

/**
 * Loads the friend requests the player has sent into the list.
 */
class PendingRequestsLoadTask implements Runnable {
	private final FriendsActivity activity;

	PendingRequestsLoadTask(FriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		UserLists.load(activity, activity.progressDialog, activity.adapter, activity.friendOptionsDialog,
				FriendOptionsDialog.Mode.OUTGOING_REQUEST, new GetFriendRequestsRequest(GetFriendRequestsRequest.Type.OUT));
	}
}
