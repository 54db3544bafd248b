/*
 * Fetches the inbox between two UI posts: the first shows the progress dialog, the second
 * dismisses it and shows either the threads or a message. load and show are static, so RefreshTask
 * reuses them for its poll. Each show schedules the next poll, which keeps the loop going.
 */
package com.brisaro.poker.activities;

import android.util.Pair;
import android.view.View;

import com.brisaro.common.CommonApplication;
import com.brisaro.common.platform.requests.GetInboxRequest;
import com.brisaro.common.platform.responses.InboxResponse;
import com.brisaro.common.platform.responses.ResponseError;
import com.brisaro.poker.R;

/**
 * Loads the inbox and shows it: the threads, the player's own avatar above, no input bar.
 */
class InboxLoadTask implements Runnable {
	private final MessagesActivity activity;

	InboxLoadTask(MessagesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.runOnUiThread(() -> {
			if (activity.progressDialog != null) activity.progressDialog.show();
		});
		Pair<InboxResponse, ResponseError> result = load();
		activity.runOnUiThread(() -> {
			// With no progress dialog the result is dropped and nothing is shown.
			if (activity.progressDialog == null) return;
			activity.progressDialog.dismiss();
			if (result.first != null && InboxResponse.InboxResponseCode.valueOf(result.first.code) == InboxResponse.InboxResponseCode.SUCCESS) {
				show(activity, result.first);
			} else {
				// No response means a network problem; a response with any other code gets the
				// general failure message.
				activity.messageDialog.showMessage(result.first == null ? R.string.network_problem : R.string.messages_failed);
			}
		});
	}

	static String accessCode() {
		return CommonApplication.getInstance().getMainResponse().access_code;
	}

	static Pair<InboxResponse, ResponseError> load() {
		return new GetInboxRequest(accessCode()).call();
	}

	/** On the UI thread. */
	static void show(MessagesActivity activity, InboxResponse inbox) {
		activity.mode = MessagesActivity.Mode.INBOX;
		activity.messageAdapter.setThreads(inbox.privateMessageThreadsResponse);
		// The adapter is set only when the list is not already showing it, so repeated polls leave
		// it attached as it is.
		if (activity.messageList.getAdapter() != activity.messageAdapter) activity.messageList.setAdapter(activity.messageAdapter);
		activity.titleText.setText(R.string.messages);
		activity.bottomLayout.setVisibility(View.GONE);
		activity.messageAdapter.showAvatar(activity.avatarImage, CommonApplication.getInstance().getMainResponse().general_uid);
		// Each show queues the next poll, so the inbox keeps refreshing while the screen stays in
		// INBOX mode.
		RefreshTask.schedule(activity);
	}
}
