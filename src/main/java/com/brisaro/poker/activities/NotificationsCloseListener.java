/*
 * The notifications screen's close button ends the activity with finish, and the listener holds
 * nothing but the activity it closes.
 */
package com.brisaro.poker.activities;

import android.view.View;

/**
 * Closes the notifications screen.
 */
class NotificationsCloseListener implements View.OnClickListener {
	private final NotificationsActivity activity;

	NotificationsCloseListener(NotificationsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
