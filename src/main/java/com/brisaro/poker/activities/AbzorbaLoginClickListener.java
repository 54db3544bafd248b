/*
 * Click handler that switches its LoginActivity to the ABZORBA_LOGIN child on every click,
 * whatever else the activity is doing.
 */
package com.brisaro.poker.activities;

import android.view.View;

/**
 * Menu: shows the e-mail login screen.
 */
class AbzorbaLoginClickListener implements View.OnClickListener {
	private final LoginActivity activity;

	AbzorbaLoginClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.showChild(LoginActivity.DisplayedChild.ABZORBA_LOGIN);
	}
}
