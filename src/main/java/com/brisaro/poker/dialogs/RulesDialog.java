/*
 * Shows one game's rules in a reusable dialog: showRules fills title and text from string
 * resources and opens it, and the hand-ranks button only calls the listener, leaving the rules
 * dialog open.
 */
package com.brisaro.poker.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.TextView;

import com.brisaro.poker.R;

/**
 * The rules of one game; its button leads on to the hand rankings.
 */
public class RulesDialog extends Dialog {
	public interface Listener {
		void onHandRanks();
	}

	private Listener listener;

	public RulesDialog(Activity activity) {
		super(activity);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.rules_dialog);
		findViewById(R.id.rulesHandRanksButton).setOnClickListener(v -> {
			// With no listener set, the button does nothing.
			if (listener != null) listener.onHandRanks();
		});
		findViewById(R.id.rulesCloseButton).setOnClickListener(v -> dismiss());
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public void showRules(int titleRes, int rulesRes) {
		((TextView) findViewById(R.id.rulesTitle)).setText(titleRes);
		((TextView) findViewById(R.id.rulesText)).setText(rulesRes);
		show();
	}
}
