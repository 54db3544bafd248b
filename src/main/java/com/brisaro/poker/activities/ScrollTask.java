package com.brisaro.poker.activities;

/**
 * On the UI thread: scrolls the thread to its newest message.
 */
class ScrollTask implements Runnable {
	private final MessagesActivity activity;

	ScrollTask(MessagesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The newest message is at count - 1, e.g. row 4 of 5.
		activity.messageList.setSelection(activity.threadAdapter.getCount() - 1);
	}
}
