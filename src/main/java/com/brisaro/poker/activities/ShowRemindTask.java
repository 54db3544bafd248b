package com.brisaro.poker.activities;

/**
 * Shows the remind-password screen (on the main thread).
 */
class ShowRemindTask implements Runnable {
	private final LoginActivity activity;

	ShowRemindTask(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Touches views, so this must run on the main thread.
		activity.showChild(LoginActivity.DisplayedChild.REMIND_PASSWORD);
	}
}
