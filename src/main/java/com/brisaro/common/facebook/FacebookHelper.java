package com.brisaro.common.facebook;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Holds the Facebook session and keeps its access token in the preferences between starts.
 */
public class FacebookHelper {
	public static final String APP_ID = "YOUR_FACEBOOK_APP_ID";
	private static final String TOKEN_PREF = "facebook_access_token";

	public static com.facebook.android.c facebook;

	/** Puts the saved access token into the session; false when there is none. */
	public static boolean restoreSession(com.facebook.android.c session, Context context) {
		// This is null when nothing was saved, and then false is returned.
		session.token = PreferenceManager.getDefaultSharedPreferences(context).getString(TOKEN_PREF, null);
		return session.token != null;
	}

	public static void saveSession(com.facebook.android.c session, Context context) {
		// apply() writes in the background. A null token removes the key, so the next restore
		// finds none.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString(TOKEN_PREF, session.token).apply();
	}
}
