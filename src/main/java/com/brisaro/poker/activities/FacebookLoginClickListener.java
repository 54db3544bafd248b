/*
 * Click handler that does nothing while a login is running. Otherwise it makes sure the shared
 * Facebook object exists, points its callback at the activity's listener and starts sign-in from
 * the activity.
 */
package com.brisaro.poker.activities;

import android.view.View;

import com.brisaro.common.facebook.FacebookHelper;

/**
 * Menu: signs in with Facebook; the listener then logs in on the platform.
 */
class FacebookLoginClickListener implements View.OnClickListener {
	private final LoginActivity activity;

	FacebookLoginClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.busy) return;
		// The saved session is restored only when the object is first created here.
		if (FacebookHelper.facebook == null) {
			FacebookHelper.facebook = new com.facebook.android.c(FacebookHelper.APP_ID);
			FacebookHelper.restoreSession(FacebookHelper.facebook, activity);
		}
		FacebookHelper.facebook.b = activity.facebookListener;
		FacebookHelper.facebook.a = 32665;
		FacebookHelper.facebook.a(activity);
	}
}
