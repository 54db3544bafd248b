package com.brisaro.poker.activities;

import com.brisaro.poker.R;
import com.brisaro.poker.dialogs.FriendOptionsDialog;

/**
 * Carries out the option chosen for a player: the common ones, or a friend or favourite change (removing a friend once confirmed).
 */
class LeaderboardFriendOptionsListener implements FriendOptionsDialog.Listener {
	final LeaderboardActivity activity;

	LeaderboardFriendOptionsListener(LeaderboardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onOption(FriendOptionsDialog dialog, int option) {
		if (UserLists.common(activity, option, dialog.getUser(), activity.userProfileDialog, activity.sendMessageDialog,
				activity.giftDialog, activity.inviteFriendDialog)) {
			return;
		}
		// Only removal asks first.
		if (option == R.id.friendOptionsRemoveFriend) {
			activity.removeFriendConfirmDialog.show(dialog.getUser(), () -> activity.executor.submit(activity.friendActionTask));
		} else {
			// Every other option goes to FriendActionTask, which does nothing for an option it
			// doesn't match.
			activity.executor.submit(activity.friendActionTask);
		}
	}
}
