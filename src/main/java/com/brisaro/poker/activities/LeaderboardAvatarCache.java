package com.brisaro.poker.activities;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * The leaderboard's avatars, bounded by their size in bytes.
 */
class LeaderboardAvatarCache extends LruCache<Long, Bitmap> {
	LeaderboardAvatarCache(LeaderboardActivity activity, int maxBytes) {
		super(maxBytes);
	}

	@Override
	protected int sizeOf(Long id, Bitmap avatar) {
		// Weighed in bytes, so maxBytes caps memory, not the number of avatars.
		return avatar.getByteCount();
	}
}
