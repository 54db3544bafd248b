/*
 * Runs showSignUpTask directly on the UI thread; it is the same task a WRONG_USERNAME login queues
 * to run once its message closes.
 */
package com.brisaro.poker.activities;

import android.view.View;

/**
 * Login screen: shows the sign-up screen.
 */
class MoveToSignUpClickListener implements View.OnClickListener {
	private final LoginActivity activity;

	MoveToSignUpClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.showSignUpTask.run();
	}
}
