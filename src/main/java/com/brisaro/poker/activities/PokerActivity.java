/*
 * Runs one poker table screen. It reads the table's address, port and ids from the launching
 * intent, builds its dialogs, and opens a connection whose listener parses server messages with
 * Gson. The listener forwards game state, player actions, chat and gifts as numbered Handler
 * messages to the game thread's handler. The activity's own messageHandler does the reverse: it
 * turns numbered messages into ClientToServerMessage objects, each stamped with the next
 * messageSerial, and sends them. A GameThread exists only between onStart and onStop, so
 * forwarding is skipped when none is running. Network calls run on the executor and report back
 * through runOnUiThread, while refill and maintenance handling share flags between the connection
 * listener, the buy-in dialog and end-of-hand message 4126.
 */
package com.brisaro.poker.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.preference.PreferenceManager;

import com.brisaro.common.CommonApplication;
import com.brisaro.common.activities.BaseActivity;
import com.brisaro.common.dialogs.UserProfileDialog;
import com.brisaro.common.dialogs.VirtualGiftsDialog;
import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.requests.GetGeneralUserProfileStatisticsAllRequest;
import com.brisaro.common.platform.requests.GetVirtualGiftImageRequest;
import com.brisaro.common.platform.requests.GetVirtualGiftsRequest;
import com.brisaro.common.platform.requests.SendPrivateMessageRequest;
import com.brisaro.common.platform.requests.SendVirtualGiftRequest;
import com.brisaro.common.platform.responses.CheckoutPricePointResponse;
import com.brisaro.common.platform.responses.GeneralResponse;
import com.brisaro.common.platform.responses.GeneralUserLightResponse;
import com.brisaro.common.platform.responses.PrivateMessageThreadResponse;
import com.brisaro.common.platform.responses.VirtualGiftResponse;
import com.brisaro.common.platform.responses.VirtualGiftsResponse;
import com.brisaro.common.platform.responses.enumerations.VirtualGoodType;
import com.brisaro.common.util.AdjustIOEvent;
import com.brisaro.common.util.AnalyticsUtils;
import com.brisaro.poker.PokerApplication;
import com.brisaro.poker.PokerSceneSurfaceView;
import com.brisaro.poker.R;
import com.brisaro.poker.Ranks;
import com.brisaro.poker.connection.AbstractConnection;
import com.brisaro.poker.connection.TcpConnection;
import com.brisaro.poker.engine.structures.BettingRound;
import com.brisaro.poker.engine.structures.PlayerState;
import com.brisaro.poker.engine.structures.Pot;
import com.brisaro.poker.engine.structures.RefillAction;
import com.brisaro.poker.engine.structures.StandUp;
import com.brisaro.poker.engine.structures.TournamentType;
import com.brisaro.poker.engine.structures.Winner;
import com.brisaro.poker.graphics.AllPrecomputations;
import com.brisaro.poker.graphics.PokerResources;
import com.brisaro.poker.responses.MainResponse_1;
import com.brisaro.poker.server.communication.client2server.BetAction;
import com.brisaro.poker.server.communication.client2server.ClientToServerMessage;
import com.brisaro.poker.server.communication.client2server.ClientToServerMessageType;
import com.brisaro.poker.server.communication.client2server.JoinCurrentTable;
import com.brisaro.poker.server.communication.client2server.JoinTable;
import com.brisaro.poker.server.communication.client2server.JoinTournament;
import com.brisaro.poker.server.communication.client2server.RaiseAction;
import com.brisaro.poker.server.communication.client2server.StartWatchingTable;
import com.brisaro.poker.server.communication.server2client.ChatMessage;
import com.brisaro.poker.server.communication.server2client.ErrorMessage;
import com.brisaro.poker.server.communication.server2client.GameAction;
import com.brisaro.poker.server.communication.server2client.GameStateAndConfiguration;
import com.brisaro.poker.server.communication.server2client.Gift;
import com.brisaro.poker.server.communication.server2client.ServerToClientMessage;
import com.brisaro.poker.views.ChatWithQuickSettingsView;
import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import unnamed.BuyInRequest;
import unnamed.BuyIntoGameDialog;
import unnamed.BuyIntoGameDialogListener;
import unnamed.ButtonClickListener;
import unnamed.ChatPanel;
import unnamed.ChatReportDialog;
import unnamed.ChatReportListener;
import unnamed.ConfirmationDialog;
import unnamed.ConfirmationListener;
import unnamed.GameThread;
import unnamed.GeneralDialog;
import unnamed.GiftEvent;
import unnamed.HandDialog;
import unnamed.HandHistoryDialog;
import unnamed.ImageLoader;
import unnamed.Logger;
import unnamed.MoneyFormatter;
import unnamed.PlayerSelection;
import unnamed.PrivateMessageDialog;
import unnamed.ReportPlayerDialog;
import unnamed.ReportPlayerListener;
import unnamed.TournamentResult;
import unnamed.TournamentWinnerDialog;
import unnamed.UserNameUtils;
import unnamed.UserProfileListener;
import unnamed.Utilities;

/**
 * Registers itself as a shared-preference listener in onCreate so that changing the quick-settings
 * actions option re-pushes both chat logs to the chat panel; the registration is removed in
 * onDestroy.
 */
