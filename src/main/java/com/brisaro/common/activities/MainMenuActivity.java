package com.brisaro.common.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brisaro.common.CommonApplication;
import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.requests.GetOnlineFriendsRequest;
import com.brisaro.common.platform.requests.GetPalsAppsReferralUrlRequest;
import com.brisaro.common.platform.requests.GetPokerProfileRequest;
import com.brisaro.common.platform.responses.MainResponse;
import com.brisaro.common.platform.responses.PalsUserAppResponse;
import com.brisaro.common.platform.responses.RankingResponse;
import com.brisaro.common.platform.responses.ResponseError;
import com.brisaro.common.platform.responses.enumerations.VirtualGoodType;
import com.brisaro.common.views.OnlineFriendsPanel;
import com.brisaro.poker.R;


import unnamed.GeneralDialog;
import unnamed.MoneyFormatter;
import unnamed.MoreGamesDialog;
import unnamed.ResourceLoader;

/**
 * The lobby: the player's chips, level and progress, the game buttons a subclass adds to
 * mm_game_buttons, the menu (sit'n'go, help, notifications, friends, messages, leaderboard,
 * feedback, more games), the online friends panel (filled on each resume) and the dialogs for waiting, network problems, messages and
 * the chips offer. A request that fails sets retryRunnable, which the network dialog's retry runs.
 */
public class MainMenuActivity extends BaseActivity implements MoreGamesDialog.AppActionListener {
	/** The screens the menu opens, by button id. */
	private static final int[] MENU_BUTTONS = {R.id.mm_help, R.id.mm_notifications, R.id.mm_friends, R.id.mm_messages, R.id.mm_leaderboard};
	/**
	 * This is paired by index with MENU_BUTTONS, so both need the same length and order.
	 */
	private static final String[] MENU_SCREENS = {"HelpActivity", "NotificationsActivity", "FriendsActivity", "MessagesActivity", "LeaderboardActivity"};

	/** Intent extra: the id of a table to join once the lobby is open. */
	public static final String JOIN_TABLE_EXTRA = "joinTableId";

	/**
	 * This is the last request that set itself here. The network dialog's retry submits it again;
	 * cancel leaves it set.
	 */
	public Runnable retryRunnable;
	public GeneralDialog networkConnectionProblemsDialog;
	public GeneralDialog offlineOfferChipsDialog;
	public OnlineFriendsPanel onlineFriendsPanel;
	public MoreGamesDialog moreGamesDialog;

	/**
	 * This must run on the main thread. The two runnables below post themselves, so workers may
	 * call them directly.
	 */
	public Runnable showProgressBarRunnable = () -> {
		if (!isFinishing()) progressDialog.show();
	};
	public Runnable hideProgressBarRunnable = () -> runOnUiThread(() -> progressDialog.dismiss());
	public Runnable showNetworkErrorDialogRunnable = () -> runOnUiThread(() -> {
		if (!isFinishing()) networkConnectionProblemsDialog.show();
	});
	/** Shows the offer to buy chips, on the main thread. */
	public Runnable handleShowOfflineOfferDialogChips = () -> runOnUiThread(() -> {
		if (!isFinishing()) offlineOfferChipsDialog.show();
	});

	/** Loads the player's main data again and shows it. */
	public Runnable getProfileDetailsRunnable = new Runnable() {
		@Override
		public void run() {
			// It is set before anything else, so a retry repeats this request.
			retryRunnable = this;
			runOnUiThread(showProgressBarRunnable);
			MainResponse current = CommonApplication.getInstance().getMainResponse();
			// Before the first main response exists, the login response's access code is used.
			String accessCode = current != null ? current.access_code : CommonApplication.getInstance().getLoginResponse().access_code;
			Pair<MainResponse, ResponseError> result = new GetPokerProfileRequest(accessCode, true, null).call();
			// The progress bar is hidden before the outcome is handled, in every branch.
			hideProgressBarRunnable.run();
			if (result.first == null) {
				showNetworkErrorDialogRunnable.run();
			} else if (MainResponse.MainResponseCode.valueOf(result.first.code) == MainResponse.MainResponseCode.SUCCESS) {
				CommonApplication.getInstance().setMainResponse(result.first);
				runOnUiThread(MainMenuActivity.this::showProfile);
			} else {
				// Any answer but SUCCESS is taken to mean the session is unknown, and the player
				// goes back to login.
				runOnUiThread(MainMenuActivity.this::generalUserIsNotFound);
			}
		}
	};

