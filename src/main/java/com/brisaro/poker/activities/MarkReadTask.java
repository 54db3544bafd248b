package com.brisaro.poker.activities;

/**
 * On the UI thread: the opened thread counts as read in the inbox (the platform marks it read when
 * it is loaded).
 */
class MarkReadTask implements Runnable {
	private final MessagesActivity activity;

	MarkReadTask(MessagesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Uses threadId as it is when this runs, not when the task was made.
		activity.messageAdapter.markRead(activity.threadId);
	}
}
