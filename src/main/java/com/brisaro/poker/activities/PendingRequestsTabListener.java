package com.brisaro.poker.activities;

import android.view.View;

/**
 * Shows the tab of the friend requests the player has sent.
 */
class PendingRequestsTabListener implements View.OnClickListener {
	private final FriendsActivity activity;

	PendingRequestsTabListener(FriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Same call as the online friends tab; only the tab differs.
		activity.switchTab(FriendsActivity.Tab.PENDING_REQUESTS);
	}
}
