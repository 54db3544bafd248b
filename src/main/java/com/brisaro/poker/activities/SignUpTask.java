/*
 * Builds the sign-up request from the form and, once the login succeeds, stores the same
 * credentials under the abzorba login type.
 */
package com.brisaro.poker.activities;

import android.content.SharedPreferences;

import com.brisaro.common.platform.requests.AbstractRequest;
import com.brisaro.common.platform.requests.AbzorbaSignupRequest;
import com.brisaro.common.platform.responses.LoginResponse;

/**
 * Signs up with the fields of the sign-up screen; the new account is logged in.
 */
class SignUpTask extends LoginResultTask {
	private String username, password;

	SignUpTask(LoginActivity activity) {
		super(activity);
	}

	@Override
	AbstractRequest<LoginResponse> request() {
		// Kept in fields because remember() must save exactly the values that were sent, so
		// request() has to run before remember().
		username = activity.signUpUsername.getText().toString().trim();
		password = activity.signUpPassword.getText().toString();
		return new AbzorbaSignupRequest(username, password, activity.signUpEmail.getText().toString().trim());
	}

	@Override
	void remember(SharedPreferences.Editor editor) {
		activity.signedUp = true;
		editor.putString(LOGIN_TYPE_PREF, "abzorba").putString(USERNAME_PREF, username).putString(PASSWORD_PREF, password);
	}
}
