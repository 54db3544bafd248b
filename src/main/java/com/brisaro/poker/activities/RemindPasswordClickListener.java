/*
 * Runs the activity's showRemindTask inside the click callback, so the screen switch happens on
 * the UI thread that delivers the click.
 */
package com.brisaro.poker.activities;

import android.view.View;

/**
 * Login screen: shows the remind-password screen.
 */
class RemindPasswordClickListener implements View.OnClickListener {
	private final LoginActivity activity;

	RemindPasswordClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.showRemindTask.run();
	}
}
