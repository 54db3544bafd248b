/*
 * Binds inbox threads to rows and shows avatars through a shared LruCache. showAvatar is also
 * driven by ThreadAdapter, which wraps a private instance to reuse this fetching. read holds
 * threads opened since the last setThreads, and their new-message count stays hidden until fresh
 * data arrives.
 */
package com.brisaro.poker.adapters;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisaro.common.CommonApplication;
import com.brisaro.common.platform.requests.GetPersonalizedAvatarImageRequest;
import com.brisaro.common.platform.responses.PrivateMessageResponse;
import com.brisaro.common.platform.responses.PrivateMessageThreadResponse;
import com.brisaro.poker.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The inbox rows: per thread the other player's avatar and name, how many of its messages are new,
 * and its last message. Avatars are fetched once each into the shared cache.
 */
public class MessageAdapter extends BaseAdapter {
	/**
	 * Pixel size sent with every avatar request.
	 */
	static final int AVATAR_SIZE = 100;

	/**
	 * Package-visible so ThreadAdapter can inflate its rows and read strings with it.
	 */
	final Activity activity;
	final android.support.v4.util.LruCache<Long, Bitmap> cache;
	/**
	 * Ids whose fetch has already started; the set is never emptied, so a failed fetch is not
	 * retried by this adapter.
	 */
	private final Set<Long> loading = new HashSet<>();
	private final Set<Long> read = new HashSet<>();
	private List<PrivateMessageThreadResponse> threads = new ArrayList<>();

	public MessageAdapter(Activity activity, android.support.v4.util.LruCache<Long, Bitmap> cache) {
		this.activity = activity;
		this.cache = cache;
	}

	public void setThreads(List<PrivateMessageThreadResponse> threads) {
		this.threads = threads != null ? threads : new ArrayList<>();
		// Cleared because new thread data carries the platform's own new-message counts.
		read.clear();
		notifyDataSetChanged();
	}

	/** Shows the thread as read until the inbox loads again. */
	public void markRead(long threadId) {
		read.add(threadId);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return threads.size();
	}

	@Override
	public PrivateMessageThreadResponse getItem(int position) {
		return threads.get(position);
	}

	@Override
	public long getItemId(int position) {
		return threads.get(position).thread_id;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) view = activity.getLayoutInflater().inflate(R.layout.message_row, parent, false);
		PrivateMessageThreadResponse thread = getItem(position);
		// A thread with 2 new messages that is not in read shows the new_messages string filled
		// with the name and 2; once marked read, it shows the plain name.
		String name = thread.generalUserLightResponse.inapp_name;
		((TextView) view.findViewById(R.id.messageRowName)).setText(thread.new_private_messages > 0 && !read.contains(thread.thread_id)
				? activity.getString(R.string.new_messages, name, thread.new_private_messages) : name);
		// The row text is the last message in the list, or empty when there are none.
		List<PrivateMessageResponse> messages = thread.privateMessagesResponse;
		((TextView) view.findViewById(R.id.messageRowText)).setText(messages == null || messages.isEmpty() ? "" : messages.get(messages.size() - 1).message);
		showAvatar((ImageView) view.findViewById(R.id.messageRowAvatar), thread.generalUserLightResponse.id);
		return view;
	}

	/** Shows the player's avatar from the cache; one not there yet is fetched, and the rows drawn again. */
	public void showAvatar(ImageView view, long userId) {
		Bitmap avatar = cache.get(userId);
		if (avatar != null) {
			view.setImageBitmap(avatar);
			return;
		}
		// The placeholder replaces whatever a reused row showed until the bitmap arrives.
		view.setImageResource(R.drawable.avatar_placeholder);
		if (!loading.add(userId)) return;
		CommonApplication.executor.submit(() -> {
			Bitmap bitmap = new GetPersonalizedAvatarImageRequest(userId, AVATAR_SIZE).call().first;
			activity.runOnUiThread(() -> {
				if (bitmap != null) {
					cache.put(userId, bitmap);
					// The given view is set directly, and the redraw lets every other row read the
					// new cache entry.
					view.setImageBitmap(bitmap);
					notifyDataSetChanged();
				}
			});
		});
	}
}
