/*
 * Runs the poker main menu on top of the shared main menu activity. It adds three game buttons
 * (Texas play, Omaha play, explore tables) and dialogs for full tables, missing chips and
 * sit-and-go tournaments. Button clicks pass a double-click guard and submit runnables to the
 * inherited executor. Each network runnable sets retryRunnable to itself, shows the progress bar,
 * makes a request, then handles the returned Pair on the UI thread: hide the progress bar, then
 * join a table, show a dialog, or show the network error. Table lists and sit-and-go lists are
 * cached on PokerApplication, so later calls can skip the request.
 */
package com.brisaro.poker.activities;

import android.animation.ObjectAnimator;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.brisaro.common.CommonApplication;
import com.brisaro.common.interpolation.Easing.Ease;
import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.responses.GameServerResponse;
import com.brisaro.common.platform.responses.OnlineUser;
import com.brisaro.common.platform.responses.enumerations.Popup;
import com.brisaro.common.platform.responses.enumerations.VirtualGoodType;
import com.brisaro.common.util.AnalyticsUtils;
import com.brisaro.poker.PokerApplication;
import com.brisaro.poker.R;
import com.brisaro.poker.dialogs.ExploreTablesDialog;
import com.brisaro.poker.responses.OnlineFriends;
import com.brisaro.poker.responses.OnlineFriendsResponse;
import com.brisaro.poker.responses.PokerTournamentSitNGoResponse;
import com.brisaro.poker.responses.PokerTournamentSitNGosResponse;
import com.brisaro.poker.responses.TableResponse;
import com.brisaro.poker.responses.TablesResponse;
import com.brisaro.poker.responses.enumerations.GameType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.BetSizeCalculator;
import unnamed.EasingInterpolator;
import unnamed.FindTableRequest;
import unnamed.GeneralDialog;
import unnamed.GeneralDialogListener;
import unnamed.GetSitNGosRequest;
import unnamed.GetTablesRequest;
import unnamed.Logger;
import unnamed.OnlineFriendsPanelListener;
import unnamed.SitNGoDialog;
import unnamed.SitNGoDialogListener;
import unnamed.Utilities;

/**
 * Main Menu, contains a lot of buttons which will lead you to further games which are part of the game
 *
 */
public class MainMenuActivity extends com.brisaro.common.activities.MainMenuActivity {
    /**
     * Replaced on each successful table load by ExploreTablesLoader. It stays null until the first
     * load succeeds.
     */
    public ExploreTablesDialog exploreTablesDialog;
    /**
     * Created in onCreate. Its OK button dismisses it and reopens exploreTablesDialog.
     */
    public GeneralDialog allSeatsFullDialog;
    public GeneralDialog notEnoughChipsDialog;
    public SitNGoDialog sitNGoDialog;

    public FrameLayout playButton;
    public FrameLayout omahaPlayButton;
    public FrameLayout exploreTablesButton;
    /**
     * Shared by all three game buttons. It tells them apart by identity against the stored button
     * fields.
     */
    public View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Constants.BUTTONS_LAST_CLICK_TS is a shared static timestamp. Any click within
            // BUTTONS_CLICK_ENABLE_DELAY of the last accepted one is dropped and does not move the
            // timestamp. For example, with a delay of 500, clicks at 0 and 300 leave only the
            // first accepted, and a click at 600 is accepted again.
            if (System.currentTimeMillis() - Constants.BUTTONS_LAST_CLICK_TS < Constants.BUTTONS_CLICK_ENABLE_DELAY) {
                return; // to guarantee no double click
            } else {
                Constants.BUTTONS_LAST_CLICK_TS = System.currentTimeMillis();
            }

