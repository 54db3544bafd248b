package com.brisaro.poker.activities;

/**
 * Shows the sign-up screen (on the main thread).
 */
class ShowSignUpTask implements Runnable {
	private final LoginActivity activity;

	ShowSignUpTask(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Touches views, so this must run on the main thread.
		activity.showChild(LoginActivity.DisplayedChild.ABZORBA_SIGN_UP);
	}
}
