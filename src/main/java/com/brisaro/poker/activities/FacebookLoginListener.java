package com.brisaro.poker.activities;

/**
 * Told by the Facebook session: signed in logs in on the platform; cancelled leaves the menu.
 */
class FacebookLoginListener implements com.facebook.android.i {
	private final LoginActivity activity;

	FacebookLoginListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(String accessToken) {
		// Refused while another login holds busy; the task sets busy again itself.
		if (!activity.busy) {
			activity.busy = true;
			activity.executor.submit(activity.facebookSessionTask);
		}
	}

	@Override
	public void b() {
		// Posted to the UI thread because views change; busy is left as it was.
		activity.runOnUiThread(activity.showMenuTask);
	}
}
