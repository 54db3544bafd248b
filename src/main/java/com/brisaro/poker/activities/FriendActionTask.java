/*
 * Runnable that reads the chosen option and the player's id from the options dialog, then sends
 * the matching friend or favourite request with the main response's access code. All four branches
 * pass the same refresh, which queues the page refresh task on the activity's executor.
 */
package com.brisaro.poker.activities;

import com.brisaro.common.CommonApplication;
import com.brisaro.common.platform.requests.AddFavoriteUserRequest;
import com.brisaro.common.platform.requests.AddFriendRequest;
import com.brisaro.common.platform.requests.RemoveFavoriteUserRequest;
import com.brisaro.common.platform.requests.RemoveFriendRequest;
import com.brisaro.poker.R;

/**
 * Adds or removes the player of the options dialog as a friend or favourite, as chosen there, then refreshes the page.
 */
class FriendActionTask implements Runnable {
	final LeaderboardActivity activity;

	FriendActionTask(LeaderboardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String accessCode = CommonApplication.getInstance().getMainResponse().access_code;
		long id = activity.friendOptionsDialog.getUser().generalUserLightResponse.id;
		// The refresh only submits the page refresh task; it does not run it here, so the task
		// runs on the executor.
		Runnable refresh = () -> activity.executor.submit(activity.pageRefreshTask);
		// An option that matches none of the four ids sends no request and queues no refresh.
		int option = activity.friendOptionsDialog.getOption();
		if (option == R.id.friendOptionsAddFriend) {
			FriendActions.friendship(activity, new AddFriendRequest(accessCode, id), R.string.friend_request_sent, refresh);
		} else if (option == R.id.friendOptionsRemoveFriend) {
			FriendActions.friendship(activity, new RemoveFriendRequest(accessCode, id), R.string.friend_removed, refresh);
		} else if (option == R.id.friendOptionsAddFavorite) {
			FriendActions.favorite(activity, new AddFavoriteUserRequest(accessCode, id), R.string.favorite_added, refresh);
		} else if (option == R.id.friendOptionsRemoveFavorite) {
			FriendActions.favorite(activity, new RemoveFavoriteUserRequest(accessCode, id), R.string.favorite_removed, refresh);
		}
	}
}
