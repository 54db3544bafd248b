/*
 * Checks the fields on the UI thread before any request is queued.
 */
package com.brisaro.poker.activities;

import android.view.View;

import com.brisaro.poker.R;

/**
 * Login screen: logs in when both fields are filled.
 */
class LoginSubmitClickListener implements View.OnClickListener {
	private final LoginActivity activity;

	LoginSubmitClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.busy) return;
		// The user name is trimmed, so spaces alone count as empty, while the password is checked
		// untrimmed, so a password made only of spaces passes.
		if (activity.abzorbaLoginUsername.getText().toString().trim().isEmpty() || activity.abzorbaLoginPassword.getText().length() == 0) {
			activity.messageDialog.showMessage(R.string.fill_all_fields);
			return;
		}
		// busy is set before the submit so a second tap cannot queue another login.
		activity.busy = true;
		activity.executor.submit(activity.loginTask);
	}
}
