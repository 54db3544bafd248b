package com.brisaro.poker.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Pair;

import com.brisaro.common.CommonApplication;
import com.brisaro.common.platform.requests.AbstractRequest;
import com.brisaro.common.platform.requests.GetPokerProfileRequest;
import com.brisaro.common.platform.responses.GameServerResponse;
import com.brisaro.common.platform.responses.LoginResponse;
import com.brisaro.common.platform.responses.MainResponse;
import com.brisaro.common.platform.responses.ResponseError;
import com.brisaro.common.platform.responses.enumerations.GameMode;
import com.brisaro.poker.R;

/**
 * Base of the login tasks: sends one login request; on success keeps the session (login response,
 * the main response through the profile request, the game servers: tables and tournaments), remembers how to log in again
 * and opens the lobby; otherwise shows why.
 */
abstract class LoginResultTask implements Runnable {
	static final String LOGIN_TYPE_PREF = "login_type";
	static final String USERNAME_PREF = "login_username";
	static final String PASSWORD_PREF = "login_password";

	final LoginActivity activity;

	LoginResultTask(LoginActivity activity) {
		this.activity = activity;
	}

	/** The request to send, or null when there is nothing to log in with. */
	abstract AbstractRequest<LoginResponse> request();

	/** Saves what the next start logs in with. */
	abstract void remember(SharedPreferences.Editor editor);

	@Override
	public void run() {
		// Also set here because the auto login runs without a click listener setting it.
		activity.busy = true;
		AbstractRequest<LoginResponse> request = request();
		// Having nothing to log in with counts as a failed login.
		if (request == null) {
			failed(R.string.login_failed);
			activity.busy = false;
			return;
		}
		activity.runOnUiThread(() -> {
			if (activity.progressDialog != null) activity.progressDialog.show();
		});
		// Blocks this thread on the request, so run() must never run on the UI thread.
		int message = login(request.call());
		activity.runOnUiThread(() -> {
			if (activity.progressDialog != null) activity.progressDialog.dismiss();
		});
		if (message != 0) {
			failed(message);
		}
		// Cleared only after any failure message has been posted, so taps work again afterwards.
		activity.busy = false;
	}

	/** Returns 0 when logged in, else the message that tells why not. */
	private int login(Pair<LoginResponse, ResponseError> result) {
		if (result.first == null) {
			return R.string.network_problem;
		}
		// valueOf throws on a code the enum doesn't have.
		switch (LoginResponse.LoginResponseCode.valueOf(result.first.code)) {
			case SUCCESS:
				break;
			case WRONG_PASSWORD:
				// This screen opens when the message closes, through LoginDialogCancelListener.
				activity.pendingTask = activity.showRemindTask;
				return R.string.wrong_password;
			case WRONG_USERNAME:
				activity.pendingTask = activity.showSignUpTask;
				return R.string.unknown_user;
			case USERNAME_EXISTS:
				return R.string.username_taken;
			case EMAIL_EXISTS:
				return R.string.email_taken;
			case MISSING_FIELDS:
				return R.string.fill_all_fields;
			default:
				return R.string.login_failed;
		}
		// The session counts only once the profile also loads; a successful login alone isn't
		// enough.
		Pair<MainResponse, ResponseError> profile = new GetPokerProfileRequest(result.first.access_code, true, null).call();
		if (profile.first == null || MainResponse.MainResponseCode.valueOf(profile.first.code) != MainResponse.MainResponseCode.SUCCESS) {
			return profile.first == null ? R.string.network_problem : R.string.login_failed;
		}
		CommonApplication app = CommonApplication.getInstance();
		app.setLoginResponse(result.first);
		app.setMainResponse(profile.first);
		// The same profile also becomes the secondary main response.
		app.setSecondaryMainResponse(profile.first);
		app.setGameServerResponseList(profile.first.gameServersResponse);
		if (profile.first.gameServersResponse != null) {
			// Tournament servers fill the secondary slot and all others the main one. The first of
			// each kind is kept, and any default server found later replaces it.
			for (GameServerResponse server : profile.first.gameServersResponse) {
				if (server.gameMode == GameMode.TOURNAMENT) {
					if (server.is_default || app.getSecondaryGameServerResponse() == null) app.setSecondaryGameServerResponse(server);
				} else if (server.is_default || app.getGameServerResponse() == null) {
					app.setGameServerResponse(server);
				}
			}
		}
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
		// Saved only after full success, so a failed login never replaces the stored way to log
		// in.
		remember(editor);
		editor.apply();
		activity.loggedIn = true;
		activity.runOnUiThread(() -> {
			Class lobby = CommonApplication.getLobbyActivityClass();
			// If no lobby class is set, or the activity is finishing, the login screen is left as
			// it is.
			if (lobby != null && !activity.isFinishing()) {
				activity.startActivity(new Intent(activity, lobby));
				activity.finish();
			}
		});
		// Returns 0 as soon as the lobby is posted, before it starts.
		return 0;
	}

	/** Shows the message; the auto login shows the menu instead. */
	void failed(int message) {
		// Skipped if the message dialog is gone.
		activity.runOnUiThread(() -> {
			if (activity.messageDialog != null) activity.messageDialog.showMessage(message);
		});
	}
}
