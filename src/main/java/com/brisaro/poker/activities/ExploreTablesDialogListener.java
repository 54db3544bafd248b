/*
 * Reacts to choices made in the explore-tables dialog: a join request goes to
 * BetSizeCalculator.joinTable with the current game server's address, and the two refusal cases
 * swap that dialog for a matching message dialog owned by the loader's activity.
 */
package com.brisaro.poker.activities;

import com.brisaro.common.CommonApplication;

import unnamed.BetSizeCalculator;
import unnamed.ExploreTablesListener;

public class ExploreTablesDialogListener implements ExploreTablesListener {

    /**
     * Gives access to the activity, whose dialogs these callbacks open and close.
     */
    public final ExploreTablesLoader loader;


    public ExploreTablesDialogListener(ExploreTablesLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onJoinTable(long tableId, int gameServerId, boolean sitInAutomatically) {
         // Takes the host and port from the current game server response, while the table id and
         // server id come from the dialog's callback.
         BetSizeCalculator.joinTable(loader.activity, CommonApplication.getInstance().getGameServerResponse().ip, CommonApplication.getInstance().getGameServerResponse().port, tableId, gameServerId, sitInAutomatically);

    }

    @Override
    public void onAllSeatsFull() {
        // The list dialog is closed first. The OK button of allSeatsFullDialog reopens it.
        loader.activity.exploreTablesDialog.dismiss();
        loader.activity.allSeatsFullDialog.show();
    }

    @Override
    public void onNotEnoughChips() {
        loader.activity.exploreTablesDialog.dismiss();
        loader.activity.notEnoughChipsDialog.show();
    }


}
