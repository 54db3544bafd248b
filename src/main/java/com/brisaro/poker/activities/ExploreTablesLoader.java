/*
 * Loads the table list and opens a fresh explore-tables dialog from the result. run() records
 * itself as the activity's retry action, shows the progress bar on the UI thread, and makes the
 * GetTablesRequest on the thread that calls it. It then hands the returned Pair to onTablesLoaded
 * on the UI thread. A successful result is cached in PokerApplication.tablesResponse before the
 * dialog is built, and any earlier dialog is dismissed so that only one instance stays attached to
 * the activity.
 */
package com.brisaro.poker.activities;

import android.util.Pair;

import com.brisaro.common.CommonApplication;
import com.brisaro.poker.PokerApplication;
import com.brisaro.poker.dialogs.ExploreTablesDialog;
import com.brisaro.poker.responses.TablesResponse;

import unnamed.GetTablesRequest;

public class ExploreTablesLoader implements Runnable {

    public final MainMenuActivity activity;

    public ExploreTablesLoader(MainMenuActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        // Setting this first means a retry from the activity's error handling repeats this same
        // load.
        activity.retryRunnable = this;
        activity.runOnUiThread(activity.showProgressBarRunnable);
        // pair.first holds the parsed TablesResponse. A null first is treated as a network failure
        // below.
        final Pair pair = new GetTablesRequest(CommonApplication.getInstance().getMainResponse().access_code, CommonApplication.getInstance().getGameServerResponse().id).call();
        activity.runOnUiThread(() -> onTablesLoaded(pair));
    }

    /**
     * Runs on the UI thread. It does nothing once the activity is finishing, so no dialog is shown
     * on a closing screen.
     */
    private void onTablesLoaded(Pair pair) {
        if (activity.isFinishing()) {
            return;
        }
        // Success needs both a non-null response and a SUCCESS code. Every other outcome hides the
        // progress bar in the else branch.
        if (pair.first != null && TablesResponse.TablesResponseCode.valueOf(((TablesResponse) pair.first).code) == TablesResponse.TablesResponseCode.SUCCESS) {
            // Cached before the dialog is built.
            PokerApplication.tablesResponse = (TablesResponse) pair.first;
            activity.hideProgressBarRunnable.run();
            if (activity.exploreTablesDialog != null) {
                activity.exploreTablesDialog.dismiss();
            }
            // A new dialog is built on each successful load and given a listener that routes join
            // and refusal callbacks back through this loader's activity.
            activity.exploreTablesDialog = new ExploreTablesDialog(activity);
            activity.exploreTablesDialog.addListener(new ExploreTablesDialogListener(this));
            activity.exploreTablesDialog.show();
        } else {
            activity.hideProgressBarRunnable.run();

            if (pair.first == null) {
                activity.showNetworkErrorDialogRunnable.run();
            } else {
                // Only GENERAL_USER_IS_NOT_FOUND has a handler here. Other failure codes just hide
                // the progress bar and show nothing.
                TablesResponse.TablesResponseCode q = TablesResponse.TablesResponseCode.valueOf(((TablesResponse) pair.first).code);
                switch (q) {
                    case GENERAL_USER_IS_NOT_FOUND:
                        activity.generalUserIsNotFound();
                        break;
                }
            }
        }
    }

}
