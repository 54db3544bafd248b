package com.brisaro.poker.activities;

import com.brisaro.poker.dialogs.MessageDialog;

/**
 * When a message closes before the inbox was ever shown, the screen has nothing to show and closes.
 */
class MessageDialogCancelListener implements MessageDialog.Listener {
	private final MessagesActivity activity;

	MessageDialogCancelListener(MessagesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClose(MessageDialog dialog) {
		// A null mode means neither the inbox nor a thread has been shown yet. Otherwise the
		// screen stays open.
		if (activity.mode == null) activity.finish();
	}
}
