package com.brisaro.poker.activities;

import com.brisaro.poker.dialogs.MessageDialog;

/**
 * When a message of the login screen closes, the screen it leads to shows (e.g. remind password
 * after a wrong password).
 */
class LoginDialogCancelListener implements MessageDialog.Listener {
	private final LoginActivity activity;

	LoginDialogCancelListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClose(MessageDialog dialog) {
		Runnable next = activity.pendingTask;
		// Cleared before running, so the task runs once and a later close doesn't repeat it.
		activity.pendingTask = null;
		// Nothing opens once the activity is finishing.
		if (next != null && !activity.isFinishing()) next.run();
	}
}
