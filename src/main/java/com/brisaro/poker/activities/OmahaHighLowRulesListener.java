/*
 * Passes the Omaha high-low title and rules text to the help screen's rulesDialog, which the Omaha
 * high listener reuses with its own strings.
 */
package com.brisaro.poker.activities;

import android.view.View;

import com.brisaro.poker.R;

/**
 * Shows the rules of Omaha high-low.
 */
class OmahaHighLowRulesListener implements View.OnClickListener {
	private final HelpActivity activity;

	OmahaHighLowRulesListener(HelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.rulesDialog.showRules(R.string.omaha_high_low, R.string.omaha_high_low_rules);
	}
}
