/*
 * Starts the guest login on the activity's executor.
 */
package com.brisaro.poker.activities;

import android.view.View;

/**
 * Menu: logs in as guest.
 */
class GuestLoginClickListener implements View.OnClickListener {
	private final LoginActivity activity;

	GuestLoginClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// busy blocks a second login while one is running; it is set here before the submit, and
		// LoginResultTask clears it when it ends.
		if (!activity.busy) {
			activity.busy = true;
			activity.executor.submit(activity.guestLoginTask);
		}
	}
}
