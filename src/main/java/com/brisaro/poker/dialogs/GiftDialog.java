/*
 * Confirms and sends a free gift to one player. onOk builds the recipient set from the player held
 * by the dialog. It passes send a job that returns true only for a SUCCESS response, along with
 * the sent and not-sent messages.
 */
package com.brisaro.poker.dialogs;

import android.app.Activity;

import com.brisaro.common.CommonApplication;
import com.brisaro.common.platform.requests.SendGiftsToFriendsGeneric;
import com.brisaro.common.platform.responses.GeneralResponse;
import com.brisaro.common.platform.responses.GeneralUserProfileResponse;
import com.brisaro.poker.R;
import com.brisaro.poker.adapters.GeneralUserListAdapter;

import java.util.Collections;

/**
 * Offers a free gift to a friend and sends it.
 */
public class GiftDialog extends UserDialog {
	public GiftDialog(Activity activity) {
		super(activity, R.string.send_gift, false);
	}

	public void show(GeneralUserProfileResponse user) {
		show(user, activity.getString(R.string.send_gift_to, GeneralUserListAdapter.name(user)));
	}

	@Override
	void onOk() {
		// The request takes recipients as strings, so the id is converted and wrapped in a
		// one-element set.
		final String to = String.valueOf(getUser().generalUserLightResponse.id);
		send(() -> {
			GeneralResponse response = new SendGiftsToFriendsGeneric(Collections.singleton(to), false,
					CommonApplication.getInstance().getMainResponse().access_code, false, null).call().first;
			return response != null && GeneralResponse.GeneralResponseCode.valueOf(response.code) == GeneralResponse.GeneralResponseCode.SUCCESS;
		}, R.string.gift_sent, R.string.gift_not_sent);
	}
}
