/*
 * Click handler that asks its FriendsActivity to switch to the ALL_FRIENDS tab on every click.
 */
package com.brisaro.poker.activities;

import android.view.View;

/**
 * Shows the tab of the all friends.
 */
class AllFriendsTabListener implements View.OnClickListener {
	private final FriendsActivity activity;

	AllFriendsTabListener(FriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.switchTab(FriendsActivity.Tab.ALL_FRIENDS);
	}
}
