package com.brisaro.poker.activities;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * The friends screen's avatars, bounded by their size in bytes.
 */
class FriendsAvatarCache extends LruCache<Long, Bitmap> {
	FriendsAvatarCache(FriendsActivity activity, int maxBytes) {
		super(maxBytes);
	}

	@Override
	protected int sizeOf(Long id, Bitmap avatar) {
		// Weighed in bytes, so maxBytes caps memory; for example, a 64×64 ARGB_8888 avatar counts
		// 16384.
		return avatar.getByteCount();
	}
}
