/*
 * The help screen's close button ends the activity with finish, and nothing is kept or cleared
 * first.
 */
package com.brisaro.poker.activities;

import android.view.View;

/**
 * Closes the help screen.
 */
class HelpCloseListener implements View.OnClickListener {
	private final HelpActivity activity;

	HelpCloseListener(HelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
