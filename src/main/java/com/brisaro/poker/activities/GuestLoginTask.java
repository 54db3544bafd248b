/*
 * Gives LoginResultTask a GuestLoginRequest and, after a success, stores only the login type, so
 * for this kind of login no user name or password is kept.
 */
package com.brisaro.poker.activities;

import android.content.SharedPreferences;

import com.brisaro.common.platform.requests.AbstractRequest;
import com.brisaro.common.platform.requests.GuestLoginRequest;
import com.brisaro.common.platform.responses.LoginResponse;

/**
 * Logs in as the guest of this device.
 */
class GuestLoginTask extends LoginResultTask {
	GuestLoginTask(LoginActivity activity) {
		super(activity);
	}

	@Override
	AbstractRequest<LoginResponse> request() {
		return new GuestLoginRequest();
	}

	@Override
	void remember(SharedPreferences.Editor editor) {
		editor.putString(LOGIN_TYPE_PREF, "guest");
	}
}
