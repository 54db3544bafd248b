package com.brisaro.poker.dialogs;

import android.app.Activity;

import com.brisaro.poker.R;

/**
 * A message dialog under the title "Info", for news that is no error.
 */
public class InfoDialog extends MessageDialog {
	public InfoDialog(Activity activity) {
		super(activity);
		// Set once here. showMessage(int, int) replaces it.
		setTitle(R.string.info);
	}
}
