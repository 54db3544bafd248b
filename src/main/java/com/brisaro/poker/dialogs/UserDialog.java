/*
 * Base for dialogs that ask something about one player: show stores the player and fills the
 * title, the question and an emptied input line, OK dismisses and then calls the subclass's onOk,
 * and send runs a server call on the shared executor and toasts its outcome on the UI thread.
 */
package com.brisaro.poker.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brisaro.common.CommonApplication;
import com.brisaro.common.platform.responses.GeneralUserProfileResponse;
import com.brisaro.poker.R;
import com.brisaro.poker.adapters.GeneralUserListAdapter;

import java.util.concurrent.Callable;

/**
 * A question about one player with OK and Cancel (and an input line where asked); OK closes it and
 * calls {@link #onOk()}.
 */
abstract class UserDialog extends Dialog {
	final Activity activity;
	final TextView text;
	final EditText input;
	private GeneralUserProfileResponse user;

	UserDialog(Activity activity, int okText, boolean withInput) {
		super(activity);
		this.activity = activity;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.user_dialog);
		text = (TextView) findViewById(R.id.userDialogText);
		input = (EditText) findViewById(R.id.userDialogInput);
		input.setVisibility(withInput ? View.VISIBLE : View.GONE);
		((Button) findViewById(R.id.userDialogOk)).setText(okText);
		// Dismissing first clears neither the stored player nor the input text, so onOk can still
		// read getUser and input.
		findViewById(R.id.userDialogOk).setOnClickListener(v -> {
			dismiss();
			onOk();
		});
		findViewById(R.id.userDialogCancel).setOnClickListener(v -> dismiss());
	}

	public GeneralUserProfileResponse getUser() {
		return user;
	}

	void show(GeneralUserProfileResponse user, String question) {
		this.user = user;
		((TextView) findViewById(R.id.userDialogTitle)).setText(GeneralUserListAdapter.name(user));
		text.setText(question);
		// Clears text typed for an earlier player.
		input.setText("");
		show();
	}

	abstract void onOk();

	/** Runs the request in the background, then tells whether it went through. */
	void send(final Callable<Boolean> request, final int sent, final int failed) {
		CommonApplication.executor.submit(() -> {
			boolean ok;
			try {
				// Any exception from the request counts as a failure, so the task ends in one of
				// the two toasts.
				ok = request.call();
			} catch (Exception e) {
				ok = false;
			}
			final int message = ok ? sent : failed;
			// The toast is made on the UI thread, not on the executor thread.
			activity.runOnUiThread(() -> Toast.makeText(activity, message, Toast.LENGTH_SHORT).show());
		});
	}
}
