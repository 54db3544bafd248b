/*
 * Shows a help screen whose buttons open game rules and hand ranking dialogs through listener
 * objects given this activity. onCreate builds both dialogs before it wires the buttons. onDestroy
 * hides, cancels and clears them, and onStart and onStop report to the lifecycle tracker.
 */
package com.brisaro.poker.activities;

import android.app.Activity;
import android.os.Bundle;

import com.brisaro.poker.R;
import com.brisaro.poker.dialogs.HandRanksDialog;
import com.brisaro.poker.dialogs.RulesDialog;
import com.brisaro.util.ActivityLifecycleTracker;

public class HelpActivity extends Activity {

	/**
	 * Package-private, created in onCreate and set to null in onDestroy.
	 */
	HandRanksDialog handRanksDialog;
	RulesDialog rulesDialog;
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.help_activity_layout);

		handRanksDialog = new HandRanksDialog(this);
		rulesDialog = new RulesDialog(this);
		// Only the rules dialog gets a listener; the hand ranks dialog is used as constructed.
		rulesDialog.setListener(new RulesDialogListener(this));
		
		// All five buttons come from the layout set just above, so setContentView must run before
		// these lookups.
		findViewById(R.id.closeButton).setOnClickListener(new HelpCloseListener(this));
		findViewById(R.id.texasHoldemRulesButton).setOnClickListener(new TexasHoldemRulesListener(this));
		findViewById(R.id.omahaHighRulesButton).setOnClickListener(new OmahaHighRulesListener(this));
		findViewById(R.id.omahaHighLowRulesButton).setOnClickListener(new OmahaHighLowRulesListener(this));
		findViewById(R.id.handRanksButton).setOnClickListener(new HandRanksClickListener(this));
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
		
		// Null-checked so a second cleanup, or a failure in onCreate before the dialogs exist,
		// does not throw.
		if (handRanksDialog != null) {
			handRanksDialog.hide();
			handRanksDialog.cancel();
			handRanksDialog = null;
		}

		if (rulesDialog != null) {
			rulesDialog.hide();
			rulesDialog.cancel();
			rulesDialog = null;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();

		ActivityLifecycleTracker.activityStarted(this);
	}

	@Override
	protected void onStop() {
		super.onStop();

		ActivityLifecycleTracker.activityStopped(this);
	}
}
