/*
 * Gives each screen that extends it a shared worker pool, a waiting spinner and a message dialog,
 * all built in onCreate, and reports start and stop to ActivityLifecycleTracker. The inner
 * Runnables are handed to executor; each one calls its platform request on the worker and waits
 * for the answer, then posts to the main thread through runOnUiThread to dismiss the spinner and
 * show a profile or a message. The empty or default methods (OnPurchaseSuccess, isPaymentActivity,
 * onFinishGetProfileInGameDetailsRunnable) are hooks a subclass can override, and
 * userProfileDialog is never set here, so a subclass must assign it before loaded profiles can
 * appear.
 */
package com.brisaro.common.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Pair;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.brisaro.common.CommonApplication;
import com.brisaro.common.dialogs.UserProfileDialog;
import com.brisaro.common.platform.requests.GetGeneralUserProfileStatisticsAllRequest;
import com.brisaro.common.platform.requests.GetPokerProfileRequest;
import com.brisaro.common.platform.requests.ReportChatRequest;
import com.brisaro.common.platform.requests.ReportUserRequest;
import com.brisaro.common.platform.requests.SendGooglePurchaseStateChangedRequest;
import com.brisaro.common.platform.requests.SendVirtualGiftRequest;
import com.brisaro.common.platform.responses.CheckoutPricePointResponse;
import com.brisaro.common.platform.responses.GeneralGoogleCheckoutResponse;
import com.brisaro.common.platform.responses.GeneralResponse;
import com.brisaro.common.platform.responses.GeneralUserProfileResponse;
import com.brisaro.common.platform.responses.MainResponse;
import com.brisaro.common.platform.responses.ResponseError;
import com.brisaro.common.platform.responses.enumerations.VirtualGoodType;
import com.brisaro.poker.R;
import com.brisaro.poker.dialogs.MessageDialog;
import com.brisaro.util.ActivityLifecycleTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.GeneralDialog;

/**
 * Base of the app's screens: reports start and stop to the lifecycle tracker, runs the platform
 * requests on its executor, and holds the dialogs and requests the lobby and the table share:
 * waiting, messages, the store, a player's profile (load, friend and favourite, report, gift) and
 * the in-game refresh of the player's chips.
 */
