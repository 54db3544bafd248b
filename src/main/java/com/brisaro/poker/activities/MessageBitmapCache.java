package com.brisaro.poker.activities;

import android.graphics.Bitmap;

/**
 * The messages screen's avatars by player id, at most maxBytes of bitmap memory.
 */
class MessageBitmapCache extends android.support.v4.util.LruCache<Long, Bitmap> {
	MessageBitmapCache(MessagesActivity activity, int maxBytes) {
		super(maxBytes);
	}

	@Override
	protected int sizeOf(Long id, Bitmap bitmap) {
		// Sizes are in bytes, so maxBytes caps total bitmap memory, not the number of avatars.
		return bitmap.getByteCount();
	}
}
