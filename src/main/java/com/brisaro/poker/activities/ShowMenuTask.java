package com.brisaro.poker.activities;

/**
 * Shows the login menu (on the main thread).
 */
class ShowMenuTask implements Runnable {
	private final LoginActivity activity;

	ShowMenuTask(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Touches views, so this must run on the main thread.
		activity.showChild(LoginActivity.DisplayedChild.MENU);
	}
}
