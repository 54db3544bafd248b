/*
 * Builds the private-message request when the dialog reports a send.
 */
package com.brisaro.poker.activities;

import com.brisaro.common.CommonApplication;
import com.brisaro.common.platform.requests.SendPrivateMessageRequest;
import com.brisaro.poker.dialogs.SendMessageDialog;

/**
 * Sends the message written to a player.
 */
class LeaderboardSendMessageListener implements SendMessageDialog.Listener {
	final LeaderboardActivity activity;

	LeaderboardSendMessageListener(LeaderboardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSend(SendMessageDialog dialog, String message) {
		// The recipient is the player the dialog was opened for, the session's access code goes
		// along with the message, and the dialog itself runs the request.
		dialog.send(new SendPrivateMessageRequest(dialog.getUser().generalUserLightResponse.id, message,
				CommonApplication.getInstance().getMainResponse().access_code));
	}
}
