package com.brisaro.poker.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.brisaro.poker.R;
import com.brisaro.poker.views.StatisticsSpecificView;

/**
 * A message with an OK button; the listener is told when it closes.
 */
public class MessageDialog extends Dialog {
	public interface Listener {
		void onClose(MessageDialog dialog);
	}

	private final TextView title;
	private final TextView message;
	private Listener listener;

	public MessageDialog(Activity activity) {
		super(activity);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.message_dialog);
		title = (TextView) findViewById(R.id.messageDialogTitle);
		message = (TextView) findViewById(R.id.messageDialogText);
		// OK only dismisses. The dismiss listener below tells the listener.
		findViewById(R.id.messageDialogOkButton).setOnClickListener(v -> dismiss());
		// Runs on every close, by OK, back key or dismiss(), so the listener hears each close
		// once.
		setOnDismissListener(d -> {
			if (listener != null) listener.onClose(this);
		});
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public void setTitle(int titleRes) {
		title.setText(titleRes);
	}

	public void showMessage(int messageRes) {
		showMessage(getContext().getString(messageRes));
	}

	public void showMessage(int titleRes, int messageRes) {
		setTitle(titleRes);
		showMessage(messageRes);
	}

	public void showMessage(String text) {
		message.setText(text);
		show();
	}

	/** Shows a player's profile: the name as title, and the statistics panel filled from the profile's JSON. */
	public void showProfile(String name, String profileJson) {
		// Each call adds another panel. Call clearProfile before the next profile, or the panels
		// stack up.
		title.setText(name);
		StatisticsSpecificView statistics = new StatisticsSpecificView(getContext(), null);
		statistics.setGeneralUserProfileResponse(profileJson);
		((ViewGroup) findViewById(R.id.messageDialogProfile)).addView(statistics);
		// Empties the text so that only the panel shows.
		showMessage("");
	}

	/** Takes the profile's statistics panel away again. */
	public void clearProfile() {
		((ViewGroup) findViewById(R.id.messageDialogProfile)).removeAllViews();
	}
}
