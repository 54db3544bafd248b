/*
 * Runs off the UI thread: it raises the progress dialog, loads the thread with id
 * activity.threadId, then on the UI thread either shows it or reports the failure. The static
 * helpers load, succeeded and show are also used by SendClickListener, so a sent message and a
 * loaded thread are displayed the same way.
 */
package com.brisaro.poker.activities;

import android.util.Pair;
import android.view.View;

import com.brisaro.common.platform.requests.GetAThreadRequest;
import com.brisaro.common.platform.responses.PrivateMessageThreadResponse;
import com.brisaro.common.platform.responses.ResponseError;
import com.brisaro.poker.R;

/**
 * Loads the chosen thread (threadId) and shows it: its messages, the other player's name and
 * avatar above, the input bar below.
 */
class ThreadLoadTask implements Runnable {
	private final MessagesActivity activity;

	ThreadLoadTask(MessagesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.runOnUiThread(() -> {
			if (activity.progressDialog != null) activity.progressDialog.show();
		});
		Pair<PrivateMessageThreadResponse, ResponseError> result = load(activity.threadId);
		activity.runOnUiThread(() -> {
			// A null progress dialog is taken as the screen being gone.
			if (activity.progressDialog == null) return;
			activity.progressDialog.dismiss();
			if (succeeded(result)) {
				show(activity, result.first);
			} else {
				activity.messageDialog.showMessage(result.first == null ? R.string.network_problem : R.string.messages_failed);
			}
		});
	}

	static Pair<PrivateMessageThreadResponse, ResponseError> load(long threadId) {
		return new GetAThreadRequest(threadId, InboxLoadTask.accessCode(), -1, -1).call();
	}

	/**
	 * True only for a response with code SUCCESS; a missing response counts as failure.
	 */
	static boolean succeeded(Pair<PrivateMessageThreadResponse, ResponseError> result) {
		return result.first != null && PrivateMessageThreadResponse.PrivateMessageThreadResponseCode.valueOf(result.first.code)
				== PrivateMessageThreadResponse.PrivateMessageThreadResponseCode.SUCCESS;
	}

	/** On the UI thread. */
	static void show(MessagesActivity activity, PrivateMessageThreadResponse thread) {
		activity.mode = MessagesActivity.Mode.THREAD;
		// Taken from the response, so later refreshes and sends match the thread actually shown.
		activity.threadId = thread.thread_id;
		activity.threadAdapter.setThread(thread);
		// The adapter is set only when the list holds another one, since setting it again would
		// reset the list.
		if (activity.messageList.getAdapter() != activity.threadAdapter) activity.messageList.setAdapter(activity.threadAdapter);
		activity.titleText.setText(thread.generalUserLightResponse.inapp_name);
		activity.bottomLayout.setVisibility(View.VISIBLE);
		activity.threadAdapter.showAvatar(activity.avatarImage, thread.generalUserLightResponse.id);
		// Both tasks are run directly on this UI thread, not posted, so the scroll sees the rows
		// just put in the adapter.
		activity.markReadTask.run();
		activity.scrollTask.run();
		RefreshTask.schedule(activity);
	}
}
