/*
 * Invites the chosen player to play: show puts the player's name into the question, and OK sends a
 * fixed invitation text, not anything the user types, as a private message in the background, then
 * a toast tells whether the server reported success.
 */
package com.brisaro.poker.dialogs;

import android.app.Activity;

import com.brisaro.common.CommonApplication;
import com.brisaro.common.platform.requests.SendPrivateMessageRequest;
import com.brisaro.common.platform.responses.GeneralUserProfileResponse;
import com.brisaro.poker.R;
import com.brisaro.poker.adapters.GeneralUserListAdapter;

/**
 * Invites a player to come and play: sends the invitation as a private message.
 */
public class InviteFriendDialog extends UserDialog {
	public InviteFriendDialog(Activity activity) {
		super(activity, R.string.invite, false);
	}

	public void show(GeneralUserProfileResponse user) {
		show(user, activity.getString(R.string.invite_to_play, GeneralUserListAdapter.name(user)));
	}

	@Override
	void onOk() {
		// The recipient id and the text are read here on the UI thread, so the background task
		// only builds and calls the request.
		final long to = getUser().generalUserLightResponse.id;
		final String invitation = activity.getString(R.string.invitation_message);
		send(() -> SendMessageDialog.sent(new SendPrivateMessageRequest(to, invitation,
				CommonApplication.getInstance().getMainResponse().access_code).call().first), R.string.invitation_sent, R.string.message_not_sent);
	}
}
