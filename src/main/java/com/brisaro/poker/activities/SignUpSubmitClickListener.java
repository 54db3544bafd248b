/*
 * Checks the sign-up form on the UI thread and queues the sign-up task only when the form is
 * complete.
 */
package com.brisaro.poker.activities;

import android.view.View;

import com.brisaro.poker.R;

/**
 * Sign-up screen: signs up when every field is filled and both passwords match.
 */
class SignUpSubmitClickListener implements View.OnClickListener {
	private final LoginActivity activity;

	SignUpSubmitClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.busy) return;
		// Username and e-mail are trimmed before the emptiness test but the password is not, so a
		// password made of spaces counts as filled.
		if (activity.signUpUsername.getText().toString().trim().isEmpty() || activity.signUpPassword.getText().length() == 0
				|| activity.signUpEmail.getText().toString().trim().isEmpty()) {
			activity.messageDialog.showMessage(R.string.fill_all_fields);
		} else if (!activity.signUpPassword.getText().toString().equals(activity.signUpConfirmPassword.getText().toString())) {
			activity.messageDialog.showMessage(R.string.passwords_differ);
		} else {
			// Set before submitting so a second tap before the task starts is ignored.
			activity.busy = true;
			activity.executor.submit(activity.signUpTask);
		}
	}
}
