package com.brisaro.poker.activities;

import com.brisaro.poker.dialogs.RulesDialog;

/**
 * From the rules of a game the player goes on to the hand rankings when asked.
 */
class RulesDialogListener implements RulesDialog.Listener {
	private final HelpActivity activity;

	RulesDialogListener(HelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onHandRanks() {
		// Dismissed first, so only one dialog is on screen at a time.
		activity.rulesDialog.dismiss();
		activity.handRanksDialog.show();
	}
}
