package com.brisaro.poker.activities;

import android.util.Pair;

import com.brisaro.common.platform.responses.InboxResponse;
import com.brisaro.common.platform.responses.PrivateMessageThreadResponse;
import com.brisaro.common.platform.responses.ResponseError;

/**
 * The poll: every POLL_MILLIS while the screen shows the inbox or a thread, it loads that again, so
 * new messages show up; a thread is shown again only when it has more messages.
 */
class RefreshTask implements Runnable {
	/**
	 * 10000 ms = 10 s, counted from when the last poll's result was handled.
	 */
	static final long POLL_MILLIS = 10000;

	private final MessagesActivity activity;

	RefreshTask(MessagesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Captured before the slow request, so the result can be checked against what the screen
		// shows when it returns.
		MessagesActivity.Mode mode = activity.mode;
		long threadId = activity.threadId;
		if (mode == MessagesActivity.Mode.THREAD) {
			Pair<PrivateMessageThreadResponse, ResponseError> result = ThreadLoadTask.load(threadId);
			activity.runOnUiThread(() -> {
				PrivateMessageThreadResponse shown = activity.threadAdapter.getThread();
				// Dropped if the user moved elsewhere meanwhile or the message count is unchanged.
				// Either way the next poll is scheduled.
				if (activity.mode == mode && activity.threadId == threadId && ThreadLoadTask.succeeded(result)
						&& (shown == null || result.first.total_private_messages != shown.total_private_messages)) {
					ThreadLoadTask.show(activity, result.first);
				} else {
					schedule(activity);
				}
			});
		} else if (mode == MessagesActivity.Mode.INBOX) {
			Pair<InboxResponse, ResponseError> result = InboxLoadTask.load();
			activity.runOnUiThread(() -> {
				if (activity.mode == mode && result.first != null
						&& InboxResponse.InboxResponseCode.valueOf(result.first.code) == InboxResponse.InboxResponseCode.SUCCESS) {
					InboxLoadTask.show(activity, result.first);
				} else {
					schedule(activity);
				}
			});
		}
	}

	/** On the UI thread: the next poll runs POLL_MILLIS from now, unless the screen is gone by then. */
	static void schedule(MessagesActivity activity) {
		if (activity.refreshTask == null) {
			// Made once, so removeCallbacks can find it. A new lambda each time would never match.
			activity.refreshTask = () -> {
				// Checked when it fires: a finishing screen or a shut executor ends the polling.
				if (!activity.isFinishing() && !activity.executor.isShutdown()) activity.executor.submit(activity.pollTask);
			};
		}
		// Removing first keeps at most one poll pending.
		activity.messageList.removeCallbacks(activity.refreshTask);
		activity.messageList.postDelayed(activity.refreshTask, POLL_MILLIS);
	}
}