            if (view == playButton) {
                executor.submit(playLiveRunnable);
            } else if (view == omahaPlayButton) {
                executor.submit(playOmahaRunnable);
            } else if (view == exploreTablesButton) {
                executor.submit(exploreTablesRunnable);
            }
        }
    };

    /**
     * When the app is not ready for online play, the retry action is set to reload profile details
     * rather than to repeat the play attempt, and the connection dialog is shown.
     */
    public Runnable playLiveRunnable = new Runnable() {
        @Override
        public void run() {
            if (CommonApplication.isReadyForOnline()) {
                executor.submit(new PlayRunnable(false));
            } else {
                MainMenuActivity.this.retryRunnable = MainMenuActivity.this.getProfileDetailsRunnable;
                networkConnectionProblemsDialog.show();
            }
        }
    };

    public Runnable playOmahaRunnable = new Runnable() {
        @Override
        public void run() {
            if (CommonApplication.isReadyForOnline()) {
                executor.submit(new PlayRunnable(true));
            } else {
                MainMenuActivity.this.retryRunnable = MainMenuActivity.this.getProfileDetailsRunnable;
                networkConnectionProblemsDialog.show();
            }
        }
    };

    /**
     * Submits the single shared ExploreTablesLoader, so every explore request reuses the same
     * loader instance.
     */
    public Runnable exploreTablesRunnable = new Runnable() {
        @Override
        public void run() {
            if (CommonApplication.isReadyForOnline()) {
                executor.submit(exploreTablesLoader);
            } else {
                MainMenuActivity.this.retryRunnable = MainMenuActivity.this.getProfileDetailsRunnable;
                networkConnectionProblemsDialog.show();
            }
        }
    };

    public Runnable sitNGosRunnable = new Runnable() {
        @Override
        public void run() {
            if (CommonApplication.isReadyForOnline()) {

                // A cached sit-and-go response skips the request and opens the dialog at once.
                // Nothing here clears the cache, so later opens reuse the first successful load.
                if (PokerApplication.sitNGosResponse != null) {
                    sitNGoDialog.showTournaments();
                } else {
                    executor.submit(loadSitNGosRunnable);
                }


            } else {
                MainMenuActivity.this.retryRunnable = MainMenuActivity.this.getProfileDetailsRunnable;
                networkConnectionProblemsDialog.show();
            }
        }
    };


    /**
     * Typed as Runnable but holds an ExploreTablesLoader built with this activity.
     */
    public Runnable exploreTablesLoader = new ExploreTablesLoader(this);

    /**
     * Finds a table of one game type and joins it. Texas is used unless omahaHighLow is set.
     */
    public class PlayRunnable implements Runnable {

        public final boolean omahaHighLow;

        /**
         * @param omahaHighLow if true, will join a omaha high low table
         */
        public PlayRunnable(boolean omahaHighLow) {
            this.omahaHighLow = omahaHighLow;
        }

        @Override
        public void run() {
            MainMenuActivity.this.retryRunnable = this;
            MainMenuActivity.this.runOnUiThread(showProgressBarRunnable);
            // The request runs on the thread executing this runnable. The UI is only touched
            // through runOnUiThread.
            final Pair pair = new FindTableRequest(CommonApplication.getInstance().getMainResponse().access_code,
                    CommonApplication.getInstance().getGameServerResponse().id, omahaHighLow ? GameType.OMAHA_HIGH_LOW : GameType.TEXAS).call();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (MainMenuActivity.this.isFinishing()) {
                        return;
                    }
                    // On success only the first table in the returned list is used.
                    if (pair.first != null && TablesResponse.TablesResponseCode.valueOf(((TablesResponse) pair.first).code) == TablesResponse.TablesResponseCode.SUCCESS) {
                        MainMenuActivity.this.hideProgressBarRunnable.run();
                        BetSizeCalculator.joinTable(
                                MainMenuActivity.this,CommonApplication.getInstance().getGameServerResponse().ip,
                                CommonApplication.getInstance().getGameServerResponse().port,
                                 ((TablesResponse) pair.first).tables.get(0).id, CommonApplication.getInstance().getGameServerResponse().id,
                                ((TablesResponse) pair.first).tables.get(0).seatsPlaying <= 1
                        );
                        AnalyticsUtils.logEvent(AnalyticsUtils.AnalyticsEvents.PLAY);
                    } else {
                        MainMenuActivity.this.hideProgressBarRunnable.run();
                        if (pair.first == null) {
                            MainMenuActivity.this.showNetworkErrorDialogRunnable.run();
                        } else {
                            TablesResponse.TablesResponseCode q = TablesResponse.TablesResponseCode.valueOf(((TablesResponse) pair.first).code);
                            switch (q) {
                                case GENERAL_USER_IS_NOT_FOUND:
                                    generalUserIsNotFound();
                                    break;
                                // messageDialog may be null, and then the full-tables message is
                                // skipped silently.
                                case ALL_TABLES_ARE_FULL:
                                    if (messageDialog != null) {
                                        messageDialog.showMessage(R.string.all_tables_are_full);
                                    }
                                    break;
                                case NOT_ENOUGH_CHIPS_TO_ENTER_A_TABLE:
                                    // A chips shortage is not shown through notEnoughChipsDialog
                                    // here. It goes to the inherited offline-offer handler
                                    // instead.
                                    executor.submit(handleShowOfflineOfferDialogChips);
                                    break;
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Loads sit-and-go tournaments, splits them into per-game lists, sorts each list and caches
     * the result for sitNGosRunnable.
     */
    public Runnable loadSitNGosRunnable = new Runnable() {
        @Override
        public void run() {
            MainMenuActivity.this.retryRunnable = this;
            MainMenuActivity.this.runOnUiThread(showProgressBarRunnable);
            final Pair pair = new GetSitNGosRequest().call();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (MainMenuActivity.this.isFinishing()) {
                        return;
                    }
                    // The three per-type lists are cleared first, so they hold only what the loop
                    // below adds from tournaments.
                    if (pair.first != null && PokerTournamentSitNGosResponse.PokerTournamentSitNGosResponseCode.valueOf(((PokerTournamentSitNGosResponse) pair.first).code) == PokerTournamentSitNGosResponse.PokerTournamentSitNGosResponseCode.SUCCESS) {
                        ((PokerTournamentSitNGosResponse) pair.first).texasTournaments.clear();
                        ((PokerTournamentSitNGosResponse) pair.first).omahaHighTournaments.clear();
                        ((PokerTournamentSitNGosResponse) pair.first).omahaHighLowTournaments.clear();

                        // Each tournament goes to at most one list by gameType. Tournaments of any
                        // other game type are left out of all three lists.
                        for (PokerTournamentSitNGoResponse tournament : ((PokerTournamentSitNGosResponse) pair.first).tournaments) {
                            if (tournament.gameType == GameType.TEXAS) {
                                ((PokerTournamentSitNGosResponse) pair.first).texasTournaments.add(tournament);
                            } else if (tournament.gameType == GameType.OMAHA_HIGH) {
                                ((PokerTournamentSitNGosResponse) pair.first).omahaHighTournaments.add(tournament);
                            } else if (tournament.gameType == GameType.OMAHA_HIGH_LOW) {
                                ((PokerTournamentSitNGosResponse) pair.first).omahaHighLowTournaments.add(tournament);
                            }
                        }

                        // Each list is sorted with PokerTournamentSitNGoResponse.COMPARATOR.
                        Collections.sort(((PokerTournamentSitNGosResponse) pair.first).texasTournaments, PokerTournamentSitNGoResponse.COMPARATOR);
                        Collections.sort(((PokerTournamentSitNGosResponse) pair.first).omahaHighTournaments, PokerTournamentSitNGoResponse.COMPARATOR);
                        Collections.sort(((PokerTournamentSitNGosResponse) pair.first).omahaHighLowTournaments, PokerTournamentSitNGoResponse.COMPARATOR);
                        // Cached only after partitioning and sorting, so a later open through
                        // sitNGosRunnable sees the prepared lists.
                        PokerApplication.sitNGosResponse = (PokerTournamentSitNGosResponse) pair.first;

                        MainMenuActivity.this.hideProgressBarRunnable.run();
                        MainMenuActivity.this.sitNGoDialog.showTournaments();
                    } else {
                        MainMenuActivity.this.hideProgressBarRunnable.run();

                        if (pair.first == null) {
                            MainMenuActivity.this.showNetworkErrorDialogRunnable.run();
                        } else {
                            // The code is parsed, but no case is handled, so a non-success code
                            // only hides the progress bar.
                            PokerTournamentSitNGosResponse.PokerTournamentSitNGosResponseCode pokerTournamentSitNGosResponseCode = PokerTournamentSitNGosResponse.PokerTournamentSitNGosResponseCode.valueOf(((PokerTournamentSitNGosResponse) pair.first).code);
                            switch (pokerTournamentSitNGosResponseCode){

                            }
                        }
                    }
                }
            });
        }
    };



    /**
     * Joins a given table by id. It uses the cached table list when it holds at least one table,
     * and otherwise fetches the list first. The table's own game_server_id is passed as the server
     * id, with automatic sit-in off.
     */
    public class JoinTableRunnable implements Runnable {
        public int tableId;

        public JoinTableRunnable(int tableId) {
            this.tableId = tableId;
        }

        @Override
        public void run() {
            MainMenuActivity.this.retryRunnable = this;
            // A cached list that is null or empty triggers a fetch. The fetched list replaces the
            // cache only on success.
            if (PokerApplication.tablesResponse == null || PokerApplication.tablesResponse.tables.size() <= 0) {
                MainMenuActivity.this.runOnUiThread(showProgressBarRunnable);

                final Pair p = new GetTablesRequest(CommonApplication.getInstance().getMainResponse().access_code,
                        CommonApplication.getInstance().getGameServerResponse().id).call();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                if (p.first != null && TablesResponse.TablesResponseCode.valueOf(((TablesResponse) p.first).code) == TablesResponse.TablesResponseCode.SUCCESS) {
                    PokerApplication.tablesResponse = (TablesResponse) p.first;

                    // Like the other loaders, this branch handles the result on the UI thread.
                    hideProgressBarRunnable.run();
                    TableResponse tableResponse = null;
                    // Linear search by id. The first match wins, and no match leaves tableResponse
                    // null.
                    for (TableResponse table : PokerApplication.tablesResponse.tables) {
                        if (table.id == tableId) {
                            tableResponse = table;
                            break;
                        }
                    }

                    if (tableResponse != null) {
                        BetSizeCalculator.joinTable(MainMenuActivity.this,CommonApplication.getInstance().getGameServerResponse().ip,
                                        CommonApplication.getInstance().getGameServerResponse().port,
                                        tableId,
                                        tableResponse.game_server_id, false
                        );
                    } else {
                        // An id missing from the list is logged, and no join or dialog follows.
                        Logger.error("MainMenuActivity", "GetTablesAndJoinRunnable could not match id, can't join table, aborting");
                    }
                } else {
                    hideProgressBarRunnable.run();
                    if (p.first == null) {
                        showNetworkErrorDialogRunnable.run();
                    } else {
                        TablesResponse.TablesResponseCode q = TablesResponse.TablesResponseCode.valueOf(((TablesResponse) p.first).code);
                        switch (q) {
                            case GENERAL_USER_IS_NOT_FOUND:
                                generalUserIsNotFound();
                                break;
                        }
                    }
                }
                    }
                });
            } else {
                // Cached path. The lookup and join run on the thread that runs this runnable, with
                // no progress bar and no runOnUiThread.
                TableResponse tableResponse = null;
                for (TableResponse table : PokerApplication.tablesResponse.tables) {
                    if (table.id == tableId) {
                        tableResponse = table;
                        break;
                    }
                }

                if (tableResponse != null) {
                    BetSizeCalculator.joinTable(MainMenuActivity.this, CommonApplication.getInstance().getGameServerResponse().ip,
                            CommonApplication.getInstance().getGameServerResponse().port,
                            tableId,
                            tableResponse.game_server_id, false
                    );
                } else {
                    Logger.error("MainMenuActivity", "GetTablesAndJoinRunnable could not match id, can't join table, aborting");
                }
            }

        }
    }

    @Override
    public void handleJoinFriendOnSpecificTable(int tableId) {
        // Friend joins go through JoinTableRunnable on the executor, so the cached table list is
        // consulted or refreshed first.
        executor.submit(new JoinTableRunnable(tableId));
    }


    /**
     * Runs the base handling first, then turns the JSON response into OnlineUser entries for the
     * friends panel.
     */
    @Override
    public void handleOnlineUsers(String response) {
        super.handleOnlineUsers(response);

        List<OnlineUser> onlineUsers = new ArrayList<>();

        // Parsed with the application's shared Gson instance into OnlineFriendsResponse.
        OnlineFriendsResponse friendsResponse = CommonApplication.getGson().fromJson(response, OnlineFriendsResponse.class);
        List<OnlineFriends> friends = friendsResponse.onlineFriends;

        // A null friends list leaves onlineUsers empty, and the panel is still updated with that
        // empty list.
        if (friends != null) {
            for (OnlineFriends friend : friends) {
                OnlineUser onlineUser = new OnlineUser();

                onlineUser.setId(friend.onlineUserResponse.id);
                // The in-app name is shown when present, and fname is the fallback.
                onlineUser.setShowName(friend.onlineUserResponse.inapp_name != null ? friend.onlineUserResponse.inapp_name : friend.onlineUserResponse.fname);
                onlineUser.setGame_server_id(friend.onlineUserInfoResponse.game_server_id);
                onlineUser.setTable_id(friend.onlineUserInfoResponse.table_id);
                // smallBet and bigBet become the user's min and max bet.
                onlineUser.setMinBet(friend.onlineUserInfoResponse.smallBet);
                onlineUser.setMaxBet(friend.onlineUserInfoResponse.bigBet);

                onlineUsers.add(onlineUser);
            }
        }



        if (onlineFriendsPanel != null) {
            onlineFriendsPanel.update(onlineUsers);
            // The click listener is set again on every update. A click joins the friend's table
            // directly through joinFriendAtTable.
            onlineFriendsPanel.setOnlineFriendsPanelInterface(new OnlineFriendsPanelListener() {
                @Override
                public void onUserClicked(OnlineUser onlineUser) {
                    MainMenuActivity.this.joinFriendAtTable(onlineUser);
                }
            });
        }

    }

    /**
     * Builds a mail intent. The subject carries the user id, version name and number, game and sub
     * ids, platform id, OS version and device model, and the recipient comes from the login
     * response.
     */
    @Override
    public void SendFeedback() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setType("text/html");
        intent.putExtra(Intent.EXTRA_SUBJECT, CommonApplication.getInstance().getString(R.string.app_name) +
                " - Id: " + CommonApplication.getInstance().getMainResponse().general_uid +
                " - Version Name: " + Constants.GAME_VERSION_NAME + " - Version Number: " + Constants.GAME_VERSION_NUMBER + " - Game Id: " + Constants.GAME_ID.getId() + " - Game Sub Id: " + Constants.GAME_SUB_ID.getId() + " - Platform Id: " + Constants.PLATFORM.getId() + " - Android Ver: " +
                Constants.OS_VERSION + " - Device: " + Constants.DEVICE_MODEL);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{CommonApplication.getInstance().getLoginResponse().feedbackEmail});
        try {
            // When no app can handle ACTION_SEND, the ActivityNotFoundException is caught and
            // nothing else happens.
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {

        }
    }

    @Override
    public void handleOpenSpecificSupportDialog() {
        super.handleOpenSpecificSupportDialog();
    }



    @Override
    public void handlePopup(int popupId) {
        super.handlePopup(popupId);
        // Only PLAY_LIVE and POKER_PLAY_LIVE_OMAHA act here. Other popups get only the base
        // handling above.
        Popup popup = Popup.fromId(popupId);

        switch (popup) {
            case PLAY_LIVE:
                runOnUiThread(playLiveRunnable);
                break;
            case POKER_PLAY_LIVE_OMAHA:
                runOnUiThread(playOmahaRunnable);
                break;
        }
    }

    @Override
    public boolean isEligibleToShowSpecialLeaveDialog() {
        // Returns false when not logged in. Otherwise it returns true only when level plus
        // progress is exactly 0.0, for example level 0 with progress 0.
        if (!CommonApplication.isLoggedIn()) {
            return false;
        }

        return CommonApplication.getInstance().getMainResponse().level +
                CommonApplication.getInstance().getMainResponse().progress == 0.0f;
    }

    /**
     * Same check as playLiveRunnable, run on the calling thread, and always for a Texas table.
     */
    @Override
    public void Play() {
        if (CommonApplication.isReadyForOnline()) {
            executor.submit(new PlayRunnable(false));
        } else {
            this.retryRunnable = getProfileDetailsRunnable;
            networkConnectionProblemsDialog.show();
        }
    }

    public void joinFriendAtTable(OnlineUser onlineUser) {
        // The friend's server is looked up by id. Join uses that server's host and port with
        // automatic sit-in on.
        GameServerResponse gameServerResponse = CommonApplication.getInstance().getGameServerResponseById(onlineUser.game_server_id);
        if (gameServerResponse != null) {
            BetSizeCalculator.joinTable( this,gameServerResponse.ip, gameServerResponse.port, onlineUser.table_id, onlineUser.game_server_id, true);
        } else {
            // A missing server is reported only as a toast on debug builds. Release builds do
            // nothing.
            if (CommonApplication.getInstance().debugBuild) {
                CommonApplication.getInstance().showToast("Error, gameServerResponse is null", false);
            }
        }
    }

    /**
     * Tournaments join through the secondary game server, not the one used for cash tables.
     */
    public final void joinSitNGoTable(PokerTournamentSitNGoResponse tournament) {
        BetSizeCalculator.joinTournament(this,
                CommonApplication.getInstance().getSecondaryGameServerResponse().ip,
                CommonApplication.getInstance().getSecondaryGameServerResponse().port,
                tournament.id, CommonApplication.getInstance().getSecondaryGameServerResponse().id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Two buttons in order: cancel with the black layout, then buy chips with the green
        // layout.
        notEnoughChipsDialog = new GeneralDialog(this, R.string.not_enough_chips_title, R.string.not_enough_chips_description_without_earn_chips,
                new int[]{R.layout.general_dialog_black_button, R.layout.general_dialog_green_button},
                new int[]{R.string.cancel, R.string.buy_chips}
        );
        notEnoughChipsDialog.setOnButtonClickListener(new GeneralDialogListener() {
            @Override
            public void onButtonClick(int buttonId) {
                notEnoughChipsDialog.dismiss();
                // buttonId 1 matches the second entries, buy chips, and starts a chips purchase on
                // the executor. Any other button only dismisses.
                if (buttonId == 1) {
                    executor.submit(new BuyVirtualGoodRunnable(VirtualGoodType.CHIPS));
                }
            }
        });

        sitNGoDialog = new SitNGoDialog(this);
        sitNGoDialog.setListener(new SitNGoDialogListener() {
            @Override
            public void onTournamentSelected(PokerTournamentSitNGoResponse tournament) {
                sitNGoDialog.dismiss();
                joinSitNGoTable(tournament);
            }
        });

        allSeatsFullDialog = new GeneralDialog(this, R.string.sorry, R.string.all_seats_full,
                new int[]{R.layout.general_dialog_green_button},
                new int[]{R.string.ok});
        allSeatsFullDialog.setOnButtonClickListener(new GeneralDialogListener() {
            @Override
            public void onButtonClick(int buttonId) {
                allSeatsFullDialog.dismiss();
                // Reopens the explore-tables list that onAllSeatsFull dismissed.
                // exploreTablesDialog is set by then, since only that dialog's listener shows this
                // one.
                exploreTablesDialog.show();

            }
        });

        // Runs sitNGosRunnable directly on the click thread, with no double-click guard, unlike
        // the game buttons.
        findViewById(R.id.mm_sit_n_go).setOnClickListener(view -> sitNGosRunnable.run());

        final LinearLayout buttonsLayout = (LinearLayout) findViewById(R.id.mm_game_buttons);

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // All three buttons are inflated from the same layout without a parent. The selector
        // background set below is what tells them apart.
        playButton = (FrameLayout) inflater.inflate(R.layout.main_menu_button_layout, null);
        omahaPlayButton = (FrameLayout) inflater.inflate(R.layout.main_menu_button_layout, null);
        exploreTablesButton = (FrameLayout) inflater.inflate(R.layout.main_menu_button_layout, null);

        playButton.setOnClickListener(buttonClickListener);
        omahaPlayButton.setOnClickListener(buttonClickListener);
        exploreTablesButton.setOnClickListener(buttonClickListener);

        playButton.setBackgroundResource(R.drawable.main_menu_poker_texas_play_selector);
        omahaPlayButton.setBackgroundResource(R.drawable.main_menu_poker_omaha_play_selector);
        exploreTablesButton.setBackgroundResource(R.drawable.main_menu_explore_tables_selector);

        // Each button's mm_indicator child is removed.
        playButton.removeView(playButton.findViewById(R.id.mm_indicator));
        omahaPlayButton.removeView(omahaPlayButton.findViewById(R.id.mm_indicator));
        exploreTablesButton.removeView(exploreTablesButton.findViewById(R.id.mm_indicator));

        // button size follows the screen height, smaller on narrow aspect ratios
        LinearLayout.LayoutParams paramsPlayButton = new LinearLayout.LayoutParams((int) (Constants.DEVICE_SCREEN_HEIGHT * 0.44f * 0.9f), (int) (Constants.DEVICE_SCREEN_HEIGHT * 0.44f));
        LinearLayout.LayoutParams paramsOmahaButton = new LinearLayout.LayoutParams((int) (Constants.DEVICE_SCREEN_HEIGHT * 0.44f * 0.9f), (int) (Constants.DEVICE_SCREEN_HEIGHT * 0.44f));
        LinearLayout.LayoutParams paramsExploreTablesButton = new LinearLayout.LayoutParams((int) (Constants.DEVICE_SCREEN_HEIGHT * 0.44f * 0.9f), (int) (Constants.DEVICE_SCREEN_HEIGHT * 0.44f));
        float ratio = (float) Constants.DEVICE_SCREEN_WIDTH / (float) Constants.DEVICE_SCREEN_HEIGHT;
        // At ratio 1.4 or less, for example 1440x1080 (1.33), height drops to 1080*0.33 = 356 and
        // width to 320.
        if (ratio <= 1.4f) {
            paramsPlayButton = new LinearLayout.LayoutParams((int) (Constants.DEVICE_SCREEN_HEIGHT * 0.33f * 0.9f), (int) (Constants.DEVICE_SCREEN_HEIGHT * 0.33f));
            paramsOmahaButton = new LinearLayout.LayoutParams((int) (Constants.DEVICE_SCREEN_HEIGHT * 0.33f * 0.9f), (int) (Constants.DEVICE_SCREEN_HEIGHT * 0.33f));
            paramsExploreTablesButton = new LinearLayout.LayoutParams((int) (Constants.DEVICE_SCREEN_HEIGHT * 0.33f * 0.9f), (int) (Constants.DEVICE_SCREEN_HEIGHT * 0.33f));
        }

        buttonsLayout.addView(playButton, paramsPlayButton);
        buttonsLayout.addView(omahaPlayButton, paramsOmahaButton);
        buttonsLayout.addView(exploreTablesButton, paramsExploreTablesButton);

        // Starts fully transparent. After layout it fades to opaque over 667 ms, following a 333
        // ms delay, with a sine-out ease.
        buttonsLayout.setAlpha(0);
        Utilities.runAfterLayout(buttonsLayout, new Runnable() {
            @Override
            public void run() {
                ObjectAnimator animator = ObjectAnimator.ofFloat(buttonsLayout, "alpha", 1.0f).setDuration(667);
                animator.setInterpolator(new EasingInterpolator(Ease.SINE_OUT));
                animator.setStartDelay(333);
                animator.start();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // One-shot toast. The flag is cleared after showing, so it appears once per setting of
        // PokerApplication.showChipsInPlayToast.
        if (PokerApplication.showChipsInPlayToast) {
            CommonApplication.getInstance().showToast(getString(R.string.chips_in_play_content), true);
            PokerApplication.showChipsInPlayToast = false;
        }
    }

    /**
     * On failure the Texas and Omaha buttons are disabled, dimmed to half alpha and lose their
     * click listener. The explore-tables button is left unchanged.
     */
    @Override
    public void resourcesLoadStatus(boolean successful) {
        playButton.setEnabled(successful);
        playButton.setAlpha(successful ? 1.0f : 0.5f);
        playButton.setOnClickListener(successful ? buttonClickListener : null);

        omahaPlayButton.setEnabled(successful);
        omahaPlayButton.setAlpha(successful ? 1.0f : 0.5f);
        omahaPlayButton.setOnClickListener(successful ? buttonClickListener : null);

        Logger.info("MainMenuActivity", "Resources Loaded: " + successful);
    }

    @Override
    public void specificPlayBtnTutorial() {
        // Points the tutorial at the Texas play button, using playLiveRunnable as its action.
        super.showTutorial(playButton, Popup.PLAY_LIVE_TUTORIAL.getId(), playLiveRunnable);
    }

}
