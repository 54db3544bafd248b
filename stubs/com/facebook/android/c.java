package com.facebook.android;

import android.app.Activity;
import android.content.Intent;

import java.util.UUID;

/**
 * Stand-in for the Facebook SDK's session (a sign-in service, not rebuilt here), under the name
 * LoginActivity calls. Signing in gives this device's own access token at once; an activity result
 * with the request code {@link #a} hands its "access_token" extra to the listener.
 */
public class c {
	/** Request code of the sign-in activity result. */
	public int a;
	/** Told when signing in ends. */
	public i b;
	public final String appId;
	public String token;

	public c(String appId) {
		this.appId = appId;
	}

	/** Signs in: the listener gets the session's access token, a new one if it has none. */
	public void a(Activity activity) {
		if (token == null) {
			token = UUID.randomUUID().toString();
		}
		b.a(token);
	}

	/** The sign-in activity's result. */
	public void a(int requestCode, int resultCode, Intent data) {
		if (requestCode != a || b == null) {
			return;
		}
		String given = data == null ? null : data.getStringExtra("access_token");
		if (resultCode == Activity.RESULT_OK && given != null) {
			token = given;
			b.a(token);
		} else {
			b.b();
		}
	}
}