	/** Shows the friends who are online: the platform's list goes to handleOnlineUsers as sent. */
	public Runnable onlineFriendsRunnable = () -> {
		Pair<Pair<RankingResponse, String>, ResponseError> result = new GetOnlineFriendsRequest().call();
		if (result.first != null && result.first.first != null
				&& RankingResponse.RankingResponseCode.valueOf(result.first.first.code) == RankingResponse.RankingResponseCode.SUCCESS) {
			runOnUiThread(() -> {
				if (!isFinishing()) handleOnlineUsers(result.first.second);
			});
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_menu_layout);
		networkConnectionProblemsDialog = new GeneralDialog(this, R.string.network_problem_title, R.string.network_problem,
				new int[]{R.layout.general_dialog_black_button, R.layout.general_dialog_green_button}, new int[]{R.string.cancel, R.string.retry});
		// Button 1 is the green retry; it does nothing when no request has set retryRunnable.
		networkConnectionProblemsDialog.setOnButtonClickListener(button -> {
			networkConnectionProblemsDialog.dismiss();
			if (button == 1 && retryRunnable != null) executor.submit(retryRunnable);
		});
		offlineOfferChipsDialog = new GeneralDialog(this, R.string.not_enough_chips_title, R.string.not_enough_chips_offer,
				new int[]{R.layout.general_dialog_black_button, R.layout.general_dialog_green_button}, new int[]{R.string.cancel, R.string.buy_chips});
		offlineOfferChipsDialog.setOnButtonClickListener(button -> {
			offlineOfferChipsDialog.dismiss();
			if (button == 1) executor.submit(new BuyVirtualGoodRunnable(VirtualGoodType.CHIPS));
		});
		onlineFriendsPanel = (OnlineFriendsPanel) findViewById(R.id.mm_online_friends);
		for (int i = 0; i < MENU_BUTTONS.length; i++) {
			// The class is looked up in this package's activities, e.g. "HelpActivity" gives
			// "<package>.activities.HelpActivity".
			String screen = getPackageName() + ".activities." + MENU_SCREENS[i];
			findViewById(MENU_BUTTONS[i]).setOnClickListener(v -> startActivity(new Intent().setClassName(this, screen)));
		}
		findViewById(R.id.mm_feedback).setOnClickListener(v -> SendFeedback());
		findViewById(R.id.mm_more_games).setOnClickListener(v -> showMoreGames());
		// This does nothing until a main response is stored.
		showProfile();
		// The play buttons follow the table's art: resourcesLoadStatus hears once it has loaded or failed
		executor.submit(() -> {
			// The wait blocks a worker, not the main thread.
			boolean loaded = ResourceLoader.waitForResourcesToLoad();
			runOnUiThread(() -> resourcesLoadStatus(loaded));
		});
		// Opened to join a given table, e.g. a friend's
		int tableId = getIntent().getIntExtra(JOIN_TABLE_EXTRA, 0);
		if (tableId != 0) handleJoinFriendOnSpecificTable(tableId);
	}

	@Override
	public void onResume() {
		super.onResume();
		// This shows the stored data only and makes no request; the online friends are asked on
		// every resume.
		showProfile();
		executor.submit(onlineFriendsRunnable);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This runs after the base class has shut the executor down.
		messageDialog.dismiss();
		progressDialog.dismiss();
	}

	/** Shows the player's chips, level and progress to the next level (percent). */
	public void showProfile() {
		MainResponse main = CommonApplication.getInstance().getMainResponse();
		if (main == null) return;
		((TextView) findViewById(R.id.mm_chips)).setText(MoneyFormatter.format(main.chips));
		((TextView) findViewById(R.id.mm_level)).setText(getString(R.string.level, main.level));
		((ProgressBar) findViewById(R.id.mm_progress)).setProgress((int) main.progress);
	}

	/** The session is no longer known to the platform: back to the login screen. */
	public void generalUserIsNotFound() {
		// The main response is cleared first, so showProfile shows nothing until a new login.
		CommonApplication.getInstance().setMainResponse(null);
		Class login = CommonApplication.getLoginActivityClass();
		if (login != null) startActivity(new Intent(this, login));
		// The lobby finishes even when no login class is known.
		finish();
	}

	public void handleJoinFriendOnSpecificTable(int tableId) {
	}

	/** The maker's other games from the login response: this game first, the installed ones next. */
	public void showMoreGames() {
		// The released apps are filtered before the dialog loads them.
		CommonApplication.getInstance().filterReleasedApps();
		moreGamesDialog = new MoreGamesDialog(this);
		moreGamesDialog.setListener(this);
		moreGamesDialog.show();
		moreGamesDialog.loadReleasedApps(CommonApplication.getInstance().getLoginResponse().releasedAppsResponse, 100, -1);
	}

	@Override
	public void launchIntent(Intent browserIntent) {
		startActivity(browserIntent);
	}

	/** Runs on a worker: the pals app opens at its referral URL, when the platform gives one. */
	@Override
	public void onPalsAppClicked(PalsUserAppResponse palsUserAppResponse) {
		// This blocks on the platform. When no URL comes back, nothing opens.
		String url = new GetPalsAppsReferralUrlRequest(Constants.UDID).call().first;
		// This uses the dialog that showMoreGames made last.
		if (url != null) runOnUiThread(() -> moreGamesDialog.openAppUrl(palsUserAppResponse, url));
	}

	/** The player accepted the pals app's terms. */
	@Override
	public void onPalsAppAction(String palsAppId, Intent browserIntent) {
		startActivity(browserIntent);
	}

	public void handleOnlineUsers(String response) {
	}

	public void SendFeedback() {
	}

	public void handleOpenSpecificSupportDialog() {
	}

	public void handlePopup(int popupId) {
	}

	public boolean isEligibleToShowSpecialLeaveDialog() {
		return false;
	}

	public void Play() {
	}

	public void resourcesLoadStatus(boolean successful) {
	}

	public void specificPlayBtnTutorial() {
	}

	/** Hook for a tutorial that points at target; the lobby shows none yet. */
	public void showTutorial(View target, int popupId, Runnable action) {
	}
}
