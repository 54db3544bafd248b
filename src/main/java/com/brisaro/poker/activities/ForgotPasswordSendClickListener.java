/*
 * Click handler that uses the activity's busy flag to guard the remind-password request.
 */
package com.brisaro.poker.activities;

import android.view.View;

import com.brisaro.poker.R;

/**
 * Remind-password screen: asks for a new password when the e-mail is filled.
 */
class ForgotPasswordSendClickListener implements View.OnClickListener {
	private final LoginActivity activity;

	ForgotPasswordSendClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.busy) return;
		// Input that is only whitespace counts as empty, so the message shows and busy stays
		// false.
		if (activity.forgotPasswordEmail.getText().toString().trim().isEmpty()) {
			activity.messageDialog.showMessage(R.string.fill_all_fields);
			return;
		}
		// Busy is set before the task is submitted, so further taps return early until the flag is
		// cleared.
		activity.busy = true;
		activity.executor.submit(activity.remindPasswordTask);
	}
}
