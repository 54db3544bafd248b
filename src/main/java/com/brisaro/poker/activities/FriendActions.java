/*
 * Turns the result of a friendship or favourite request into one of three outcomes: null for no
 * response, true for a SUCCESS code and false for any other code. friendship and favourite each
 * block on request.call(), then hand the outcome to finish, which toasts on the UI thread and
 * refreshes only after a success.
 */
package com.brisaro.poker.activities;

import android.app.Activity;

import com.brisaro.common.platform.requests.AbstractRequest;
import com.brisaro.common.platform.responses.FavoriteStatusResponse;
import com.brisaro.common.platform.responses.FriendshipStatusResponse;
import com.brisaro.poker.R;

/**
 * Sends a friendship or favourite change; on success tells what was done and runs the refresh,
 * else tells why not.
 */
final class FriendActions {
	private FriendActions() {
	}

	static void friendship(Activity activity, AbstractRequest<FriendshipStatusResponse> request, int done, Runnable refresh) {
		FriendshipStatusResponse response = request.call().first;
		finish(activity, response == null ? null : FriendshipStatusResponse.FriendshipStatusResponseCode.valueOf(response.code)
				== FriendshipStatusResponse.FriendshipStatusResponseCode.SUCCESS, done, refresh);
	}

	static void favorite(Activity activity, AbstractRequest<FavoriteStatusResponse> request, int done, Runnable refresh) {
		FavoriteStatusResponse response = request.call().first;
		finish(activity, response == null ? null : FavoriteStatusResponse.FavoriteStatusResponseCode.valueOf(response.code)
				== FavoriteStatusResponse.FavoriteStatusResponseCode.SUCCESS, done, refresh);
	}

	/** success is null when the server could not be reached. */
	private static void finish(final Activity activity, final Boolean success, final int done, final Runnable refresh) {
		activity.runOnUiThread(() -> {
			// The request may end after the screen is gone, so a destroyed activity gets neither
			// the toast nor the refresh.
			if (activity.isDestroyed()) return;
			UserLists.toast(activity, success == null ? R.string.network_problem : success ? done : R.string.action_failed);
			// refresh runs on the UI thread after the toast, and only when success is TRUE, never
			// when it is false or null.
			if (Boolean.TRUE.equals(success)) refresh.run();
		});
	}
}
