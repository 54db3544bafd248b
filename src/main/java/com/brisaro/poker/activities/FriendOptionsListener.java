/*
 * Dispatches a choice from the options dialog. UserLists.common gets the first chance at it, then
 * accept, reject and remove map to the activity's tasks on its executor, so their requests do not
 * run on the UI thread.
 */
package com.brisaro.poker.activities;

import com.brisaro.poker.R;
import com.brisaro.poker.dialogs.FriendOptionsDialog;

/**
 * Carries out the option chosen for a player: the common ones, accept, reject, or remove after the player confirms.
 */
class FriendOptionsListener implements FriendOptionsDialog.Listener {
	private final FriendsActivity activity;

	FriendOptionsListener(FriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onOption(FriendOptionsDialog dialog, int option) {
		// When common has handled the option it returns true and none of the branches below runs.
		if (UserLists.common(activity, option, dialog.getUser(), activity.userProfileDialog, activity.sendMessageDialog,
				activity.giftDialog, activity.inviteFriendDialog)) {
			return;
		}
		if (option == R.id.friendOptionsAccept) {
			activity.executor.submit(activity.acceptRequestTask);
		} else if (option == R.id.friendOptionsReject) {
			activity.executor.submit(activity.rejectRequestTask);
		} else if (option == R.id.friendOptionsRemoveFriend) {
			// Removal waits for the confirm dialog, and the task is submitted only from its
			// callback.
			activity.removeFriendConfirmDialog.show(dialog.getUser(), () -> activity.executor.submit(activity.removeFriendTask));
		}
	}
}
