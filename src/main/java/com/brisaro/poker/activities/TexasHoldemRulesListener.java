/*
 * On each click, passes the Texas Hold'em title and rules string resources to the help screen's
 * shared rules dialog.
 */
package com.brisaro.poker.activities;

import android.view.View;

import com.brisaro.poker.R;

/**
 * Shows the rules of Texas Hold'em.
 */
class TexasHoldemRulesListener implements View.OnClickListener {
	private final HelpActivity activity;

	TexasHoldemRulesListener(HelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.rulesDialog.showRules(R.string.texas_holdem, R.string.texas_holdem_rules);
	}
}
