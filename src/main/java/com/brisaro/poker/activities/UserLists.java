/*
 * Holds stateless helpers for the player-list screens. load is called from a worker thread: it
 * raises the progress dialog on the UI thread and runs the request on the calling thread. Back on
 * the UI thread, it fills the adapter, or clears it and shows a toast. common maps a chosen option
 * to its dialog, first fetching profile statistics on the shared executor for the profile option,
 * and tells the caller whether the option was one of its four.
 */
package com.brisaro.poker.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Pair;
import android.widget.Toast;

import com.brisaro.common.CommonApplication;
import com.brisaro.common.platform.requests.AbstractRequest;
import com.brisaro.common.platform.requests.GetGeneralUserProfileStatisticsAllRequest;
import com.brisaro.common.platform.responses.GeneralUserProfileResponse;
import com.brisaro.common.platform.responses.RankingResponse;
import com.brisaro.common.platform.responses.ResponseError;
import com.brisaro.poker.R;
import com.brisaro.poker.adapters.GeneralUserListAdapter;
import com.brisaro.poker.dialogs.FriendOptionsDialog;
import com.brisaro.poker.dialogs.GiftDialog;
import com.brisaro.poker.dialogs.InviteFriendDialog;
import com.brisaro.poker.dialogs.MessageDialog;
import com.brisaro.poker.dialogs.SendMessageDialog;

/**
 * What the friends and leaderboard screens share: loading a list of players into the screen's list,
 * and the options every player row has (profile, message, gift, invite).
 */
final class UserLists {
	private UserLists() {
	}

	/**
	 * Sends the list request with the progress dialog up, then shows the players, the options
	 * dialog set for that list; a failed load empties the list and tells why.
	 */
	static void load(final Activity activity, final ProgressDialog progress, final GeneralUserListAdapter adapter,
			final FriendOptionsDialog options, final FriendOptionsDialog.Mode mode, AbstractRequest<Pair<RankingResponse, String>> request) {
		activity.runOnUiThread(() -> {
			// Skipped on a destroyed screen, where showing a dialog would fail.
			if (!activity.isDestroyed()) progress.show();
		});
		// Blocks until the platform answers, which is why load must not run on the UI thread.
		Pair<Pair<RankingResponse, String>, ResponseError> result = request.call();
		final RankingResponse ranking = result.first == null ? null : result.first.first;
		activity.runOnUiThread(() -> {
			// Dismissed before the destroyed check so the dialog never stays up.
			progress.dismiss();
			if (activity.isDestroyed()) {
				return;
			}
			// A missing response or any code other than SUCCESS empties the list, so rows from an
			// earlier load are not left showing.
			if (ranking == null || RankingResponse.RankingResponseCode.valueOf(ranking.code) != RankingResponse.RankingResponseCode.SUCCESS) {
				adapter.setUsers(null);
				toast(activity, ranking == null ? R.string.network_problem : R.string.list_not_loaded);
				return;
			}
			// The mode changes only on success, so after a failed load the options dialog keeps
			// the previous list's mode.
			options.setMode(mode);
			adapter.setUsers(ranking.generalUserProfilesResponse);
		});
	}

	/** Handles the profile, message, gift and invite options; false for any other option. */
	static boolean common(final Activity activity, int option, final GeneralUserProfileResponse user, final MessageDialog profileDialog,
			SendMessageDialog messageDialog, GiftDialog giftDialog, InviteFriendDialog inviteDialog) {
		if (option == R.id.friendOptionsProfile) {
			CommonApplication.executor.submit(() -> {
				Pair<Pair<GeneralUserProfileResponse, String>, ResponseError> result = new GetGeneralUserProfileStatisticsAllRequest(
						GetGeneralUserProfileStatisticsAllRequest.RequestType.DO_NOTHING, user.generalUserLightResponse.id).call();
				// result.first.first.code is read only when a response came back; any code other
				// than SUCCESS leaves json null.
				final boolean found = result.first != null && GeneralUserProfileResponse.GeneralUserProfileResponseCode.valueOf(result.first.first.code)
						== GeneralUserProfileResponse.GeneralUserProfileResponseCode.SUCCESS;
				final String json = found ? result.first.second : null;
				activity.runOnUiThread(() -> {
					if (activity.isDestroyed()) return;
					// A null json becomes a network problem when nothing came back, and
					// profile_not_loaded when the platform refused.
					if (json == null) toast(activity, result.first == null ? R.string.network_problem : R.string.profile_not_loaded);
					else profileDialog.showProfile(GeneralUserListAdapter.name(user), json);
				});
			});
		} else if (option == R.id.friendOptionsMessage) {
			messageDialog.show(user);
		} else if (option == R.id.friendOptionsGift) {
			giftDialog.show(user);
		} else if (option == R.id.friendOptionsInvite) {
			inviteDialog.show(user);
		} else {
			return false;
		}
		// Every handled option ends here; when false is returned, the caller handles the option
		// itself.
		return true;
	}

	static void toast(Activity activity, int message) {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
