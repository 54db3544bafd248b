/*
 * Shows the Omaha high title and rules text in the help screen's shared rulesDialog; only the two
 * string resources differ between the rules buttons.
 */
package com.brisaro.poker.activities;

import android.view.View;

import com.brisaro.poker.R;

/**
 * Shows the rules of Omaha high.
 */
class OmahaHighRulesListener implements View.OnClickListener {
	private final HelpActivity activity;

	OmahaHighRulesListener(HelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.rulesDialog.showRules(R.string.omaha_high, R.string.omaha_high_rules);
	}
}
