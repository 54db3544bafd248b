/*
 * A tap on the online tab passes Tab.ONLINE_FRIENDS to switchTab and leaves the loading to the
 * activity, keeping no state here.
 */
package com.brisaro.poker.activities;

import android.view.View;

/**
 * Shows the tab of the online friends.
 */
class OnlineFriendsTabListener implements View.OnClickListener {
	private final FriendsActivity activity;

	OnlineFriendsTabListener(FriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.switchTab(FriendsActivity.Tab.ONLINE_FRIENDS);
	}
}
