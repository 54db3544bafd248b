package com.brisaro.poker.dialogs;

import android.app.Activity;

import com.brisaro.common.platform.responses.GeneralUserProfileResponse;
import com.brisaro.poker.adapters.GeneralUserListAdapter;

/**
 * Asks whether to remove a friend; yes runs the given removal.
 */
public class RemoveFriendConfirmDialog extends UserDialog {
	private final int question;
	private Runnable onYes;

	/** question: a string with the friend's name as its argument. */
	public RemoveFriendConfirmDialog(Activity activity, int question) {
		super(activity, com.brisaro.poker.R.string.remove_friend, false);
		this.question = question;
	}

	/**
	 * onYes must not be null, because onOk runs it unchecked.
	 */
	public void show(GeneralUserProfileResponse user, Runnable onYes) {
		this.onYes = onYes;
		// Only the literal "$1" is replaced; this is not format-argument substitution.
		show(user, activity.getString(question).replace("$1", GeneralUserListAdapter.name(user)));
	}

	@Override
	void onOk() {
		onYes.run();
	}
}
