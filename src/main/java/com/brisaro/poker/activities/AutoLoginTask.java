/*
 * A LoginResultTask that picks its request from the login type saved in the default preferences.
 * After a success it saves nothing new; after a failure it clears the pending task and shows the
 * menu on the UI thread.
 */
package com.brisaro.poker.activities;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.brisaro.common.facebook.FacebookHelper;
import com.brisaro.common.platform.requests.AbstractRequest;
import com.brisaro.common.platform.requests.AbzorbaLoginRequest;
import com.brisaro.common.platform.requests.FacebookLoginRequest;
import com.brisaro.common.platform.requests.GuestLoginRequest;
import com.brisaro.common.platform.responses.LoginResponse;

/**
 * Logs a returning player in the way the last login went; without a saved login, or when it fails,
 * the menu shows.
 */
class AutoLoginTask extends LoginResultTask {
	AutoLoginTask(LoginActivity activity) {
		super(activity);
	}

	@Override
	AbstractRequest<LoginResponse> request() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		// A missing type reads as the empty string and, like any unknown value, falls to default.
		String type = prefs.getString(LOGIN_TYPE_PREF, "");
		switch (type) {
			case "guest":
				return new GuestLoginRequest();
			case "abzorba":
				return new AbzorbaLoginRequest(prefs.getString(USERNAME_PREF, null), prefs.getString(PASSWORD_PREF, null));
			case "facebook":
				// The Facebook object is created here only if nothing has made it yet. When its
				// saved session cannot be restored, no request is built at all rather than one
				// without a token.
				if (FacebookHelper.facebook == null) FacebookHelper.facebook = new com.facebook.android.c(FacebookHelper.APP_ID);
				return FacebookHelper.restoreSession(FacebookHelper.facebook, activity)
						? new FacebookLoginRequest(FacebookHelper.facebook.token, null) : null;
			default:
				return null;
		}
	}

	@Override
	void remember(SharedPreferences.Editor editor) {
	}

	@Override
	void failed(int message) {
		activity.pendingTask = null;
		activity.runOnUiThread(activity.showMenuTask);
	}
}
