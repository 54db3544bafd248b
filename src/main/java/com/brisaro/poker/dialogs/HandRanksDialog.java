package com.brisaro.poker.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

import com.brisaro.poker.R;

/**
 * The poker hands from the highest to the lowest, each with an example.
 */
public class HandRanksDialog extends Dialog {
	public HandRanksDialog(Activity activity) {
		super(activity);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.hand_ranks_dialog);
		// Closing only dismisses; nobody is told.
		findViewById(R.id.handRanksCloseButton).setOnClickListener(v -> dismiss());
	}
}
