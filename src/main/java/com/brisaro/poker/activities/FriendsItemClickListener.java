/*
 * Forwards the tapped row's profile straight to the options dialog's show, and the option
 * listeners later read that player back through getUser.
 */
package com.brisaro.poker.activities;

import com.brisaro.common.platform.responses.GeneralUserProfileResponse;
import com.brisaro.poker.adapters.GeneralUserListAdapter;

/**
 * Opens the options of the tapped player.
 */
class FriendsItemClickListener implements GeneralUserListAdapter.ClickListener {
	private final FriendsActivity activity;

	FriendsItemClickListener(FriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUserClicked(GeneralUserProfileResponse user) {
		activity.friendOptionsDialog.show(user);
	}
}