public class PokerActivity extends BaseActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Recomputed on every PLAYER_ACTION as "betting round is not WAITING", so it is true while a
     * hand is in play; a maintenance notice that arrives while it is true is deferred instead of
     * acted on.
     */
    public boolean refillRequested = false;
    /**
     * Set when SERVER_IS_UNDER_MAINTENANCE arrives during a hand; message 4126 runs
     * maintenanceAction only when this and refillRequested are both true.
     */
    public boolean maintenanceRequested = false;

    /**
     * Chosen from the screen density in onCreate; densities other than low, medium, high and
     * extra-high fall back to HDPI.
     */
    public GetVirtualGiftImageRequest.Size giftImageSize;

    /**
     * Gates onStatus so connection status changes are ignored once leaveTable has cleared it;
     * volatile because it is written on one thread and read in connection callbacks that may run
     * on another.
     */
    public volatile boolean active;

    /**
     * Holds at most 40 strings of the form "playerId: text", oldest at the head, which
     * buildChatLog joins for chat reports.
     */
    public Queue recentMessages;
    /**
     * chatLog receives only chat lines while fullChatLog also receives player actions; both are
     * kept newest-first.
     */
    public StringBuilder chatLog;
    public StringBuilder fullChatLog;

    // Connection
    public AbstractConnection connection;
    /**
     * Pre-incremented for each outgoing message and reset to 0 on every CONNECTED status, so the
     * first message on a fresh connection carries serial 1.
     */
    public long messageSerial;
    /**
     * Sleeping helper started by leaveTable; ACK_LEAVE_TABLE interrupts it so the disconnect
     * happens before the 3 second timeout.
     */
    public Thread leaveTableThread;

    // Preferences
    public SharedPreferences preferences;

    /**
     * Created on the main thread in onCreate and passed to each new GameThread, so numbered
     * messages from the game thread, chat panel and dialogs are turned into server messages here.
     */
    public Handler messageHandler;

    /**
     * Read from the intent and cleared after the first CONNECTED status, so only the first
     * connection sends JOIN_TABLE and later reconnects only start watching.
     */
    public boolean sitAutomatically;

    // Monitoring
    public long startTime;
    /**
     * Five counters indexed by status: 0 CONNECTED, 1 DISCONNECTED, 2 DISCONNECTED_MANUALLY, 3
     * INITIALISING, 4 RECONNECTING.
     */
    public int[] connectionCounters;

    // Table data
    public int tableType;
    public String tableAddress;
    public int tablePort;
    public long tableId;
    /**
     * Filled from the configuration in each GAME_STATE_AND_CONFIGURATION message and sent with
     * START_WATCHING_TABLE, chat reports and tournament-mode gifts.
     */
    public long tournamentId;
    public int gameServerId;
    /**
     * Zero selects NORMAL gift mode with tableId; any other value selects TOURNAMENT mode with
     * tournamentId and the sit-and-go table resources.
     */
    public int tournamentType;
    /**
     * Set by TOURNAMENT_ENDED; when true, a ready game thread hides the loader instead of joining
     * the table again.
     */
    public boolean tournamentEnded;
    public int avatarSize;

    // Layout data
    public GameThread gameThread;
    /**
     * Reused while the hand's roundSerial stays the same and rebuilt when it changes; filled on
     * HAND_ENDED and shown by message 4127.
     */
    public HandHistoryDialog.HandRecord handRecord;
    public PokerSceneSurfaceView sceneView;
    public Gson gson;
    public FrameLayout sceneContainer;
    public ProgressBar loadingIndicator;

    // Connection data
    public GameStateAndConfiguration gameState;

    // Dialogs
    public HandHistoryDialog handHistoryDialog;
    public BuyIntoGameDialog buyInDialog;
    public GeneralDialog authFailedDialog;
    public GeneralDialog tableNotFoundDialog;
    public GeneralDialog alreadyInOtherTableDialog;
    public GeneralDialog notEnoughChipsDialog;
    public ConfirmationDialog notEnoughDiamondsDialog;
    public TournamentWinnerDialog leaveDialog;
    public ChatPanel chatPanel;
    public ChatWithQuickSettingsView chatView;
    public GeneralDialog exitDialog;
    public GeneralDialog maintenanceDialog;
    public GeneralDialog tournamentEndedDialog;
    public GeneralDialog networkProblemDialog;
    public PrivateMessageDialog seatDialog;
    public VirtualGiftsDialog virtualGiftsDialog;
    public HandDialog handDialog;
    public ChatReportDialog privateMessageSender;
    public ReportPlayerDialog friendActionHandler;
    public ConfirmationDialog removeFriendDialog;

    /**
     * Submitted to the executor when authentication fails. It disconnects first and then posts the
     * dialog to the UI thread, and the same disconnect-then-show pattern is used by the other
     * failure actions below.
     */
    public Runnable authFailedAction = new Runnable() {
        @Override
        public void run() {
            connection.disconnect();
            runOnUiThread(showAuthFailedDialog);
        }

    };

    /**
     * Skipped while the activity is finishing so no dialog is shown on a closing window; closing
     * the dialog finishes the activity.
     */
    public Runnable showAuthFailedDialog = new Runnable() {

        @Override
        public void run() {
            if (isFinishing()) {
                return;
            }
            authFailedDialog.show();
        }
    };

    public Runnable alreadyInOtherTableAction = new Runnable() {
        @Override
        public void run() {
            connection.disconnect();
            runOnUiThread(showAlreadyInOtherTableDialog);
        }
    };

    public Runnable showAlreadyInOtherTableDialog = new Runnable() {

        @Override
        public void run() {
            if (isFinishing()) {
                return;
            }
            alreadyInOtherTableDialog.show();
        }
    };

    public Runnable tableNotFoundAction = new Runnable() {
        @Override
        public void run() {
            connection.disconnect();
            runOnUiThread(showTableNotFoundDialog);
        }
    };

    public Runnable showTableNotFoundDialog = new Runnable() {

        @Override
        public void run() {
            if (isFinishing()) {
                return;
            }
            tableNotFoundDialog.show();
        }
    };

    /**
     * Runs either at once when maintenance is announced between hands, or later from message 4126
     * when the announcement arrived mid-hand.
     */
    public Runnable maintenanceAction = new Runnable() {

        @Override
        public void run() {
            connection.disconnect();
            runOnUiThread(showMaintenanceDialog);
        }

    };

    public Runnable showMaintenanceDialog = new Runnable() {

        @Override
        public void run() {
            if (isFinishing()) {
                return;
            }
            maintenanceDialog.show();
        }

    };

    public Runnable tournamentEndedAction = new Runnable() {
        @Override
        public void run() {
            connection.disconnect();
            runOnUiThread(showTournamentEndedDialog);
        }

    };

    public Runnable showTournamentEndedDialog = new Runnable() {

        @Override
        public void run() {
            if (isFinishing()) {
                return;
            }
            tournamentEndedDialog.show();
        }
    };

    public Runnable showProgressRunnable = new Runnable() {
        @Override
        public void run() {
            showProgressDialog();
        }
    };

    public Runnable showLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            loadingIndicator.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Dismisses the blocking progress dialog as well as the small loading indicator, so one call
     * clears both kinds of wait display.
     */
    public Runnable hideLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            loadingIndicator.setVisibility(View.GONE);
        }
    };

    public Runnable showNetworkRunnable = new Runnable() {

        @Override
        public void run() {

            showNetworkDialog();
        }

    };

    public Runnable hideNetworkRunnable = new Runnable() {

        @Override
        public void run() {

            hideNetworkDialog();
        }

    };

    public Runnable seatTakenRunnable = new Runnable() {
        @Override
        public void run() {
            showSeatTakenMessage();
        }
    };

    public Runnable notEnoughChipsRunnable = new Runnable() {
        @Override
        public void run() {
            showNotEnoughChipsDialog();
        }
    };

    /**
     * Run whenever the player holds a seat; it re-attaches the click listener that opens the chat
     * panel.
     */
    public Runnable enableChatRunnable = new Runnable() {
        @Override
        public void run() {
            chatView.setChatEnabled(true);
            chatView.setOnClickListener(chatClickListener);
        }
    };

    /**
     * Does nothing once chatPanel has been nulled in onDestroy; otherwise it closes the panel and
     * detaches the click listener so spectators cannot open chat.
     */
    public Runnable disableChatRunnable = new Runnable() {
        @Override
        public void run() {
            if (chatPanel != null) {
                chatPanel.dismiss();
                chatView.setChatEnabled(false);
                chatView.setOnClickListener(null);
            }
        }
    };

    public View.OnClickListener chatClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            chatPanel.show();
        }
    };

    /**
     * Runs on the executor: it shows progress on the UI thread, fetches the gift catalogue with
     * the current access code, then hands the result back to the UI thread.
     */
    public Runnable loadVirtualGiftsRunnable = new Runnable() {

        private void onVirtualGiftsLoaded(Pair result) {
            if (isFinishing()) {
                return;
            }
            // A null response or any code other than SUCCESS only hides the loader; no failure
            // code currently gets its own handling.
            if (result.first == null
                    || VirtualGiftsResponse.VirtualGiftsResponseCode.valueOf(((VirtualGiftsResponse) result.first).code) != VirtualGiftsResponse.VirtualGiftsResponseCode.SUCCESS) {
                hideLoadingRunnable.run();
                if (result.first != null) {
                    switch (VirtualGiftsResponse.VirtualGiftsResponseCode.valueOf(((VirtualGiftsResponse) result.first).code)) {

                        default:
                            break;
                    }
                }
            } else {
                hideLoadingRunnable.run();
                virtualGiftsDialog.showDialog((VirtualGiftsResponse) result.first);
            }
        }

        @Override
        public void run() {
            PokerActivity.this.runOnUiThread(showProgressRunnable);

            Pair result = new GetVirtualGiftsRequest(CommonApplication.getInstance()
                    .getMainResponse().access_code).call();

            runOnUiThread(() -> onVirtualGiftsLoaded(result));
        }
    };

    /**
     * Executor task for an incoming gift. It downloads the image by gift id and, only when an
     * image arrives, scales it to 1.5/16 of AllPrecomputations.HEIGHT and posts it as a GiftEvent
     * with code 4099 to the game thread.
     */
    public class GiftImageLoader implements Runnable {

        public final Gift gift;

        public GiftImageLoader(Gift gift) {
            this.gift = gift;
        }

        @Override
        public void run() {
            Pair result = new GetVirtualGiftImageRequest((int) gift.giftId).call();

            if (result.first != null) {
                Bitmap image = Utilities.scaleBitmapByHeight(AllPrecomputations.HEIGHT, PokerActivity.this,
                        (Bitmap) result.first, 1.5f / 16f, true);
                Logger.info("Message.obtain.GIFT_MESSAGE", "Message.obtain.GIFT_MESSAGE");

                // The game thread may have stopped during the download; when its handler is gone
                // the gift is dropped.
                Handler messageHandler = getMessageHandler();

                if (messageHandler != null) {
                    Message.obtain(messageHandler, 4099, new GiftEvent(gift, image)).sendToTarget();
                }
            }
        }
    }

    /**
     * Sends one private message off the UI thread, with progress shown before the call and the
     * outcome shown as a toast afterwards.
     */
    public class SendPrivateMessageTask implements Runnable {

        public final long recipientId;
        public final String messageText;
        public final String accessCode;

        public SendPrivateMessageTask(long recipientId, String messageText, String accessCode) {
            this.recipientId = recipientId;
            this.messageText = messageText;
            this.accessCode = accessCode;
        }

        private void showSendingProgress() {
            showProgressRunnable.run();
        }

        private void onPrivateMessageResponse(Pair result) {
            if (isFinishing()) {
                return;
            }
            // Every failure hides the loader; only ACTION_IS_NOT_ALLOWED gets a message, the
            // banned-user toast.
            if (result.first == null
                    || PrivateMessageThreadResponse.PrivateMessageThreadResponseCode.valueOf(((PrivateMessageThreadResponse) result.first).code) != PrivateMessageThreadResponse.PrivateMessageThreadResponseCode.SUCCESS) {
                hideLoadingRunnable.run();
                if (result.first != null) {
                    switch (PrivateMessageThreadResponse.PrivateMessageThreadResponseCode.valueOf(((PrivateMessageThreadResponse) result.first).code)) {
                        case ACTION_IS_NOT_ALLOWED:
                            CommonApplication.getInstance().showToast(getString(R.string.user_is_banned), true);
                            break;
                        default:
                            break;
                    }
                }
            } else {
                hideLoadingRunnable.run();
                CommonApplication.getInstance().showToast(getString(R.string.private_message_has_been_sent_successfully), false);
            }
        }

        @Override
        public void run() {
            runOnUiThread(() -> showSendingProgress());

            Pair result = new SendPrivateMessageRequest(recipientId, messageText, accessCode).call();

            runOnUiThread(() -> onPrivateMessageResponse(result));
        }
    }

    /**
     * Sends a virtual gift through SendVirtualGiftRequest. The recipientId slot receives the table
     * or tournament id from the callers in this class, and recipientIds holds the receiving
     * players.
     */
    public class SendGiftTask implements Runnable {

        public final String accessCode;
        public final SendVirtualGiftRequest.GameMode gameMode;
        public final int giftId;
        public final long giftPrice;
        public final long recipientId;
        public final long[] recipientIds;

        public SendGiftTask(String accessCode, SendVirtualGiftRequest.GameMode gameMode, int giftId,
                            long giftPrice, long recipientId, long... recipientIds) {
            this.accessCode = accessCode;
            this.gameMode = gameMode;
            this.giftId = giftId;
            this.giftPrice = giftPrice;
            this.recipientId = recipientId;
            this.recipientIds = recipientIds;
        }

        private void onGiftResponse(Pair result) {
            if (isFinishing()) {
                return;
            }
            if (result.first == null
                    || GeneralResponse.GeneralResponseCode.valueOf(((GeneralResponse) result.first).code) != GeneralResponse.GeneralResponseCode.SUCCESS) {
                hideLoadingRunnable.run();
                if (result.first != null) {
                    switch (GeneralResponse.GeneralResponseCode.valueOf(((GeneralResponse) result.first).code)) {
                        case NOT_ENOUGH_DIAMONDS:
                            CommonApplication.getInstance().showToast(getString(R.string.you_dont_have_enough_diamonds), false);
                            // A diamond shortage opens the diamond purchase flow right after the
                            // toast.
                            executor.submit(new BuyVirtualGoodRunnable(VirtualGoodType.DIAMONDS));
                            break;
                        default:
                            break;
                    }
                }
            } else {
                hideLoadingRunnable.run();
                // Only priced gifts are tracked, and the value scales with the number of
                // receivers: price 50 sent to 3 players records 150, while free table gifts built
                // with price 0 record nothing.
                if (giftPrice > 0) {
                    AnalyticsUtils.trackEventValue(AnalyticsUtils.AnalyticsEvents.VIRTUAL_GIFT_SENT,
                            giftPrice * recipientIds.length);
                    AnalyticsUtils.trackEventAmount(AnalyticsUtils.AnalyticsEvents.VIRTUAL_GIFT_SENT,
                            giftPrice * recipientIds.length);
                }
            }
        }

        @Override
        public void run() {
            PokerActivity.this.runOnUiThread(showProgressRunnable);

            Pair result = new SendVirtualGiftRequest(accessCode, gameMode, giftId, recipientId, recipientIds).call();
            runOnUiThread(() -> onGiftResponse(result));
        }
    }

    /**
     * Receives the buy-in dialog's choice and turns it into a server message with the next serial.
     */
    public BuyIntoGameDialogListener buyInListener = new BuyIntoGameDialogListener() {

        @Override
        public void onBuyIn(long buyIn, int seat, boolean refill) {
            // A first sit-down sends JOIN_CURRENT_TABLE with the chosen seat and amount and
            // records a SIT event.
            if (!refill) {
                Logger.info("buyinto", "refill: " + refill + " send ClientToServerMessageType.JOIN_CURRENT_TABLE");
                ClientToServerMessage csMessage = new ClientToServerMessage(ClientToServerMessageType.JOIN_CURRENT_TABLE,
                        gson.toJson(new JoinCurrentTable(seat, buyIn),
                                JoinCurrentTable.class), ++messageSerial);

                connection.send(csMessage);

                AnalyticsUtils.trackEvent(AnalyticsUtils.AnalyticsEvents.SIT);
            } else {
                Logger.info("buyinto", "refill: " + refill + " send ClientToServerMessageType.ACTION_REFILL");
                // A refill keeps the current seat and sends only the amount as ACTION_REFILL.
                ClientToServerMessage csMessage = new ClientToServerMessage(ClientToServerMessageType.ACTION_REFILL, gson.toJson(new RefillAction(buyIn),
                        RefillAction.class), ++messageSerial);
                connection.send(csMessage);
            }

        }

        @Override
        public void onCancelOrDismiss(boolean cancel) {
            Logger.info("wBuyIntoGameDialogPoker", "buyIntoGameDialogListener.onCancelOrDismiss" + cancel);
            // Cancelling, as opposed to a plain dismiss, posts 4125 to messageHandler, which
            // stands the player up only if the last game state shows a seat.
            if (cancel) {
                Message.obtain(messageHandler, 4125, new StandUp()).sendToTarget();
            }
        }

    };

    @Override
    public void onFinishGetProfileInGameDetailsRunnable(int mode) {
        runOnUiThread(hideLoadingRunnable);
        runOnUiThread(() -> onProfileRetrieved(mode));
        super.onFinishGetProfileInGameDetailsRunnable();
    }

    @Override
    public void OnPurchaseSuccess(CheckoutPricePointResponse checkoutPricePointResponse) {
        super.OnPurchaseSuccess(checkoutPricePointResponse);
        Logger.info("Purchases", "PokerActivity - OnPurchaseSuccess() is called!");
        executor.submit(getProfileInGameDetailsRunnable);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered before the readiness check, and cleared again in onDestroy.
        CommonApplication.getInstance().setForegroundRef(new WeakReference<>(this));

        // Without the online readiness the table cannot work, so the activity closes before any
        // dialog or connection is built.
        if (!CommonApplication.isReadyForOnline()) {
            finish();
            return;
        }

        // The boolean preference makes the ENTER_TABLE event fire only on the first table entry;
        // it is set right after tracking.
        if (!CommonApplication.getInstance().getPrefs().getBoolean(getString(R.string.apps_flyer_first_enter_in_table_preference_key), false)) {
            Adjust.trackEvent(new AdjustEvent(AdjustIOEvent.ENTER_TABLE.getValue()));

            CommonApplication.getInstance().putBooleanPref(getString(R.string.apps_flyer_first_enter_in_table_preference_key), true);
        }

        // Layout fractions come from AllPrecomputations, so its cached size is recomputed when the
        // stored width differs from the device width.
        if (Constants.DEVICE_SCREEN_WIDTH != AllPrecomputations.WIDTH) {
            AllPrecomputations.precompute(Constants.DEVICE_SCREEN_WIDTH, Constants.DEVICE_SCREEN_HEIGHT);
            Logger.warn("xxx", "Do the precompute again because of wrong deviceWidth");
        }

        // Volume keys adjust the music stream while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        setContentView(R.layout.poker_layout);

        avatarSize = getResources().getDimensionPixelSize(R.dimen.avatar_in_in_game_player_dialog_dimension);

        // The new array already holds zeros; the loop below resets them explicitly, and startTime
        // marks the session start for the duration figure.
        connectionCounters = new int[5];

        startTime = System.currentTimeMillis();
        for (int i = 0; i < connectionCounters.length; ++i) {
            connectionCounters[i] = 0;
        }

        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Maps the screen density to the gift image size, so the image request can ask for a size
        // that matches the screen.
        switch (metrics.densityDpi) {
            case DisplayMetrics.DENSITY_LOW:
                giftImageSize = GetVirtualGiftImageRequest.Size.LDPI;
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                giftImageSize = GetVirtualGiftImageRequest.Size.MDPI;
                break;
            case DisplayMetrics.DENSITY_HIGH:
                giftImageSize = GetVirtualGiftImageRequest.Size.HDPI;
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                giftImageSize = GetVirtualGiftImageRequest.Size.XHDPI;
                break;
            default:
                giftImageSize = GetVirtualGiftImageRequest.Size.HDPI;
                break;
        }

        // Set before any connection exists so the first status callbacks are processed.
        this.active = true;

        handHistoryDialog = new HandHistoryDialog(this,
                new HandHistoryDialog.FeedbackListener() {

                    @Override
                    public void onSendFeedback(String subject, String body) {
                        sendFeedbackEmail(subject, body);
                    }
                }
        );

        buyInDialog = new BuyIntoGameDialog(PokerActivity.this);
        buyInDialog.setListener(buyInListener);

        authFailedDialog = new GeneralDialog(this,
                R.string.sorry,
                R.string.authentication_failed,
                new int[]{R.layout.general_dialog_green_button},
                new int[]{R.string.close});
        tableNotFoundDialog = new GeneralDialog(this,
                R.string.sorry,
                R.string.table_not_found,
                new int[]{R.layout.general_dialog_green_button},
                new int[]{R.string.close});
        alreadyInOtherTableDialog = new GeneralDialog(this,
                R.string.sorry,
                R.string.already_in_other_table,
                new int[]{R.layout.general_dialog_green_button},
                new int[]{R.string.close});
        notEnoughChipsDialog = new GeneralDialog(this,
                R.string.not_enough_chips_title,
                R.string.not_enough_chips_description_without_earn_chips,
                new int[]{R.layout.general_dialog_black_button,
                        R.layout.general_dialog_green_button},
                new int[]{R.string.cancel,
                        R.string.buy_chips});
        // Button index 1 is "buy chips" (the second layout); either button closes the dialog
        // first.
        notEnoughChipsDialog.setOnButtonClickListener(new ButtonClickListener() {
            @Override
            public void onButtonClick(int which) {
                notEnoughChipsDialog.dismiss();
                if (which == 1) {
                    executor.submit(new BuyVirtualGoodRunnable(VirtualGoodType.CHIPS));
                }
            }
        });
        notEnoughDiamondsDialog = new ConfirmationDialog(this,
                R.string.not_enough_diamonds,
                R.string.buy_more_diamonds);
        maintenanceDialog = new GeneralDialog(this,
                R.string.oups,
                R.string.server_is_under_maintenance,
                new int[]{R.layout.general_dialog_green_button},
                new int[]{R.string.close});
        tournamentEndedDialog = new GeneralDialog(this,
                R.string.empty_string,
                R.string.tournaments_tournament_ended,
                new int[]{R.layout.general_dialog_green_button},
                new int[]{R.string.tournaments_return_to_menu});
        // Not cancelable, so the only way out is the return-to-menu button, which finishes the
        // activity.
        tournamentEndedDialog.setCancelable(false);

        seatDialog = new PrivateMessageDialog(this);

        // The message is filled in per use: onRemoveFriend replaces "$1" with the player's display
        // name.
        removeFriendDialog = new ConfirmationDialog(this, R.string.are_you_sure_you_want_to_remove___from_your_friends, true);

        friendActionHandler = new ReportPlayerDialog(this);
        friendActionHandler.setListener(new ReportPlayerListener() {
            @Override
            public void onReport(String reason, long id) {
                executor.submit(new ReportPlayerRunnable(reason, id));
            }
        });

        privateMessageSender = new ChatReportDialog(this);
        privateMessageSender
                .setListener(new ChatReportListener() {
                    @Override
                    public void onSubmit(String message, String chatText) {
                        executor.submit(new ReportChatRunnable(message, chatText, tableId, tournamentId));
                    }
                });

        handDialog = new HandDialog(this);

        // Title and message start empty; showTournamentResult sets the placement text when the
        // player did not win.
        exitDialog = new GeneralDialog(this,
                R.string.empty_string,
                R.string.empty_string,
                new int[]{R.layout.general_dialog_green_button},
                new int[]{R.string.tournaments_return_to_menu});
        exitDialog.setOnButtonClickListener(new ButtonClickListener() {
            @Override
            public void onButtonClick(int which) {
                exitDialog.dismiss();
                PokerActivity.this.finish();
            }
        });
        exitDialog.setCancelable(true);

        // Used for the winner's prize display; closing it finishes the activity.
        leaveDialog = new TournamentWinnerDialog(this);
        leaveDialog.setOnCloseListener(() -> onLeaveDialogClosed());

        // Set Listeners
        tournamentEndedDialog.setOnButtonClickListener(which -> onTournamentEndedClosed(which));
        virtualGiftsDialog = new VirtualGiftsDialog(this);
        authFailedDialog.setOnButtonClickListener(which -> onAuthFailedClosed(which));
        tableNotFoundDialog.setOnButtonClickListener(which -> onTableNotFoundClosed(which));
        alreadyInOtherTableDialog.setOnButtonClickListener(which -> onAlreadyInOtherTableClosed(which));
        maintenanceDialog.setOnButtonClickListener(which -> onMaintenanceClosed(which));
        notEnoughDiamondsDialog.setListener(new ConfirmationListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                executor.submit(new BuyVirtualGoodRunnable(VirtualGoodType.DIAMONDS));
            }
        });
        userProfileDialog = new UserProfileDialog(PokerActivity.this);
        userProfileDialog.setInGame(true);
        userProfileDialog.setListener(new UserProfileListener() {

            @Override
            public void onRemoveFriend(final GeneralUserLightResponse profile) {
                // The dialog is shared, so it is reset and given a fresh listener each time to
                // bind the confirmation to the right profile.
                removeFriendDialog.reset();
                removeFriendDialog.setListener(new ConfirmationListener() {

                    @Override
                    public void onCancel() {
                        // NOOP, user has cancelled this action
                    }

                    @Override
                    public void onConfirm() {
                        removeFriendDialog.dismiss();
                        executor
                                .submit(new UserProfileActionRunnable(
                                        CommonApplication
                                                .getInstance()
                                                .getMainResponse()
                                                .access_code,
                                        profile.id,
                                        GetGeneralUserProfileStatisticsAllRequest.RequestType.REMOVE_FRIEND,
                                        userProfileDialog));
                    }

                });
                userProfileDialog.dismiss();
                // The profile dialog is dismissed before the confirmation appears so the two
                // dialogs do not stack.
                removeFriendDialog.showMessage(
                        getString(R.string.are_you_sure_you_want_to_remove___from_your_friends)
                                .replace("$1", UserNameUtils.getDisplayName(profile)), "");
            }

            @Override
            public void onAddFriend(long id) {
                executor
                        .submit(new UserProfileActionRunnable(
                                CommonApplication
                                        .getInstance()
                                        .getMainResponse()
                                        .access_code,
                                id,
                                GetGeneralUserProfileStatisticsAllRequest.RequestType.ADD_FRIEND,
                                userProfileDialog));
            }

            @Override
            public void onReportUser(long id) {
                friendActionHandler.open(id);
            }

            @Override
            public void onSendPrivateMessage(long playerId, String requestType) {
                userProfileDialog.dismiss();
                seatDialog.open(playerId, requestType);
            }

            @Override
            public void onDismissed() {

            }

            @Override
            public void onReplyToMessage(String message, String messageId, final Boolean isFromClubMessages) {
            }

            @Override
            public void onSendGift(final long recipientId, final int giftId) {
                executor.submit(new SendUserGiftRunnable(userProfileDialog, recipientId, giftId));
            }

            @Override
            public void onRemoveFavorite(final long id) {
                executor
                        .submit(new UserProfileActionRunnable(
                                CommonApplication
                                        .getInstance()
                                        .getMainResponse()
                                        .access_code,
                                id,
                                GetGeneralUserProfileStatisticsAllRequest.RequestType.REMOVE_FAVORITE,
                                userProfileDialog));
            }

            @Override
            public void onEditProfile() {

            }

            @Override
            public void onOpenSettings() {

            }

            @Override
            public void onAddFavorite(final long id) {
                executor
                        .submit(new UserProfileActionRunnable(
                                CommonApplication
                                        .getInstance()
                                        .getMainResponse()
                                        .access_code,
                                id,
                                GetGeneralUserProfileStatisticsAllRequest.RequestType.ADD_FAVORITE,
                                userProfileDialog));

            }

        });
        seatDialog.setOnSendListener((playerId, text) -> sendPrivateMessage(playerId, text));
        virtualGiftsDialog.addDialogListener((response, free) -> onGiftSelected(response, free));

        // Gson parses every server payload and serialises every outgoing payload in this class.
        gson = new Gson();
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Needed before chat logs fill so that a change to the show-actions key can refresh the
        // panel.
        preferences.registerOnSharedPreferenceChangeListener(this);

        chatLog = new StringBuilder();
        fullChatLog = new StringBuilder();
        recentMessages = new LinkedList();

        // Each required extra defaults to -1; if any of type, port, tableId or gameServerId is -1,
        // or the address is null, the activity finishes below.
        tableType = getIntent().getIntExtra("type", -1);
        tableAddress = getIntent().getStringExtra("address");
        tablePort = getIntent().getIntExtra("port", -1);
        tableId = getIntent().getLongExtra("tableId", -1);
        gameServerId = getIntent().getIntExtra("gameServerId", -1);
        sitAutomatically = getIntent().getBooleanExtra("sitAutomatically", false);
        tournamentType = getIntent().getIntExtra("tournamentType", 0);

        // Resources are set up for a sit-and-go table when tournamentType is non-zero and with
        // null otherwise.
        PokerResources.initTable(tournamentType == 0 ? null : TournamentType.SIT_N_GO);

        // Without a table to join there is nothing to set up.
        if (tableType == -1 || tableAddress == null || tablePort == -1 || tableId == -1 || gameServerId == -1) {
            finish();
            return;
        }

        // Starts at 0 and is reset to 0 on each CONNECTED status.
        messageSerial = 0;

        // The no-argument Handler binds to the looper of the creating thread, the main thread
        // here, so handleMessage runs on the UI thread.
        messageHandler = new Handler() {

            // First place shows the prize in leaveDialog; any other place shows exitDialog with
            // "$1" replaced by the label for that place.
            private void showTournamentResult(TournamentResult result) {
                if (result.getPlace() == 1) {
                    leaveDialog.showPrize(result.getPrize());
                } else {
                    exitDialog.show();

                    exitDialog.setMessage(getString(R.string.tournaments_you_took__place_in_the_tournament).replace("$1", Utilities.getLabelForLevel(result.getPlace())));
                }
            }

            // The dialog opens in non-refill mode with the player's current chip balance and the
            // seat, limits and small blind from the request.
            private void showBuyIn(BuyInRequest request) {
                buyInDialog.showBuyIn(false,
                        CommonApplication.getInstance().getMainResponse().chips,
                        request.getMinimumBuyIn(),
                        request.getMaximumBuyIn(),
                        request.getSeat(),
                        request.getSmallBlind());
            }

            // Failures while opening the history are reported instead of propagating out of the
            // handler.
            private void showHandHistory() {
                try {
                    handHistoryDialog.show();
                    handHistoryDialog.setHandRecord(handRecord);
                } catch (Exception e) {
                    CommonApplication.getInstance().reportException(e);
                }
            }

            @Override
            public void handleMessage(Message msg) {

                // Any exception is printed and swallowed so one bad message does not escape
                // handleMessage on the main thread.
                try {
                    ClientToServerMessage message = null;
                    // Cases that set message are sent once after the switch; the rest act locally
                    // and leave message null.
                    switch (msg.what) {
                        case 4102:
                            message = new ClientToServerMessage(ClientToServerMessageType.ACTION_FOLD, null, ++messageSerial);
                            break;
                        case 4103:
                            message = new ClientToServerMessage(ClientToServerMessageType.ACTION_CHECK, null, ++messageSerial);
                            break;
                        case 4104:
                            message = new ClientToServerMessage(ClientToServerMessageType.ACTION_CALL, null, ++messageSerial);
                            break;
                        case 4105:
                            // The bet and raise payloads come in msg.obj and are serialised with
                            // their own classes; fold, check, call and all-in carry no payload.
                            message = new ClientToServerMessage(ClientToServerMessageType.ACTION_BET, gson.toJson(msg.obj, BetAction.class), ++messageSerial);
                            break;
                        case 4106:
                            message = new ClientToServerMessage(ClientToServerMessageType.ACTION_RAISE, gson.toJson(msg.obj, RaiseAction.class), ++messageSerial);
                            break;
                        case 4107:
                            message = new ClientToServerMessage(ClientToServerMessageType.ACTION_ALL_IN, null, ++messageSerial);
                            break;
                        case 4109:
                            leaveTable();
                            break;
                        case 4110:
                            // msg.obj holds the chat text, wrapped in the client-to-server
                            // ChatMessage type rather than the server-to-client one imported
                            // above.
                            message = new ClientToServerMessage(ClientToServerMessageType.CHAT_MESSAGE, gson.toJson(new com.brisaro.poker.server.communication.client2server.ChatMessage((String) msg.obj)),
                                    ++messageSerial);
                            break;
                        case 4112: {
                            // With chips below the request minimum, for example 1000 against 2000,
                            // the player only gets a toast, plus an automatic chip purchase flow
                            // when no offline offer was shown and the app is ready for online.
                            BuyInRequest request = (BuyInRequest) msg.obj;
                            if (CommonApplication.getInstance().getMainResponse().chips < request.getMinimumBuyIn()) {
                                if (showOfflineOfferDialog(VirtualGoodType.CHIPS)) {
                                    CommonApplication.getInstance().showToast(getString(R.string.you_dont_have_enough_chips_to_play), true);
                                } else {
                                    CommonApplication.getInstance().showToast(getString(R.string.you_dont_have_enough_chips_to_play), true);

                                    if (CommonApplication.isReadyForOnline()) {
                                        executor.submit(new BuyVirtualGoodRunnable(VirtualGoodType.CHIPS));
                                    }
                                }
                            } else if (CommonApplication.getInstance().getMainResponse().chips > 0
                                    && CommonApplication.getInstance().getMainResponse().chips
                                    >= buyInDialog.getMinimumBuyIn()) {
                                // Otherwise the dialog opens only when chips are positive and
                                // reach the minimum the dialog currently holds.
                                runOnUiThread(() -> showBuyIn(request));
                            }
                            break;
                        }
                        case 4113: {
                            PlayerSelection selection = (PlayerSelection) msg.obj;
                            // Loads the selected player's profile off the UI thread, with
                            // avatarSize giving the pixel size for the in-game profile avatar.
                            executor.submit(new LoadUserProfileRunnable(selection.getPlayerId(), avatarSize));
                            break;
                        }
                        case 4115:
                            // msg.obj is a Pair of gift id and receiving player ids; a null object
                            // sends nothing.
                            if (msg.obj != null) {
                                Pair gift = (Pair) msg.obj;
                                //Send a gift
                                executor.submit(new SendGiftTask(CommonApplication.getInstance()
                                        .getMainResponse().access_code,
                                        tournamentType == 0 ? SendVirtualGiftRequest.GameMode.NORMAL : SendVirtualGiftRequest.GameMode.TOURNAMENT,
                                        (Integer) gift.first,
                                        0L,
                                        tournamentType == 0 ? tableId : tournamentId,
                                        (long[]) gift.second));
                            }
                            break;
                        case 4116:
                            // msg.obj must be a Long user id; the catalogue is fetched only on
                            // first use, and later calls just show the existing dialog.
                            if (msg.obj != null
                                    && msg.obj instanceof Long) {
                                virtualGiftsDialog.setUserId((Long) msg.obj);

                                if (virtualGiftsDialog.isCreated()) {
                                    // No need to reload the virtual gifts, just show the dialog
                                    virtualGiftsDialog.show();
                                } else {
                                    executor.submit(loadVirtualGiftsRunnable);
                                }
                            }
                            break;
                        case 4118:
                            // Players without the hand meter purchase get the in-game feature
                            // offer; purchasers get nothing here.
                            if (((MainResponse_1) CommonApplication.getInstance().getMainResponseBackup()).hand_meter_purchased != 1) {
                                showBuyInGameFeature(getString(R.string.ingame_payinguser_dialog_title), getString(R.string.ingame_payinguser_dialog_content));
                            }
                            break;
                        case 4119:
                            message = new ClientToServerMessage(ClientToServerMessageType.JOIN_TOURNAMENT,
                                    gson.toJson(new JoinTournament(((Integer) msg.obj).intValue())),
                                    ++messageSerial);
                            break;
                        case 4120: {
                            // Shown through runOnUiThread, which runs at once here because
                            // handleMessage is already on the main thread.
                            TournamentResult tr = (TournamentResult) msg.obj;
                            runOnUiThread(() -> showTournamentResult(tr));
                            break;
                        }
                        case 4121:
                            PokerActivity.this.getChipsHandler();
                            break;
                        case 4122:
                            handDialog.show();
                            break;
                        case 4125:
                            // Sends STAND_UP only when the scene's last game state shows a seat,
                            // and then refreshes profile details with mode 0, which
                            // onProfileRetrieved ignores for refills.
                            if (gameThread != null
                                    && gameThread.getScene() != null
                                    && gameThread.getScene().lastGameState != null
                                    && gameThread.getScene().lastGameState.seatOfPlayer != -1) {
                                message = new ClientToServerMessage(ClientToServerMessageType.STAND_UP, null, ++messageSerial);

                                PokerActivity.this.runOnUiThread(showProgressRunnable);
                                executor.submit(new ProfileInGameDetailsRunnable(0));
                            }
                            break;
                        case 4126:
                            // A refill that was deferred because only one stacked player remained
                            // is resumed once the showdown ends, with mode 1 selecting the refill
                            // path.
                            if (buyInDialog.isRefillAfterHand()) {
                                Logger.debug("buyinto", " msg: SHOWDOWN_ANIM_END and refill");

                                buyInDialog.setRefillAfterHand(false);
                                PokerActivity.this.runOnUiThread(showProgressRunnable);
                                executor.submit(new ProfileInGameDetailsRunnable(1));
                            }
                            // A maintenance notice held back during the hand is acted on here once
                            // both flags are set.
                            if (maintenanceRequested
                                    && refillRequested) {
                                executor.submit(maintenanceAction);
                            }
                            break;
                        case 4127:
                            runOnUiThread(() -> showHandHistory());
                            break;
                        default:
                            break;
                    }
                    // One send point after the switch keeps each outgoing message's serial paired
                    // with exactly one send.
                    if (message != null) {
                        connection.send(message);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        };

        // The chat panel posts numbered messages such as 4110 chat text straight to
        // messageHandler.
        chatPanel = new ChatPanel(this, messageHandler);
        chatPanel.setOnShareListener(() -> shareChatLog());

        // Layout
        sceneContainer = findViewById(R.id.pokerSceneFrameLayout);

        chatView = new ChatWithQuickSettingsView(this);
        // The chat strip is sized from AllPrecomputations.get with fractions 7/8 and 1/8 and
        // pinned top-centre over the scene.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) AllPrecomputations.get(7f / 8f), (int) AllPrecomputations.get(1f / 8f));
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        sceneContainer.addView(chatView, layoutParams);

        loadingIndicator = new ProgressBar(this, null, android.R.attr.progressBarStyleSmall);
        layoutParams = new FrameLayout.LayoutParams((int) AllPrecomputations.get(5f / 64f), (int) AllPrecomputations.get(5f / 64f));
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        // With centre-horizontal gravity, the right margin moves the indicator left of centre, and
        // the top margin drops it slightly.
        layoutParams.rightMargin = (int) AllPrecomputations.get(63f / 128f);
        layoutParams.topMargin = (int) AllPrecomputations.get(1f / 64f);
        sceneContainer.addView(loadingIndicator, layoutParams);

        // Chat starts disabled; the first state with a seat attaches the click listener.
        chatView.setOnClickListener(null);

        networkProblemDialog = new GeneralDialog(this, getString(R.string.network_connection_problems_dialog_text),
                new int[]{R.layout.general_dialog_black_button,
                        R.layout.general_dialog_black_button,
                        R.layout.general_dialog_green_button},
                new int[]{
                        R.string.network_connection_problems_dialog_cancel,
                        R.string.network_connection_problems_dialog_wireless_settings,
                        R.string.network_connection_problems_dialog_retry});
        // Not closable, so the player must pick cancel, wireless settings or retry, handled by
        // onNetworkDialogChoice.
        networkProblemDialog.setClosable(false);
        networkProblemDialog.setOnButtonClickListener(which -> onNetworkDialogChoice(which));

        // Keeps the screen awake while the table is shown.
        sceneContainer.setKeepScreenOn(true);
        // The view gets a supplier rather than a thread because gameThread is replaced on every
        // onStart and nulled on onStop.
        sceneView = new PokerSceneSurfaceView(this, null, () -> getGameThread());

        // Added at index 0 so the chat strip and loading indicator, added earlier but now above it
        // in drawing order, stay on top of the scene.
        sceneContainer.addView(sceneView, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams
                .MATCH_PARENT));

        // Setup connection
        if (tableType == 1) {
            // Table type 1 gets a TcpConnection built with these timing and size arguments as they
            // stand.
            connection = new TcpConnection(3000, 5000L, 700L, 4000, 333);
        }

        // Connection callbacks reach the UI only through runOnUiThread, the executor or the game
        // thread's handler.
        connection.addListener(new AbstractConnection.ConnectionListener() {
            // Called on the UI thread when the server reports this player sitting out: refill mode
            // is cleared and an open buy-in dialog is closed.
            private void onSitOut() {
                Logger.debug("buyinto", "SIT_OUT refill:false!");

                buyInDialog.setRefill(false);

                if (buyInDialog.isShowing()) {
                    buyInDialog.dismiss();
                }
            }

            @Override
            public void onMessage(ServerToClientMessage message) {
                Logger.info("ServerToClientMessage", "" + message);
                // The game thread's handler is fetched per message; when no game thread runs, the
                // message is ignored entirely.
                Handler messageHandler = getMessageHandler();

                if (messageHandler != null) {
                    switch (message.type) {
                        case GAME_STATE_AND_CONFIGURATION: {
                            // The latest state is kept for refill limits and hand records, and its
                            // tournament id replaces the stored one.
                            gameState = gson.fromJson(message.getPayload(), GameStateAndConfiguration.class);
                            tournamentId = gameState.getConfiguration().getTournamentId();

                            Message.obtain(messageHandler, 4098, gameState).sendToTarget();

                            // A seat of -1 means the player is only watching, which disables chat.
                            boolean disabledChat = gameState.getState().seatOfPlayer == -1;
                            runOnUiThread(disabledChat ? disableChatRunnable : enableChatRunnable);

                            break;
                        }
                        case GIFT:
                            // Image download runs on the executor so the callback thread is not
                            // blocked.
                            executor.execute(new GiftImageLoader(gson.fromJson(message.getPayload(), Gift.class)));
                            break;
                        case PLAYER_ACTION: {
                            GameAction gameAction = gson.fromJson(message.getPayload(), GameAction.class);
                            // The scene receives the action before any hand-record or refill
                            // bookkeeping below.
                            Message.obtain(messageHandler, 4100, gameAction).sendToTarget();

                            try {
                                // The history record is built only when a finished hand carries
                                // state and the game thread, scene and last configuration all
                                // exist.
                                if (gameAction.type == GameAction.Type.HAND_ENDED) {
                                    if (gameAction.getState() != null) {
                                        if (gameThread != null) {
                                            if (gameThread.getScene() != null) {
                                                if (gameState != null) {
                                                    // A new roundSerial starts a fresh record; the same
                                                    // serial updates the existing one, so a repeated
                                                    // HAND_ENDED overwrites the board and cards.
                                                    if (handRecord == null
                                                            || handRecord.getRoundSerial() != gameAction.getState().roundSerial) {
                                                        handRecord = new HandHistoryDialog.HandRecord(gameState.getConfiguration().getGameType(),
                                                                tableId,
                                                                gameAction.getState().roundSerial);
                                                    }
                                                    handRecord.setBoard(gameAction.getState().board);
                                                    handRecord.setCards(gameAction.getState().cards);
                                                    handRecord.setSeatOfPlayer(gameAction.getState().getSeatOfPlayer());
                                                    handRecord.setPlayerNames(gameAction.getState().getPlayerNames());
                                                    handRecord.setSeats(gameAction.getState().getSeats());
                                                    handRecord.setStakes(gameAction.getState().getStakes());

                                                    // The previous-hand button is enabled once a record
                                                    // exists.
                                                    gameThread.getScene().setEnabledPreviousHandButton(true);

                                                    List<Pot> pots = gameAction.getState().getPots();

                                                    if (pots != null) {
                                                        for (int i = 0; i < pots.size(); ++i) {
                                                            for (int j = 0; j < pots.get(i).getHighWinners().size(); ++j) {
                                                                Winner w = pots.get(i).getHighWinners().get(j);
                                                                String mainLine = "";
                                                                String bottomLine = "";
                                                                // A hand rank of -1 produces no rank line, and the
                                                                // winner line then lacks the trailing space; pot
                                                                // index 0 is the main pot and higher indexes are
                                                                // side pots.
                                                                if (w.handRank != -1) {
                                                                    // The rank name is lower-cased and its first letter
                                                                    // upper-cased, so a name such as "FULL HOUSE"
                                                                    // becomes "Full house".
                                                                    String rankName = Ranks.getRankName(w.handRank).toLowerCase();
                                                                    bottomLine = rankName.substring(0, 1).toUpperCase() + rankName.substring(1);

                                                                    mainLine = gameAction.getState().playerNames[w.winnerSeat]
                                                                            + (i == 0 ? " won the Pot (" : " won the Side Pot (")
                                                                            + MoneyFormatter.format(w.wonAmount)
                                                                            + ") ";
                                                                } else {
                                                                    mainLine = gameAction.getState().playerNames[w.winnerSeat]
                                                                            + (i == 0 ? " won the Pot (" : " won the Side Pot (")
                                                                            + MoneyFormatter.format(w.wonAmount)
                                                                            + ")";

                                                                }

                                                                handRecord.addWinner(mainLine,
                                                                        bottomLine,
                                                                        gameAction.getState().getSeats()[w.winnerSeat],
                                                                        w.getWinningCards(),
                                                                        gameAction.getState().cards[w.winnerSeat],
                                                                        gameAction.getState().board
                                                                );

                                                            }

                                                            // Low winners exist only in some pots; their rank
                                                            // names come from LOW_RANK_NAMES indexed by hand
                                                            // rank.
                                                            if (pots.get(i).getLowWinners() != null) {
                                                                for (int j = 0; j < pots.get(i).getLowWinners().size(); ++j) {
                                                                    Winner w = pots.get(i).getLowWinners().get(j);

                                                                    String rankName = Ranks.LOW_RANK_NAMES[w.handRank].toLowerCase();
                                                                    String bottomLine = rankName.substring(0, 1).toUpperCase() + rankName.substring(1);
                                                                    String mainLine = gameAction.getState().playerNames[w.winnerSeat]
                                                                            + " won the Low Pot"
                                                                            + " ("
                                                                            + MoneyFormatter.format(w.wonAmount)
                                                                            + ")";

                                                                    handRecord.addWinner(mainLine,
                                                                            bottomLine,
                                                                            gameAction.getState().getSeats()[w.winnerSeat],
                                                                            w.getWinningCards(),
                                                                            gameAction.getState().cards[w.winnerSeat], gameAction.getState().board
                                                                    );
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (Exception ex) {
                                // A failure building the history is logged and reported, and
                                // processing of the action continues below.
                                Logger.error("BaseActivity", "previousHand", ex);
                                CommonApplication.getInstance().reportException(ex);
                            }

                            // All refill logic applies only while the player holds a seat; stake
                            // and state are read at that seat.
                            if (gameAction.getState().seatOfPlayer != -1) {
                                int seatOfPlayer = gameAction.getState().seatOfPlayer;
                                long stake = gameAction.getState().stakes[seatOfPlayer];
                                PlayerState ps = gameAction.getState().playersState[seatOfPlayer];

                                // Before a hand or during preflop, a positive stake shows any
                                // pending refill has landed, so the pending flag is cleared.
                                if ((gameAction.getState().bettingRound == BettingRound.WAITING
                                        || gameAction.getState().bettingRound == BettingRound.PREFLOP)
                                        && (ps == PlayerState.NOT_PLAYED_YET || ps == PlayerState.WAITING)) {
                                    if (stake > 0) {
                                        if (buyInDialog.isRefillPending()) {
                                            buyInDialog.setRefillPending(false);
                                        }
                                    }
                                    // Entering the waiting round with no stake also clears the
                                    // pending flag so a new refill can be requested.
                                    if (gameAction.getState().bettingRound == BettingRound.WAITING) {
                                        if (gameAction.type == GameAction.Type.BETTING_ROUND_CHANGED) {
                                            if (stake == 0) {
                                                buyInDialog.setRefillPending(false);
                                            }
                                        }
                                    }
                                }

                                // This player's own sit-out is handled on the UI thread; every
                                // other action may start a refill.
                                if (gameAction.type == GameAction.Type.SIT_OUT
                                        && gameAction.playerId == CommonApplication.getInstance().getMainResponse().general_uid) {
                                    runOnUiThread(() -> onSitOut());
                                } else {
                                    if (gameAction.type == GameAction.Type.BETTING_ROUND_CHANGED
                                            || gameAction.type == GameAction.Type.HAND_ENDED) {
                                        if (gameAction.state.bettingRound == BettingRound.WAITING
                                                || gameAction.state.bettingRound == BettingRound.PREFLOP) {
                                            if (stake == 0) {
                                                if (ps == PlayerState.WAITING) {

                                                    Logger.debug("buyintogamedialog", "GetProfile...REFILL_BALANCE (getFlag_RefillHasBeenPending: "
                                                            + buyInDialog.isRefillPending());
                                                    // Counts seats holding chips. With stakes 0, 500, 0,
                                                    // 0 and the player at seat 0, the count is 1, so the
                                                    // refill waits for message 4126.
                                                    int count = 0;
                                                    for (int i = 0; i < gameAction.getState().getStakes().length; ++i) {
                                                        if (gameAction.getState().getStakes()[i] > 0) {
                                                            count++;
                                                        }
                                                    }
                                                    if (count == 1) {
                                                        buyInDialog.setRefillAfterHand(true);
                                                    } else {
                                                        if (gameAction.getState().getSeats()[gameAction.getState().seatOfPlayer]
                                                                == CommonApplication.getInstance().getMainResponse().general_uid
                                                                && stake == 0) {
                                                            // A refill is started only when none is pending and
                                                            // the dialog is not already open for refill, which
                                                            // prevents duplicate profile requests.
                                                            if (!buyInDialog.isRefillPending()) {
                                                                if (!buyInDialog.isOpenForRefill()) {
                                                                    runOnUiThread(showProgressRunnable);
                                                                    executor.submit(new ProfileInGameDetailsRunnable(1));
                                                                    Logger.debug("buyintogamedialog", "GetProfile...REFILL_BALANCE " + ps
                                                                            + " " + gameAction.state.bettingRound + " seq: "
                                                                            + message.getSequence() + " -- " + message);
                                                                } else {
                                                                    Logger.debug("buyinto", "is already open for refill abort...");
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // True while a hand is in play; read when a maintenance notice
                            // arrives.
                            refillRequested = gameAction.getState().bettingRound != BettingRound.WAITING;

                            // Chat follows the seat in each action as well as in full state
                            // updates.
                            boolean disabledChat = gameAction.getState().seatOfPlayer == -1;
                            runOnUiThread(disabledChat ? disableChatRunnable : enableChatRunnable);

                            // After the bookkeeping, the action is written to the chat log as
                            // text.
                            handleGameAction(gameAction);
                            break;
                        }
                        case CHAT_MESSAGE: {
                            ChatMessage cm = gson.fromJson(message.getPayload(), ChatMessage.class);
                            // The game thread draws the chat message while the activity adds it to
                            // the logs and recent messages.
                            Message.obtain(messageHandler, 4101, cm).sendToTarget();
                            onChatMessageReceived(cm);
                            break;
                        }
                        case ERROR_MESSAGE: {
                            ErrorMessage errorMessage = gson.fromJson(message.getPayload(), ErrorMessage.class);

                            switch (errorMessage.getErrorCode()) {
                                // Only sit-in failures are shown: a taken seat shows a message,
                                // and missing stakes show the buy-chips dialog; other errors are
                                // ignored.
                                case SIT_IN_FAILED:
                                    if (errorMessage.getErrorDescription() == ErrorMessage.ErrorDescription.SEAT_ALREADY_TAKEN) {
                                        runOnUiThread(seatTakenRunnable);
                                    } else if (errorMessage.getErrorDescription() == ErrorMessage.ErrorDescription.NOT_ENOUGH_STAKES) {
                                        runOnUiThread(notEnoughChipsRunnable);
                                    }
                                    break;
                                default:
                                    break;
                            }
                            break;
                        }
                        // These actions disconnect, so they run on the executor rather than in the
                        // callback.
                        case AUTHENTICATION_FAILED:
                            executor.submit(authFailedAction);
                            break;
                        case ALREADY_IN_OTHER_TABLE:
                            executor.submit(alreadyInOtherTableAction);
                            break;
                        case TABLE_NOT_FOUND:
                            executor.submit(tableNotFoundAction);
                            break;
                        case ACK_LEAVE_TABLE: {
                            // A local copy is taken so a null check and interrupt act on the same
                            // thread object.
                            Thread thread = leaveTableThread;
                            if (thread != null) {
                                thread.interrupt();
                            }
                            break;
                        }
                        case SERVER_IS_UNDER_MAINTENANCE:
                            // Between hands the disconnect happens at once; mid-hand it waits for
                            // message 4126.
                            if (!refillRequested) {
                                executor.submit(maintenanceAction);
                            } else {
                                maintenanceRequested = true;
                            }
                            break;
                        // TOURNAMENT_ENDED only stops future rejoins, while TOURNAMENT_FINISHED
                        // disconnects and shows the ended dialog.
                        case TOURNAMENT_ENDED:
                            tournamentEnded = true;
                            break;
                        case TOURNAMENT_FINISHED:
                            executor.submit(tournamentEndedAction);
                            break;
                        default:
                            break;
                    }
                }
            }


            @Override
            public void onSignal(AbstractConnection.Signal signal) {

            }

            @Override
            public void onStatus(AbstractConnection.Status status) {
                // After leaveTable clears active, every status change, including the final
                // disconnect, is ignored.
                if (active) {
                    switch (status) {

                        case CONNECTED: {
                            Logger.info("TCPConnection", "PokerActivity: case CONNECTED");
                            // The game thread is told with 4117 before the serial resets and the
                            // join or watch request goes out.
                            connectionCounters[0]++;

                            Handler messageHandler = getMessageHandler();
                            if (messageHandler != null) {
                                Message.obtain(messageHandler, 4117).sendToTarget();
                            }

                            messageSerial = 0;
                            PokerActivity.this.runOnUiThread(hideLoadingRunnable);
                            runOnUiThread(hideNetworkRunnable);

                            ClientToServerMessage csMessage;
                            // The flag is cleared before sending so any later reconnect falls back
                            // to watching.
                            if (sitAutomatically) {
                                sitAutomatically = false;
                                JoinTable join = new JoinTable(
                                        CommonApplication.getInstance().getMainResponse().general_uid,
                                        CommonApplication.getInstance().getMainResponse().access_code,
                                        tableId,
                                        gameServerId,
                                        Constants.PLATFORM.getId(),
                                        Constants.GAME_ID.getId(),
                                        Constants.GAME_SUB_ID.getId(),
                                        Constants.GAME_VERSION_NAME,
                                        Constants.GAME_VERSION_NUMBER,
                                        Constants.GAME_PACKAGE
                                );
                                csMessage = new ClientToServerMessage(ClientToServerMessageType.JOIN_TABLE, gson.toJson(join),
                                        ++messageSerial);
                            } else {
                                // Watching carries tournamentId, which JOIN_TABLE does not.
                                StartWatchingTable startWatchingTable = new StartWatchingTable(
                                        CommonApplication.getInstance().getMainResponse().general_uid,
                                        CommonApplication.getInstance().getMainResponse().access_code,
                                        tableId,
                                        gameServerId,
                                        Constants.PLATFORM.getId(),
                                        Constants.GAME_ID.getId(),
                                        Constants.GAME_SUB_ID.getId(),
                                        Constants.GAME_VERSION_NAME,
                                        Constants.GAME_VERSION_NUMBER,
                                        Constants.GAME_PACKAGE,
                                        tournamentId
                                );
                                csMessage = new ClientToServerMessage(ClientToServerMessageType.START_WATCHING_TABLE, gson.toJson(startWatchingTable),
                                        ++messageSerial);
                            }
                            connection.send(csMessage);
                            break;
                        }

                        // An unexpected drop clears both wait displays and shows the network
                        // dialog; a manual disconnect only clears them.
                        case DISCONNECTED:
                            Logger.info("TCPConnection", "PokerActivity: case DISCONNECTED");
                            connectionCounters[1]++;
                            PokerActivity.this.runOnUiThread(hideLoadingRunnable);
                            PokerActivity.this.runOnUiThread(showNetworkRunnable);
                            break;

                        case DISCONNECTED_MANUALLY:
                            Logger.info("TCPConnection", "PokerActivity: case DISCONNECTED_MANUALLY");
                            connectionCounters[2]++;
                            PokerActivity.this.runOnUiThread(hideLoadingRunnable);
                            break;

                        // INITIALISING shows the blocking progress dialog, whereas RECONNECTING
                        // shows only the small indicator, and both hide the network dialog.
                        case INITIALISING:
                            Logger.info("TCPConnection", "PokerActivity: case INITIALISING");
                            connectionCounters[3]++;
                            PokerActivity.this.runOnUiThread(showProgressRunnable);
                            runOnUiThread(hideNetworkRunnable);
                            break;

                        case RECONNECTING:
                            Logger.info("TCPConnection", "PokerActivity: case RECONNECTING");
                            connectionCounters[4]++;
                            PokerActivity.this.runOnUiThread(showLoadingRunnable);
                            runOnUiThread(hideNetworkRunnable);
                            break;

                        default:
                            break;
                    }
                }
            }

        });
    }

    @Override
    public boolean isPaymentActivity() {
        // Returns true so this screen is treated as one that can take purchases.
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Logger.verbose("RouletteActivity", "PokerActivity.onActivityResult " + requestCode + ", " + resultCode + ", " + intent);
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        CommonApplication.getInstance().setForegroundRef(null);

        ImageLoader.clearMemory(this);

        Logger.info("TCPConnection", "PokerActivity.onDestroy()");

        try {
            Map<String, String> args = new HashMap();
            args.put("UDID", Constants.UDID);
            args.put("CONNECTED", String.valueOf(connectionCounters[0]));
            args.put("DISCONNECTED", String.valueOf(connectionCounters[1]));
            args.put("DISCONNECTED_MANUALLY", String.valueOf(connectionCounters[2]));
            args.put("INITIALISING", String.valueOf(connectionCounters[3]));
            args.put("RECONNECTING", String.valueOf(connectionCounters[4]));
            args.put("DURATION_IN_SEC", String.valueOf((System.currentTimeMillis() - startTime) / 1000));
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }

        // Each dialog is hidden, cancelled and nulled; later callbacks that check for null, such
        // as disableChatRunnable, then skip their work.
        if (null != chatPanel) {
            chatPanel.hide();
            chatPanel.cancel();
            chatPanel = null;
        }

        if (null != networkProblemDialog) {
            networkProblemDialog.hide();
            networkProblemDialog.cancel();
            networkProblemDialog = null;
        }

        if (null != buyInDialog) {
            buyInDialog.hide();
            buyInDialog.cancel();
            buyInDialog = null;
        }
        if (null != handHistoryDialog) {
            handHistoryDialog.hide();
            handHistoryDialog.cancel();
            handHistoryDialog = null;
        }

        if (null != messageDialog) {
            messageDialog.hide();
            messageDialog.cancel();
            messageDialog = null;
        }
        if (null != alreadyInOtherTableDialog) {
            alreadyInOtherTableDialog.hide();
            alreadyInOtherTableDialog.cancel();
            alreadyInOtherTableDialog = null;
        }
        if (null != notEnoughDiamondsDialog) {
            notEnoughDiamondsDialog.hide();
            notEnoughDiamondsDialog.cancel();
            notEnoughDiamondsDialog = null;
        }
        if (null != authFailedDialog) {
            authFailedDialog.hide();
            authFailedDialog.cancel();
            authFailedDialog = null;
        }
        if (null != tableNotFoundDialog) {
            tableNotFoundDialog.hide();
            tableNotFoundDialog.cancel();
            tableNotFoundDialog = null;
        }
        if (null != seatDialog) {
            seatDialog.hide();
            seatDialog.cancel();
            seatDialog = null;
        }
        if (null != virtualGiftsDialog) {
            virtualGiftsDialog.hide();
            virtualGiftsDialog.cancel();
            virtualGiftsDialog = null;
        }
        if (null != maintenanceDialog) {
            maintenanceDialog.hide();
            maintenanceDialog.cancel();
            maintenanceDialog = null;
        }
        if (null != handDialog) {
            handDialog.hide();
            handDialog.cancel();
            handDialog = null;
        }

        // Unregisters the listener registered in onCreate; the null check covers an activity that
        // finished before preferences were set.
        if (preferences != null) {
            preferences.unregisterOnSharedPreferenceChangeListener(this);
        }

        // Table resources set up in onCreate through initTable are released last.
        PokerApplication.releaseTableResources();
    }

    /**
     * Back does not call the superclass; it posts 4123 to the game thread and does nothing when no
     * game thread runs.
     */
    @Override
    public void onBackPressed() {
        Handler messageHandler = getMessageHandler();
        if (messageHandler != null) {
            Message.obtain(messageHandler, 4123).sendToTarget();
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (getString(R.string.quick_settings_show_actions_preference_key).equals(key)) {
            saveChatLog();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        Logger.info("surfaceCreated start", "surfaceCreated start");
        // A new thread is built on every start with messageHandler as its outbound target and the
        // current table id.
        gameThread = new GameThread(messageHandler);
        gameThread.setTableId(tableId);
        gameThread.setListener(new GameThread.Listener() {

            // Refreshes the session on the executor, then joins unless the tournament has ended.
            private void refreshAndStart() {
                CommonApplication.refreshSession();

                PokerActivity.this.runOnUiThread(showProgressRunnable);

                if (!PokerActivity.this.tournamentEnded) {
                    joinTable();
                } else {
                    runOnUiThread(hideLoadingRunnable);
                }
            }

            @Override
            public void onHandlerReady() {
                // An invalid session is refreshed off the UI thread before joining; a valid one
                // joins directly.
                if (!CommonApplication.isSessionValid()) {
                    PokerActivity.this.runOnUiThread(showProgressRunnable);
                    executor.submit(() -> {refreshAndStart();});
                } else {
                    Logger.info("onHandlerReady - start", "onHandlerReady - start");
                    if (!PokerActivity.this.tournamentEnded) {
                        joinTable();
                    } else {
                        runOnUiThread(hideLoadingRunnable);
                    }
                    Logger.info("onHandlerReady - end", "onHandlerReady - end");
                }
            }

            // When the game thread exits, the connection is dropped so no messages arrive for a
            // thread that is gone.
            @Override
            public void onThreadExited() {
                if (connection != null) {
                    Logger.info("onThreadExited - start", "onThreadExited - start");
                    connection.disconnect();
                    Logger.info("onThreadExited - end", "onThreadExited - end");
                }
            }
        });
        gameThread.start();
        Logger.info("surfaceCreated end", "surfaceCreated end");
    }

    @Override
    public void onStop() {

        super.onStop();

        Logger.info("surfaceDestroyed start", "surfaceDestroyed start");

        // The connection is dropped before the game thread is stopped.
        if (connection != null) {
            connection.disconnect();
        }

        boolean retry = true;
        // The looper is quit when present; otherwise 4097 is sent to the thread's handler. The
        // join is retried until it completes, even if interrupted, so gameThread is nulled only
        // after the thread has ended.
        while (retry) {
            try {
                if (gameThread != null) {
                    Looper looper = gameThread.looper;
                    if (looper != null) {
                        looper.quit();
                    } else {
                        Handler handler = gameThread.getHandler();
                        if (handler != null) {
                            Message.obtain(handler, 4097).sendToTarget();
                        }
                    }
                    gameThread.join();
                }
                retry = false;
            } catch (InterruptedException e) {
            }
        }
        gameThread = null;
        Logger.info("surfaceDestroyed end", "surfaceDestroyed end");
    }

    /**
     * Connecting starts the status callbacks; CONNECTED then sends the join or watch request.
     */
    public final void joinTable() {
        connection.connect(tableAddress, tablePort);
    }

    /**
     * Sends LEAVE_TABLE first, then clears active so the coming disconnect does not raise the
     * network dialog.
     */
    public final void leaveTable() {
        connection.send(new ClientToServerMessage(ClientToServerMessageType.LEAVE_TABLE, null, ++messageSerial));
        active = false;

        progressDialog.show();

        // The wait runs on its own thread so the main thread is not blocked for up to 3 seconds.
        leaveTableThread = new Thread(() -> waitThenDisconnect());
        leaveTableThread.start();
    }

    // Waits for the leave acknowledgement (which interrupts the sleep) before disconnecting
    private void waitThenDisconnect() {
        try {
            Thread.sleep(3000L);
        } catch (InterruptedException e) {
        }
        // Reached after the timeout or the acknowledgement's interrupt; the activity then hides
        // its loaders and finishes on the UI thread.
        connection.disconnect();
        runOnUiThread(new LeaveTableFinishedRunnable());
    }

    /**
     * The formatted line goes to both logs, while the raw text with the player id goes to the
     * recent-message queue.
     */
    public final void onChatMessageReceived(final ChatMessage message) {
        String formattedMessage = formatChatLine(message.getPlayerName(), message.getMessage());
        logChat(formattedMessage, false);
        runOnUiThread(() -> appendChatMessage(message));
    }

    private void appendChatMessage(ChatMessage message) {
        addRecentMessage(message.getPlayerId(), message.getMessage());
    }

    public final void addRecentMessage(long playerId, String message) {
        message = String.valueOf(playerId) + ": " + message;
        // Keeps the queue at 40: adding a 41st entry first removes the oldest, for example "12:
        // hi" becomes "12: " plus the text.
        if (recentMessages.size() == 40) {
            recentMessages.remove();
        }
        recentMessages.add(message);
    }

    /**
     * Both logs are UI-bound, so appending always goes through runOnUiThread.
     */
    public final void logChat(final String text, final boolean action) {
        runOnUiThread(() -> appendLogLine(action, text));
    }

    // Player actions go only to the full log, chat lines to both logs
    private void appendLogLine(boolean action, String text) {
        if (!action) {
            // insert(0) puts the newest line first in each log.
            chatLog.insert(0, text + "\n");
        }
        fullChatLog.insert(0, text + "\n");
        String fullText = fullChatLog.toString();
        String chatText = chatLog.toString();
        if (chatPanel != null) {
            chatPanel.updateChatLog(fullText, chatText);
        }
        // The chat strip is updated even when the panel has been released.
        chatView.updateChatLog(fullText, chatText);
    }

    /**
     * Turns actions into log lines marked as actions so they reach only the full log; unlisted
     * types log nothing.
     */
    public final void handleGameAction(GameAction gameAction) {
        switch (gameAction.type) {
            case ALL_IN:
                logChat(formatChatLine(gameAction.getState().playerNames[gameAction.getPlayerSeat()], getString(R.string.chat_view_all_in)), true);
                break;
            case BET:
                // The amount written for bet, call and raise is the acting seat's entry in the
                // state's stacks array.
                logChat(formatChatLine(gameAction.getState().playerNames[gameAction.getPlayerSeat()], getString(R.string.chat_view_bet) + " "
                        + MoneyFormatter.format(gameAction.getState().stacks[gameAction.getPlayerSeat()])), true);
                break;
            case CALL:
                logChat(formatChatLine(gameAction.getState().playerNames[gameAction.getPlayerSeat()], getString(R.string.chat_view_call) + " "
                        + MoneyFormatter.format(gameAction.getState().stacks[gameAction.getPlayerSeat()])), true);
                break;
            case CHECK:
                logChat(formatChatLine(gameAction.getState().playerNames[gameAction.getPlayerSeat()], getString(R.string.chat_view_check)), true);
                break;
            case FOLD:
                logChat(formatChatLine(gameAction.getState().playerNames[gameAction.getPlayerSeat()], getString(R.string.chat_view_fold)), true);
                break;
            case RAISE:
                logChat(formatChatLine(gameAction.getState().playerNames[gameAction.getPlayerSeat()], getString(R.string.chat_view_raise) + " "
                        + MoneyFormatter.format(gameAction.getState().stacks[gameAction.getPlayerSeat()])), true);
                break;
            // At the start of preflop, one line is logged for each seat marked as big or small
            // blind.
            case BETTING_ROUND_CHANGED:
                if (gameAction.getState().bettingRound == BettingRound.PREFLOP) {
                    for (int i = 0; i < gameAction.getState().getBlinds().length; ++i) {
                        switch (gameAction.getState().getBlinds()[i]) {
                            case BIG_BLIND:
                                logChat(formatChatLine(gameAction.getState().playerNames[i], getString(R.string.chat_view_big_blind)), true);
                                break;
                            case SMALL_BLIND:
                                logChat(formatChatLine(gameAction.getState().playerNames[i], getString(R.string.chat_view_small_blind)), true);
                                break;
                            default:
                                break;
                        }
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * Shortens the name, pads it, then appends ": " and the text.
     */
    public final String formatChatLine(String player, String message) {
        return padName(UserNameUtils.shortenName(player)) + ": " + message;
    }

    /**
     * Pads to 10 characters so messages line up: "Ann" gets 7 spaces, and names of 10 or more
     * characters are left as they are.
     */
    public final String padName(String n) {
        StringBuilder builder = new StringBuilder();
        builder.append(n);
        for (int i = 10 - n.length(); i > 0; --i) {
            builder.append(" ");
        }

        return builder.toString();
    }

    /**
     * Joins the queue oldest-first with newlines between entries and none at the end; an empty
     * queue gives "".
     */
    public final String buildChatLog() {
        StringBuilder builder = new StringBuilder();
        Iterator it = recentMessages.iterator();
        while (it.hasNext()) {
            String message = (String) it.next();
            builder.append(message + (it.hasNext() ? "\n" : ""));
        }
        return builder.toString();
    }

    /**
     * Does nothing without a main response, since the subject needs the user id.
     */
    public void sendFeedbackEmail(String subject, String body) {
        if (CommonApplication.getInstance().getMainResponse() != null) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.setType("text/html");

            // Appends the app name, user id, version, game ids, platform, OS version and device
            // model to the subject.
            subject += " - "
                    + getString(R.string.app_name) + " - "
                    + "Id: " + CommonApplication.getInstance().getMainResponse().general_uid + " - "
                    + "Version Name: " + Constants.GAME_VERSION_NAME + " - "
                    + "Version Number: " + Constants.GAME_VERSION_NUMBER + " - "
                    + "Game Id: " + Constants.GAME_ID.getId() + " - "
                    + "Game Sub Id: " + Constants.GAME_SUB_ID.getId() + " - "
                    + "Platform Id: " + Constants.PLATFORM.getId() + " - "
                    + "Android Ver: " + Constants.OS_VERSION + " - "
                    + "Device: " + Constants.DEVICE_MODEL;
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{CommonApplication.getInstance().getLoginResponse().feedbackEmail});
            intent.putExtra(Intent.EXTRA_TEXT, body);

            // When no app can handle the send intent, the exception is swallowed and nothing
            // opens.
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException ex) {
            }
        }
    }

    /**
     * Re-pushes both logs so the panel reflects a changed show-actions setting.
     */
    public final void saveChatLog() {
        chatPanel.updateChatLog(fullChatLog.toString(), chatLog.toString());
    }

    /**
     * Returns null before onStart or after onStop; callers check for null and drop their message.
     */
    public Handler getMessageHandler() {
        GameThread thread = gameThread;
        return thread == null ? null : thread.getHandler();
    }

    private GameThread getGameThread() {
        return gameThread;
    }

    /**
     * These helpers skip their work when the dialog is absent, so runnables posted after teardown
     * do nothing.
     */
    private void showProgressDialog() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    private void showNetworkDialog() {
        if (networkProblemDialog != null) {
            networkProblemDialog.show();
        }
    }

    private void hideNetworkDialog() {
        if (networkProblemDialog != null) {
            networkProblemDialog.hide();
        }
    }

    private void showSeatTakenMessage() {
        if (messageDialog != null) {
            messageDialog.showMessage(R.string.seat_already_taken_dialog_title,
                    R.string.seat_already_taken_dialog_content);
        }
    }

    private void showNotEnoughChipsDialog() {
        if (notEnoughChipsDialog != null) {
            notEnoughChipsDialog.show();
        }
    }

    /**
     * Each of these handlers closes its dialog and then finishes the activity, leaving the table.
     */
    private void onLeaveDialogClosed() {
        leaveDialog.dismiss();
        finish();
    }

    private void onAuthFailedClosed(int which) {
        authFailedDialog.dismiss();
        finish();
    }

    private void onTableNotFoundClosed(int which) {
        tableNotFoundDialog.dismiss();
        finish();
    }

    private void onAlreadyInOtherTableClosed(int which) {
        alreadyInOtherTableDialog.dismiss();
        finish();
    }

    private void onMaintenanceClosed(int which) {
        maintenanceDialog.dismiss();
        finish();
    }

    private void onTournamentEndedClosed(int which) {
        tournamentEndedDialog.dismiss();
        finish();
    }

    /**
     * The compose dialog closes before the send task is queued.
     */
    private void sendPrivateMessage(long playerId, String text) {
        seatDialog.dismiss();
        executor.submit(new SendPrivateMessageTask(playerId, text, CommonApplication.getInstance().getMainResponse().access_code));
    }

    /**
     * Free gifts go to the game thread as 4114 with the gift id; paid gifts are sent at their
     * price to the user chosen in the gift dialog.
     */
    private void onGiftSelected(VirtualGiftResponse response, boolean free) {
        if (free) {
            Handler handler = getMessageHandler();
            if (handler != null) {
                Message.obtain(handler, 4114, Integer.valueOf(response.id)).sendToTarget();
            }
        } else {
            executor.submit(new SendGiftTask(CommonApplication.getInstance().getMainResponse().access_code,
                    tournamentType == 0 ? SendVirtualGiftRequest.GameMode.NORMAL : SendVirtualGiftRequest.GameMode.TOURNAMENT,
                    response.id, response.price, tournamentType == 0 ? tableId : tournamentId, virtualGiftsDialog.getUserId()));
        }
    }

    private void shareChatLog() {
        String log = buildChatLog();
        privateMessageSender.showWithChatLog(log);
    }

    /**
     * Button 0 only closes the dialog; 1 opens Wi-Fi settings; 2 retries, refreshing an invalid
     * session on the executor first.
     */
    private void onNetworkDialogChoice(int which) {
        networkProblemDialog.dismiss();
        if (which == 1) {
            startActivity(new Intent("android.settings.WIFI_SETTINGS"));
        } else if (which == 2) {
            if (!CommonApplication.isSessionValid()) {
                runOnUiThread(showProgressRunnable);
                executor.submit(new ReconnectRunnable());
                return;
            }
            runOnUiThread(showProgressRunnable);
            joinTable();
        }
    }

    /**
     * Only mode 1, the refill path, does anything, and only while the dialog, state, thread and
     * handler all exist.
     */
    private void onProfileRetrieved(int mode) {
        if (isFinishing()) {
            return;
        }
        if (mode == 1 && buyInDialog != null && gameState != null && gameThread != null && messageHandler != null) {
            // With enough chips for the table minimum, the refill dialog opens for the current
            // seat; for example 300 chips against a 400 minimum go to the else branch.
            if (CommonApplication.getInstance().getMainResponse().chips > 0L
                    && CommonApplication.getInstance().getMainResponse().chips >= gameState.getConfiguration().getMinimumBuyIn()) {
                buyInDialog.showBuyIn(true, CommonApplication.getInstance().getMainResponse().chips,
                        gameState.getConfiguration().getMinimumBuyIn(),
                        gameState.getConfiguration().getMaximumBuyIn(),
                        gameThread.getScene().lastGameState.seatOfPlayer,
                        gameState.getConfiguration().getSmallBlindBet());
                buyInDialog.setRefill(true);
            } else {
                // Without enough chips, a seated player is stood up through 4125 and then offered
                // chips.
                if (gameThread.getScene().lastGameState.seatOfPlayer != -1) {
                    Message.obtain(messageHandler, 4125, new StandUp()).sendToTarget();
                }
                getChipsHandler();
            }
        }
    }

    /**
     * Posted to the UI thread after the leave wait: clears the loaders and closes the screen.
     */
    public class LeaveTableFinishedRunnable implements Runnable {
        @Override
        public void run() {
            hideLoadingRunnable.run();
            finish();
        }
    }

    /**
     * Runs on the executor for the retry button when the session has expired: it refreshes the
     * session, then connects.
     */
    public class ReconnectRunnable implements Runnable {
        @Override
        public void run() {
            CommonApplication.refreshSession();
            joinTable();
        }
    }
}
