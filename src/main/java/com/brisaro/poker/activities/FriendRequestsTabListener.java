package com.brisaro.poker.activities;

import android.view.View;

/**
 * Shows the tab of the incoming friend requests.
 */
class FriendRequestsTabListener implements View.OnClickListener {
	private final FriendsActivity activity;

	FriendRequestsTabListener(FriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Only names the tab; what switching does belongs to the activity.
		activity.switchTab(FriendsActivity.Tab.FRIEND_REQUESTS);
	}
}
