package com.brisaro.poker.activities;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on an inbox row opens its thread; taps on a thread's messages do nothing.
 */
class MessageItemClickListener implements AdapterView.OnItemClickListener {
	private final MessagesActivity activity;

	MessageItemClickListener(MessagesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The same list also holds the thread adapter. Only inbox rows carry a thread to open.
		if (parent.getAdapter() != activity.messageAdapter) return;
		// Set threadId before showing the mode, because the thread load reads it.
		activity.threadId = activity.messageAdapter.getItem(position).thread_id;
		activity.showMode(MessagesActivity.Mode.THREAD);
	}
}
