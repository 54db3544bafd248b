package com.brisaro.poker.activities;

import com.brisaro.poker.dialogs.MessageDialog;

/**
 * Takes the statistics panel out of the profile dialog when it closes.
 */
class LeaderboardProfileListener implements MessageDialog.Listener {
	final LeaderboardActivity activity;

	LeaderboardProfileListener(LeaderboardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClose(MessageDialog dialog) {
		// Runs on every close, whatever the dialog was showing.
		dialog.clearProfile();
	}
}
