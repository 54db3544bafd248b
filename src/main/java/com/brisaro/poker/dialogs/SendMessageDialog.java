/*
 * Lets the user type a private message to one player: OK hands the typed text to the listener, and
 * send runs a prepared request in the background and toasts whether it went through.
 */
package com.brisaro.poker.dialogs;

import android.app.Activity;

import com.brisaro.common.platform.responses.GeneralUserProfileResponse;
import com.brisaro.common.platform.responses.PrivateMessageThreadResponse;
import com.brisaro.poker.R;
import com.brisaro.poker.adapters.GeneralUserListAdapter;

/**
 * Writes a private message to a player; the listener sends it.
 */
public class SendMessageDialog extends UserDialog {
	public interface Listener {
		void onSend(SendMessageDialog dialog, String message);
	}

	private Listener listener;

	public SendMessageDialog(Activity activity) {
		super(activity, R.string.send, true);
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public void show(GeneralUserProfileResponse user) {
		show(user, activity.getString(R.string.message_to, GeneralUserListAdapter.name(user)));
	}

	@Override
	void onOk() {
		// Runs after UserDialog has dismissed the dialog; the typed text is still in the input
		// line because only show clears it.
		if (listener != null) listener.onSend(this, input.getText().toString());
	}

	/** Sends the message in the background, then tells whether it went through. */
	public void send(final com.brisaro.common.platform.requests.SendPrivateMessageRequest request) {
		send(() -> sent(request.call().first), R.string.message_sent, R.string.message_not_sent);
	}

	/**
	 * Counts as sent only for a non-null response whose code names SUCCESS; InviteFriendDialog
	 * judges its invitation the same way, and any exception from the lookup is caught by
	 * UserDialog.send and reported as a failure.
	 */
	static boolean sent(PrivateMessageThreadResponse response) {
		return response != null && PrivateMessageThreadResponse.PrivateMessageThreadResponseCode.valueOf(response.code)
				== PrivateMessageThreadResponse.PrivateMessageThreadResponseCode.SUCCESS;
	}
}
