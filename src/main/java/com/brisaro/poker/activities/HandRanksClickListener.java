/*
 * A tap on the help screen's hand-ranks button opens the activity's handRanksDialog, and nothing
 * is loaded.
 */
package com.brisaro.poker.activities;

import android.view.View;

/**
 * Shows the hand rankings.
 */
class HandRanksClickListener implements View.OnClickListener {
	private final HelpActivity activity;

	HandRanksClickListener(HelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.handRanksDialog.show();
	}
}