public class BaseActivity extends Activity {
	/**
	 * Cached pool: each submitted runnable gets its own thread, reusing idle ones, so several
	 * requests can be in flight at once. It is shut down in onDestroy, after which submit throws
	 * RejectedExecutionException.
	 */
	public ExecutorService executor;
	public ProgressDialog progressDialog;
	public MessageDialog messageDialog;
	/**
	 * Stays null unless a subclass assigns it; while null, showProfile drops loaded profiles and
	 * shows no message.
	 */
	public UserProfileDialog userProfileDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created right after super.onCreate, so a subclass can submit work as soon as its own
		// onCreate continues past super.onCreate.
		executor = Executors.newCachedThreadPool();
		progressDialog = new ProgressDialog(this);
		// Indeterminate: the spinner shows no progress value, only that a request is running.
		progressDialog.setIndeterminate(true);
		progressDialog.setMessage(getString(R.string.please_wait));
		messageDialog = new MessageDialog(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		ActivityLifecycleTracker.onActivityStarted(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		ActivityLifecycleTracker.onActivityStopped(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops new submissions only; runnables already running still finish and may post to the
		// UI of a finishing activity, which is why the posted lambdas check isFinishing.
		executor.shutdown();
	}

	/** Buys a virtual good through the store and the platform; tells the player whether it was bought. */
	public class BuyVirtualGoodRunnable implements Runnable {
		public final VirtualGoodType type;

		public BuyVirtualGoodRunnable(VirtualGoodType type) {
			this.type = type;
		}

		@Override
		public void run() {
			// The SKU is the enum name in lower case, e.g. CHIPS becomes "chips". Each platform
			// request in the callback runs inline and returns its answer before the loop moves on.
			new BillingClient().purchase(type.name().toLowerCase(), (result, purchases) -> {
				// Paid, each purchase goes to the platform; the good is the player's when it answers SUCCESS
				List<CheckoutPricePointResponse> goods = new ArrayList<>();
				// Any response code other than PAID iterates an empty list, so nothing is sent and
				// goods stays empty.
				for (Object purchase : result.getResponseCode() == BillingClient.PAID ? purchases : Collections.emptyList()) {
					GeneralGoogleCheckoutResponse answer = new SendGooglePurchaseStateChangedRequest((Purchase) purchase).call().first;
					// A null answer is skipped just like a code other than SUCCESS.
					if (answer != null && GeneralGoogleCheckoutResponse.GeneralGoogleCheckoutResponseCode.valueOf(answer.code) == GeneralGoogleCheckoutResponse.GeneralGoogleCheckoutResponseCode.SUCCESS) {
						CheckoutPricePointResponse good = new CheckoutPricePointResponse();
						// Only the type is set; value stays 0, so OnPurchaseSuccess learns what
						// was bought but not how much.
						good.virtual_good_type = type;
						goods.add(good);
					}
				}
				// goods is complete before this is posted. E.g. two confirmed purchases give one
				// purchase_done message and two OnPurchaseSuccess calls; none confirmed gives
				// purchase_not_completed.
				runOnUiThread(() -> {
					if (messageDialog != null) {
						messageDialog.showMessage(!goods.isEmpty() ? R.string.purchase_done : R.string.purchase_not_completed);
					}
					for (CheckoutPricePointResponse good : goods) OnPurchaseSuccess(good);
				});
			});
		}
	}

	/** Screens where the player buys (the table) say so. */
	public boolean isPaymentActivity() {
		return false;
	}

	/**
	 * Hook run on the main thread once per good the platform confirmed; empty in the base class.
	 */
	public void OnPurchaseSuccess(CheckoutPricePointResponse checkoutPricePointResponse) {
	}

	/** The chips store. */
	public void getChipsHandler() {
		executor.submit(new BuyVirtualGoodRunnable(VirtualGoodType.CHIPS));
	}

	/** Offers the good while the platform's offer interval allows it; true when it was offered. */
	public boolean showOfflineOfferDialog(VirtualGoodType type) {
		// When shouldShowOfflineOffer(true) says no, nothing is posted and false lets the caller
		// take another path.
		if (!CommonApplication.getInstance().shouldShowOfflineOffer(true)) return false;
		runOnUiThread(() -> {
			GeneralDialog offer = new GeneralDialog(this, R.string.not_enough_chips_title, R.string.not_enough_chips_offer,
					new int[]{R.layout.general_dialog_black_button, R.layout.general_dialog_green_button}, new int[]{R.string.cancel, R.string.buy_chips});
			offer.setOnButtonClickListener(button -> {
				offer.dismiss();
				// Index 1 is the second, green buy_chips button; index 0, cancel, only dismisses.
				if (button == 1) executor.submit(new BuyVirtualGoodRunnable(type));
			});
			// The dialog is built on the main thread; if the activity began finishing after the
			// post it is never shown, though true was already returned.
			if (!isFinishing()) offer.show();
		});
		return true;
	}

	/** Offers a feature the player has not bought yet, e.g. the hand meter. */
	public void showBuyInGameFeature(String title, String content) {
		// Unlike showOfflineOfferDialog, the dialog is built and its title set on the calling
		// thread; only show is posted to the main thread.
		GeneralDialog offer = new GeneralDialog(this, content, new int[]{R.layout.general_dialog_black_button, R.layout.general_dialog_green_button},
				new int[]{R.string.cancel, R.string.buy_more_diamonds});
		((android.widget.TextView) offer.findViewById(R.id.generalDialogTitle)).setText(title);
		offer.setOnButtonClickListener(button -> {
			offer.dismiss();
			// Index 1 is the green buy_more_diamonds button, which starts a diamonds purchase.
			if (button == 1) executor.submit(new BuyVirtualGoodRunnable(VirtualGoodType.DIAMONDS));
		});
		runOnUiThread(offer::show);
	}

	/** Loads the player's main data again (chips after a hand); mode tells the caller why. */
	public class ProfileInGameDetailsRunnable implements Runnable {
		/**
		 * run does not read mode; it only passes it on to
		 * onFinishGetProfileInGameDetailsRunnable(int).
		 */
		public final int mode;

		public ProfileInGameDetailsRunnable(int mode) {
			this.mode = mode;
		}

		@Override
		public void run() {
			// Precondition: a MainResponse must already be stored, because its access_code is read
			// without a null check.
			MainResponse main = CommonApplication.getInstance().getMainResponse();
			Pair<MainResponse, ResponseError> result = new GetPokerProfileRequest(main.access_code, true, null).call();
			// Main and secondary responses are replaced only on SUCCESS; on a null answer or any
			// other code the stored data stays as it was.
			if (result.first != null && MainResponse.MainResponseCode.valueOf(result.first.code) == MainResponse.MainResponseCode.SUCCESS) {
				CommonApplication.getInstance().setMainResponse(result.first);
				CommonApplication.getInstance().setSecondaryMainResponse(result.first);
			}
			// Reached in every case, success or not, so the spinner closes either way.
			onFinishGetProfileInGameDetailsRunnable(mode);
		}
	}

	/**
	 * A ready-made instance with mode 0, shared by each caller that submits this field.
	 */
	public Runnable getProfileInGameDetailsRunnable = new ProfileInGameDetailsRunnable(0);

	public void onFinishGetProfileInGameDetailsRunnable() {
		// Posted because run calls this from the worker thread.
		runOnUiThread(() -> progressDialog.dismiss());
	}

	public void onFinishGetProfileInGameDetailsRunnable(int mode) {
		// The base version ignores mode; an override that does not call super must dismiss the
		// spinner itself.
		onFinishGetProfileInGameDetailsRunnable();
	}

	/** Shows a player's profile, or the answer to an action on it, in userProfileDialog. */
	private void showProfile(Pair<Pair<GeneralUserProfileResponse, String>, ResponseError> result) {
		// Called from workers, so all work is posted. The spinner is dismissed before the
		// isFinishing check, so it closes even when nothing else is shown. A null pair or response
		// gives network_problem, any code other than SUCCESS gives profile_not_loaded.
		runOnUiThread(() -> {
			progressDialog.dismiss();
			if (isFinishing() || userProfileDialog == null) return;
			if (result.first == null || result.first.first == null) {
				messageDialog.showMessage(R.string.network_problem);
			} else if (GeneralUserProfileResponse.GeneralUserProfileResponseCode.valueOf(result.first.first.code)
					!= GeneralUserProfileResponse.GeneralUserProfileResponseCode.SUCCESS) {
				messageDialog.showMessage(R.string.profile_not_loaded);
			} else {
				userProfileDialog.showProfile(result.first.first);
			}
		});
	}

	/**
	 * Loads one player's profile with RequestType DO_NOTHING, where UserProfileActionRunnable
	 * passes the action's type, and hands the answer to showProfile.
	 */
	public class LoadUserProfileRunnable implements Runnable {
		public final long playerId;
		public final int avatarSize;

		public LoadUserProfileRunnable(long playerId, int avatarSize) {
			this.playerId = playerId;
			this.avatarSize = avatarSize;
		}

		@Override
		public void run() {
			// Posted because run is on a worker; showProfile dismisses it when the answer arrives.
			runOnUiThread(() -> progressDialog.show());
			showProfile(new GetGeneralUserProfileStatisticsAllRequest(GetGeneralUserProfileStatisticsAllRequest.RequestType.DO_NOTHING, playerId).call());
		}
	}

	/** Adds or removes a friend or favourite; the dialog shows the new status. */
	public class UserProfileActionRunnable implements Runnable {
		public final long playerId;
		public final GetGeneralUserProfileStatisticsAllRequest.RequestType type;

		public UserProfileActionRunnable(String accessCode, long playerId, GetGeneralUserProfileStatisticsAllRequest.RequestType type, UserProfileDialog dialog) {
			this.playerId = playerId;
			this.type = type;
		}

		@Override
		public void run() {
			// No spinner is shown for actions, but showProfile still calls dismiss on
			// progressDialog, which has no effect when it is not showing.
			showProfile(new GetGeneralUserProfileStatisticsAllRequest(type, playerId).call());
		}
	}

	/** Tells the player how a request that answers a GeneralResponse went. */
	private void showResult(Pair<GeneralResponse, ResponseError> result, int done) {
		// Maps the answer to one message: null gives network_problem, NOT_ENOUGH_DIAMONDS its own
		// text, SUCCESS the caller's done string, any other code oups. E.g. SendUserGiftRunnable
		// passes gift_sent, so a SUCCESS answer shows it.
		runOnUiThread(() -> {
			if (isFinishing()) return;
			if (result.first == null) {
				messageDialog.showMessage(R.string.network_problem);
			} else if (GeneralResponse.GeneralResponseCode.valueOf(result.first.code) == GeneralResponse.GeneralResponseCode.NOT_ENOUGH_DIAMONDS) {
				messageDialog.showMessage(R.string.you_dont_have_enough_diamonds);
			} else {
				messageDialog.showMessage(GeneralResponse.GeneralResponseCode.valueOf(result.first.code) == GeneralResponse.GeneralResponseCode.SUCCESS ? done : R.string.oups);
			}
		});
	}

	/**
	 * Sends giftId to recipientId in NORMAL mode and reports the outcome through showResult.
	 */
	public class SendUserGiftRunnable implements Runnable {
		public final long recipientId;
		public final int giftId;

		public SendUserGiftRunnable(UserProfileDialog dialog, long recipientId, int giftId) {
			this.recipientId = recipientId;
			this.giftId = giftId;
		}

		@Override
		public void run() {
			// As in both report runnables, a MainResponse must already be stored for its
			// access_code.
			showResult(new SendVirtualGiftRequest(CommonApplication.getInstance().getMainResponse().access_code,
					SendVirtualGiftRequest.GameMode.NORMAL, giftId, 0, recipientId).call(), R.string.gift_sent);
		}
	}

	/**
	 * Reports a player with a free-text reason; report_sent shows on SUCCESS.
	 */
	public class ReportPlayerRunnable implements Runnable {
		public final String reason;
		public final long playerId;

		public ReportPlayerRunnable(String reason, long playerId) {
			this.reason = reason;
			this.playerId = playerId;
		}

		@Override
		public void run() {
			showResult(new ReportUserRequest(CommonApplication.getInstance().getMainResponse().access_code, playerId, reason).call(), R.string.report_sent);
		}
	}

	/**
	 * Reports chat text with its reason and the table and tournament ids, both passed as given;
	 * report_sent shows on SUCCESS.
	 */
	public class ReportChatRunnable implements Runnable {
		public final String reason, chat;
		public final long tableId, tournamentId;

		public ReportChatRunnable(String reason, String chat, long tableId, long tournamentId) {
			this.reason = reason;
			this.chat = chat;
			this.tableId = tableId;
			this.tournamentId = tournamentId;
		}

		@Override
		public void run() {
			showResult(new ReportChatRequest(CommonApplication.getInstance().getMainResponse().access_code, chat, reason, tableId, tournamentId).call(),
					R.string.report_sent);
		}
	}
}
