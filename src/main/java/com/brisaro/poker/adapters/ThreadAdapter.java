/*
 * Binds the messages of one thread to rows. It holds a MessageAdapter only for its avatar loading,
 * overriding its notifyDataSetChanged so that a fetched avatar redraws this adapter's rows
 * instead. setThread replaces both the thread and its message list.
 */
package com.brisaro.poker.adapters;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisaro.common.platform.responses.PrivateMessageResponse;
import com.brisaro.common.platform.responses.PrivateMessageThreadResponse;
import com.brisaro.poker.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of one thread: each message with its sender's avatar and name, oldest first.
 */
public class ThreadAdapter extends BaseAdapter {
	private final MessageAdapter avatars;
	private PrivateMessageThreadResponse thread;
	private List<PrivateMessageResponse> messages = new ArrayList<>();

	public ThreadAdapter(Activity activity, android.support.v4.util.LruCache<Long, Bitmap> cache) {
		// The inner adapter never gets threads of its own; only its showAvatar and its activity
		// are used.
		avatars = new MessageAdapter(activity, cache) {
			@Override
			public void notifyDataSetChanged() {
				ThreadAdapter.this.notifyDataSetChanged();
			}
		};
	}

	public void setThread(PrivateMessageThreadResponse thread) {
		this.thread = thread;
		// A thread without messages gives an empty list, so getCount is 0 and no row is asked for.
		messages = thread.privateMessagesResponse != null ? thread.privateMessagesResponse : new ArrayList<>();
		notifyDataSetChanged();
	}

	/** The thread shown, or null before one is loaded. */
	public PrivateMessageThreadResponse getThread() {
		return thread;
	}

	public void showAvatar(ImageView view, long userId) {
		avatars.showAvatar(view, userId);
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public PrivateMessageResponse getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return messages.get(position).id;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) view = avatars.activity.getLayoutInflater().inflate(R.layout.message_row, parent, false);
		PrivateMessageResponse message = getItem(position);
		// A message counts as mine when its sender is not the thread's other player. Reading
		// thread here is sound because getCount is 0 until setThread has run.
		boolean mine = message.from_general_uid != thread.generalUserLightResponse.id;
		((TextView) view.findViewById(R.id.messageRowName)).setText(mine ? avatars.activity.getString(R.string.you) : thread.generalUserLightResponse.inapp_name);
		((TextView) view.findViewById(R.id.messageRowText)).setText(message.message);
		showAvatar((ImageView) view.findViewById(R.id.messageRowAvatar), message.from_general_uid);
		return view;
	}
}
