package com.brisaro.poker.activities;

import android.view.View;

/**
 * Closes the messages screen.
 */
class CloseClickListener implements View.OnClickListener {
	private final MessagesActivity activity;

	CloseClickListener(MessagesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Just finishes the activity, with no confirmation and nothing saved.
		activity.finish();
	}
}
