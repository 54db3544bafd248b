/*
 * Checks the typed text and the open thread on the UI thread, sends on the activity's executor,
 * then returns to the UI thread with the outcome. Success clears the input and redraws the thread
 * from the response. A missing response reports a network problem, and any other code reports
 * either a not-allowed or a general failure.
 */
package com.brisaro.poker.activities;

import android.util.Pair;
import android.view.View;

import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.requests.SendPrivateMessageRequest;
import com.brisaro.common.platform.responses.PrivateMessageThreadResponse;
import com.brisaro.common.platform.responses.ResponseError;
import com.brisaro.poker.R;

/**
 * Sends the typed text to the other player of the open thread; the thread the platform answers
 * with is shown, the input cleared. Nothing is sent for an empty text.
 */
class SendClickListener implements View.OnClickListener {
	private final MessagesActivity activity;

	SendClickListener(MessagesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String text = activity.messageInput.getText().toString().trim();
		PrivateMessageThreadResponse thread = activity.threadAdapter.getThread();
		if (text.isEmpty() || thread == null) return;
		// Id and recipient are copied now, so the request still targets this thread if the user
		// opens another before the send finishes.
		long threadId = thread.thread_id;
		long recipient = thread.generalUserLightResponse.id;
		activity.executor.submit(() -> {
			Pair<PrivateMessageThreadResponse, ResponseError> result = new SendPrivateMessageRequest(Constants.REST_SERVER,
					recipient, threadId, text, InboxLoadTask.accessCode()).call();
			activity.runOnUiThread(() -> {
				if (activity.messageDialog == null) return;
				if (ThreadLoadTask.succeeded(result)) {
					activity.messageInput.setText("");
					// The answer is shown only if the same thread is still open, else it would
					// replace the one now on screen.
					if (activity.mode == MessagesActivity.Mode.THREAD && activity.threadId == threadId) ThreadLoadTask.show(activity, result.first);
				} else if (result.first == null) {
					activity.messageDialog.showMessage(R.string.network_problem);
				} else {
					activity.messageDialog.showMessage(PrivateMessageThreadResponse.PrivateMessageThreadResponseCode.valueOf(result.first.code)
							== PrivateMessageThreadResponse.PrivateMessageThreadResponseCode.ACTION_IS_NOT_ALLOWED ? R.string.message_not_allowed : R.string.messages_failed);
				}
			});
		});
	}
}
