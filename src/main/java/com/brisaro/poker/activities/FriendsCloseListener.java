/*
 * The close button ends the friends activity through finish, and nothing is saved or cleared
 * first.
 */
package com.brisaro.poker.activities;

import android.view.View;

/**
 * Closes the friends screen.
 */
class FriendsCloseListener implements View.OnClickListener {
	private final FriendsActivity activity;

	FriendsCloseListener(FriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
