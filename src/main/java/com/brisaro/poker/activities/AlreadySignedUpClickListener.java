/*
 * Click handler that switches its LoginActivity to the ABZORBA_LOGIN child, the same child that
 * the menu's e-mail login button shows.
 */
package com.brisaro.poker.activities;

import android.view.View;

/**
 * Sign-up screen: back to the login screen.
 */
class AlreadySignedUpClickListener implements View.OnClickListener {
	private final LoginActivity activity;

	AlreadySignedUpClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.showChild(LoginActivity.DisplayedChild.ABZORBA_LOGIN);
	}
}
