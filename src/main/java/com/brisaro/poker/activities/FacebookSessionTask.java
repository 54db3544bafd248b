/*
 * A LoginResultTask that builds its request from the shared Facebook object's token, and gives
 * null when there is no object or no token yet.
 */
package com.brisaro.poker.activities;

import android.content.SharedPreferences;

import com.brisaro.common.facebook.FacebookHelper;
import com.brisaro.common.platform.requests.AbstractRequest;
import com.brisaro.common.platform.requests.FacebookLoginRequest;
import com.brisaro.common.platform.responses.LoginResponse;

/**
 * Logs in with the Facebook session's access token.
 */
class FacebookSessionTask extends LoginResultTask {
	FacebookSessionTask(LoginActivity activity) {
		super(activity);
	}

	@Override
	AbstractRequest<LoginResponse> request() {
		return FacebookHelper.facebook == null || FacebookHelper.facebook.token == null ? null
				: new FacebookLoginRequest(FacebookHelper.facebook.token, null);
	}

	@Override
	void remember(SharedPreferences.Editor editor) {
		// After a login the session is saved and the type is stored as facebook, the value
		// AutoLoginTask reads to log in the same way next time.
		FacebookHelper.saveSession(FacebookHelper.facebook, activity);
		editor.putString(LOGIN_TYPE_PREF, "facebook");
	}
}
