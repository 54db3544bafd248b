/*
 * Reads the login screen's fields when the request is built and keeps them, so that remember,
 * which LoginResultTask calls only after a success, saves exactly what was sent.
 */
package com.brisaro.poker.activities;

import android.content.SharedPreferences;

import com.brisaro.common.platform.requests.AbstractRequest;
import com.brisaro.common.platform.requests.AbzorbaLoginRequest;
import com.brisaro.common.platform.responses.LoginResponse;

/**
 * Logs in with the user name and password of the login screen.
 */
class LoginTask extends LoginResultTask {
	private String username, password;

	LoginTask(LoginActivity activity) {
		super(activity);
	}

	@Override
	AbstractRequest<LoginResponse> request() {
		// Trimmed the same way as the check in LoginSubmitClickListener, while the password is
		// kept exactly as typed.
		username = activity.abzorbaLoginUsername.getText().toString().trim();
		password = activity.abzorbaLoginPassword.getText().toString();
		return new AbzorbaLoginRequest(username, password);
	}

	@Override
	void remember(SharedPreferences.Editor editor) {
		editor.putString(LOGIN_TYPE_PREF, "abzorba").putString(USERNAME_PREF, username).putString(PASSWORD_PREF, password);
	}
}
