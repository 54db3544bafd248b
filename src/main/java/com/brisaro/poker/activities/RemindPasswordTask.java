/*
 * Sends the password-recovery request with the trimmed address from the forgot-password field,
 * blocking the thread that runs it, then reports the outcome on the UI thread. A missing response
 * means a network problem. Otherwise the platform's code chooses the outcome, and only success
 * leaves the remind screen, going back to the login form with a confirmation.
 */
package com.brisaro.poker.activities;

import android.util.Pair;

import com.brisaro.common.platform.requests.AbzorbaRecoverPasswordRequest;
import com.brisaro.common.platform.responses.GeneralResponse;
import com.brisaro.common.platform.responses.ResponseError;
import com.brisaro.poker.R;

/**
 * Asks the platform to send a new password to the e-mail of the remind-password screen.
 */
class RemindPasswordTask implements Runnable {
	private final LoginActivity activity;

	RemindPasswordTask(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.busy = true;
		Pair<GeneralResponse, ResponseError> result = new AbzorbaRecoverPasswordRequest(activity.forgotPasswordEmail.getText().toString().trim()).call();
		activity.runOnUiThread(() -> {
			// A null message dialog is taken as the screen being gone, so nothing is shown.
			if (activity.messageDialog == null) return;
			if (result.first == null) {
				activity.messageDialog.showMessage(R.string.network_problem);
				return;
			}
			// valueOf throws for a code string that is not a constant of the enum.
			switch (GeneralResponse.GeneralResponseCode.valueOf(result.first.code)) {
				case SUCCESS:
					activity.showChild(LoginActivity.DisplayedChild.ABZORBA_LOGIN);
					activity.infoDialog.showMessage(R.string.password_sent);
					break;
				case EMAIL_DOESNT_EXIST:
					activity.messageDialog.showMessage(R.string.unknown_email);
					break;
				case MISSING_FIELDS:
					activity.messageDialog.showMessage(R.string.fill_all_fields);
					break;
				default:
					activity.messageDialog.showMessage(R.string.login_failed);
			}
		});
		activity.busy = false;
	}
}
