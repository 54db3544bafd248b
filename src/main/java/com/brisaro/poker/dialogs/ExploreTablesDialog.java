/*
 * Shows the poker tables held in PokerApplication.tablesResponse, grouped by game type and then by
 * betting rule, and reports the table the player picks to every registered ExploreTablesListener.
 * onCreate binds the views, builds the groups and opens the Texas tab. Each tab calls
 * selectGameType, which puts the tab's list into the adapter, regroups its tables by stake for the
 * seek bar and sorts them by players. A table is chosen by tapping a list row, by Play Now on the
 * stake picked in the buy-in panel, or by findMeSeat's automatic pick. Each path leaves
 * selectedTable and autosit set before notifyTableSelected reads them.
 */
package com.brisaro.poker.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.SeekBar;

import com.brisaro.common.CommonApplication;
import com.brisaro.common.dialogs.BaseDialog;
import com.brisaro.common.views.MyButton;
import com.brisaro.common.views.MyTextView;
import com.brisaro.poker.PokerApplication;
import com.brisaro.poker.R;
import com.brisaro.poker.responses.TableResponse_1;
import com.brisaro.poker.responses.TablesResponse_1;
import com.brisaro.poker.responses.enumerations.BettingRule;
import com.brisaro.poker.responses.enumerations.GameType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import unnamed.ExploreTablesListener;
import unnamed.MoneyFormatter;
import unnamed.TablesAdapter;

/**
 * Every view field stays null until onCreate calls __bindViews, so no method that touches a view
 * may run before the dialog is created.
 */
public class ExploreTablesDialog extends BaseDialog {

    /**
     * Column and direction of the list sort; sortBy keeps the last one applied so that a header
     * tap can flip it.
     */
    @SuppressWarnings("WeakerAccess")
    public enum EnumSortBy {
        TABLE_ASC,
        TABLE_DESC,
        PLAYERS_ASC,
        PLAYERS_DESC,
        BLINDS_ASC,
        BLINDS_DESC,
        BUY_IN_ASC,
        BUY_IN_DESC,
    }

    public ViewGroup tablesContainer;
    public FrameLayout buyInContainer;
    public MyTextView tabTexas;
    public MyTextView tabOmahaHi;
    public MyTextView tabOmahaHiLo;
    public MyTextView headerTable;
    public MyTextView headerPlayers;
    public MyTextView headerBlinds;
    public MyTextView headerMinMax;
    public MyTextView blindsValue;
    public MyTextView minMaxBuyInValue;
    public SeekBar stakeSeekBar;
    public CheckBox autositCheckBox;
    public MyTextView notEnoughChipsLabel;
    public MyButton playNowButton;
    public MyTextView buyInTitle;
    public ListView tablesList;

    /**
     * Picks which table of a stake group selectStake offers, so the same stake can yield a
     * different table on each pick.
     */
    public Random random = new Random();
    /**
     * List for the current game type and betting rule, taken straight from tablesByGameType;
     * sortTables reorders it in place, so the order inside that map changes too. Null when that
     * combination has no tables.
     */
    public List<TableResponse_1> tables;
    /**
     * Table sent by notifyTableSelected; set by selectStake, a list tap or findMeSeat, and cleared
     * when selectGameType finds no tables.
     */
    public TableResponse_1 selectedTable;
    /**
     * Seat-me flag sent with the selection; the check box writes it, a list tap forces false and
     * findMeSeat forces true.
     */
    public boolean autosit;

    /**
     * Maps GameType to a HashMap of BettingRule to table list; built once by groupTables in
     * onCreate.
     */
    public HashMap tablesByGameType;
    /**
     * Maps a Pair of small blind and minimum buy-in to the tables sharing both; rebuilt on every
     * selectGameType.
     */
    public HashMap tablesByStakes;
    /**
     * Keys of tablesByStakes sorted by small blind, then by minimum buy-in; a seek bar position is
     * an index into this list.
     */
    public ArrayList<Pair<Long, Long>> tableKeys;

    public EnumSortBy  sortBy;
    public GameType    gameType;

    public TablesAdapter adapter;

    /**
     * A HashSet, so adding the same listener twice keeps one entry, and listeners are called in no
     * fixed order.
     */
    public Set<ExploreTablesListener> listeners = new HashSet<ExploreTablesListener>();

    public Comparator<TableResponse_1> byTableAsc = new Comparator<TableResponse_1>() {
        @Override
        public int compare(TableResponse_1 lhs, TableResponse_1 rhs) {
            return Long.valueOf(lhs.id).compareTo(rhs.id);
        }
    };

    public Comparator<TableResponse_1> byTableDesc = new Comparator<TableResponse_1>() {
        @Override
        public int compare(TableResponse_1 lhs, TableResponse_1 rhs) {
            return Long.valueOf(rhs.id).compareTo(lhs.id);
        }
    };

    /**
     * Orders by seatsToRank, so tables with three players come first and empty ones come late;
     * equal ranks fall back to the lower minimum buy-in.
     */
    public Comparator<TableResponse_1> byPlayersAsc = new Comparator<TableResponse_1>() {
        @Override
        public int compare(TableResponse_1 lhs, TableResponse_1 rhs) {
            int left    = seatsToRank(lhs);
            int right   = seatsToRank(rhs);

            int cmp     = Integer.valueOf(left).compareTo(right);

            if (cmp == 0) {
                cmp = byBuyInAsc.compare(lhs, rhs);
            }

            return cmp;
        }
    };

    /**
     * Reverses the rank order, but ties still fall back to ascending minimum buy-in, not
     * descending.
     */
    public Comparator<TableResponse_1> byPlayersDesc = new Comparator<TableResponse_1>() {
        @Override
        public int compare(TableResponse_1 lhs, TableResponse_1 rhs) {
            int left    = seatsToRank(lhs);
            int right   = seatsToRank(rhs);

            int cmp     = Integer.valueOf(right).compareTo(left);

            if (cmp == 0) {
                cmp = byBuyInAsc.compare(lhs, rhs);
            }

            return cmp;
        }
    };

    public Comparator<TableResponse_1> byBlindsAsc = new Comparator<TableResponse_1>() {
        @Override
        public int compare(TableResponse_1 lhs, TableResponse_1 rhs) {
            return Long.valueOf(lhs.smallBlindBet).compareTo(rhs.smallBlindBet);
        }
    };

    public Comparator<TableResponse_1> byBlindsDesc = new Comparator<TableResponse_1>() {
        @Override
        public int compare(TableResponse_1 lhs, TableResponse_1 rhs) {
            return Long.valueOf(rhs.smallBlindBet).compareTo(lhs.smallBlindBet);
        }
    };

    public Comparator<TableResponse_1> byBuyInAsc = new Comparator<TableResponse_1>() {
        @Override
        public int compare(TableResponse_1 lhs, TableResponse_1 rhs) {
            // Minimum buy-in is the big blind times the minimum multiple; for example, 40 times a
            // big blind of 50 gives 2000.
            long left   = lhs.minimumBuyInTimesBigBlind * lhs.bigBlindBet;
            long right  = rhs.minimumBuyInTimesBigBlind * rhs.bigBlindBet;

            return Long.valueOf(left).compareTo(right);
        }
    };

    public Comparator<TableResponse_1> byBuyInDesc = new Comparator<TableResponse_1>() {
        @Override
        public int compare(TableResponse_1 lhs, TableResponse_1 rhs) {
            long left   = lhs.minimumBuyInTimesBigBlind * lhs.bigBlindBet;
            long right  = rhs.minimumBuyInTimesBigBlind * rhs.bigBlindBet;

            return Long.valueOf(right).compareTo(left);
        }
    };

    public ExploreTablesDialog(Context context) {
        super(context, R.layout.explore_tables_dialog_layout);
    }

    @SuppressWarnings("WeakerAccess")
    public void addListener(ExploreTablesListener l) {
        listeners.add(l);
    }

    private void onCloseBuyInClicked(View view) {
        showTablesView();
    }

    @SuppressWarnings({"WeakerAccess", "unused"})
    public void showTablesView() {
        // Returns from the buy-in panel to the list; only one of the two containers is visible at
        // a time.
        tablesContainer.setVisibility(View.VISIBLE);
        buyInContainer.setVisibility(View.GONE);
    }

    @SuppressWarnings({"WeakerAccess", "unused"})
    public void showBuyInView() {
        // The title names the current tab; if gameType matches none of the three branches, the
        // previous title stays.
        if (gameType == GameType.TEXAS) {
            buyInTitle.setText(wContext.getString(R.string.filter_tables) + " - " + wContext.getString(R.string.texas_select_table_dialog));
        } else if (gameType == GameType.OMAHA_HIGH) {
            buyInTitle.setText(wContext.getString(R.string.filter_tables) + " - " + wContext.getString(R.string.omaha_hi_select_table_dialog));
        } else if (gameType == GameType.OMAHA_HIGH_LOW) {
            buyInTitle.setText(wContext.getString(R.string.filter_tables) + " - " + wContext.getString(R.string.omaha_hi_lo_select_table_dialog));
        }

        tablesContainer.setVisibility(View.GONE);
        buyInContainer.setVisibility(View.VISIBLE);
    }

    @SuppressWarnings("WeakerAccess")
    public void closeDialog() {
        // notifyTableSelected dereferences selectedTable, so it must be non-null here; Play Now is
        // enabled only by selectStake after it has set one.
        hide();
        notifyTableSelected();
    }

    @SuppressWarnings("WeakerAccess")
    public void setAutositChecked(CompoundButton compoundButton, boolean isChecked) {
        // Only the Play Now path sends this value as it stands; list taps and findMeSeat overwrite
        // autosit before notifying.
        autosit = isChecked;
    }

    /**
     * Looks only at the current tab's tables. A table is affordable when its minimum buy-in is at
     * most the player's chips. Among affordable tables with a free seat, tables that already have
     * players win over empty ones, and pickHighestBlinds takes the largest small blind of the
     * winning group. Example: with 5000 chips, table A (minimum 2000, 3 of 6 seated, blind 10)
     * beats table B (minimum 4000, 0 of 6 seated, blind 50), because a seated table wins first.
     */
    @SuppressWarnings("WeakerAccess")
    public void findMeSeat() {
        List<TableResponse_1> seated    = new ArrayList<TableResponse_1>();
        List<TableResponse_1> noSeated  = new ArrayList<TableResponse_1>();
        // Set by any affordable table even when it is full, so if every affordable table is full
        // the no-tables path runs rather than not-enough-chips.
        boolean toSit = false;

        for (TableResponse_1 table : tables) {
            // Chips come from the application's main response and are compared with the minimum
            // buy-in of each table.
            if ((table.minimumBuyInTimesBigBlind * table.bigBlindBet  ) <= CommonApplication.getInstance().getMainResponse().chips) {
                if (table.seatsPlaying < table.seats) {
                    if (table.seatsPlaying > 0) {
                        seated.add(table);
                    }
                    else {
                        noSeated.add(table);
                    }
                }
                toSit = true;
            }
        }
        // The dialog hides only when a table is found; both failure paths leave it open and only
        // notify.
        if (toSit) {
            if (!seated.isEmpty()) {
                hide();

                autosit         = true;
                selectedTable   = pickHighestBlinds(seated);

                notifyTableSelected();
            }
            else if (!noSeated.isEmpty()) {
                hide();

                autosit         = true;
                selectedTable   = pickHighestBlinds(noSeated);

                notifyTableSelected();
            } else { //There is no tables free to seat
                notifyNoTablesAvailable();
            }
        } else { // Not enough chips
            notifyNotEnoughChips();
        }
    }

    @SuppressWarnings("unused")
    private void onPlayNowClicked(View view) {
        closeDialog();
    }

    @SuppressWarnings("unused")
    public void selectTexas() {
        // Texas is paired with no-limit only, so Texas tables under other betting rules never
        // reach this tab.
        selectGameType(GameType.TEXAS, BettingRule.NO_LIMIT, tablesByGameType);

        // The highlight changes after selectGameType, and exactly one tab ends up selected.
        tabTexas.setSelected(true);
        tabOmahaHi.setSelected(false);
        tabOmahaHiLo.setSelected(false);
    }

    @SuppressWarnings("WeakerAccess")
    public void selectOmahaHi() {
        // Both Omaha tabs read pot-limit tables only.
        selectGameType(GameType.OMAHA_HIGH, BettingRule.POT_LIMIT, tablesByGameType);

        tabTexas.setSelected(false);
        tabOmahaHi.setSelected(true);
        tabOmahaHiLo.setSelected(false);
    }

    @SuppressWarnings("WeakerAccess")
    public void selectOmahaHiLo() {
        selectGameType(GameType.OMAHA_HIGH_LOW, BettingRule.POT_LIMIT, tablesByGameType);

        tabTexas.setSelected(false);
        tabOmahaHi.setSelected(false);
        tabOmahaHiLo.setSelected(true);
    }

    public final void notifyNoTablesAvailable() {
        for (ExploreTablesListener l : listeners) {
            l.onNoTablesAvailable();
        }
    }

    public final void notifyNotEnoughChips() {
        for (ExploreTablesListener l : listeners) {
            l.onNotEnoughChips();
        }
    }

    /**
     * Every listener gets the same table id, game server id and autosit value; selectedTable must
     * be non-null.
     */
    public final void notifyTableSelected() {
        for (ExploreTablesListener l : listeners) {
            l.onTableSelected(selectedTable.id, selectedTable.game_server_id, autosit);
        }
    }

    /**
     * Sorts the given list in place by small blind, ascending, and returns its last element, so
     * the caller's list order changes. Because Collections.sort is stable, among equal blinds the
     * one latest in the input wins. An empty list gives null.
     */
    public final TableResponse_1 pickHighestBlinds(List<TableResponse_1> l) {
        Collections.sort(l, new Comparator<TableResponse_1>() {
            @Override
            public int compare(TableResponse_1 lhs, TableResponse_1 rhs) {
                Long left  = new Long(lhs.smallBlindBet);
                Long right = new Long(rhs.smallBlindBet);

                return left.compareTo(right);
            }
        });

        return l.size() > 0 ? l.get(l.size() - 1) : null;
    }

    /**
     * Shows the stake at seek bar index idx: it takes the tables sharing that small blind and
     * minimum buy-in, picks one at random and fills the blinds and buy-in texts. An index past the
     * end returns early and leaves the current selection and texts as they are.
     */
    public final void selectStake(int idx) {
        if (idx >= tableKeys.size()) {
            return;
        }
        List<TableResponse_1> item = (List<TableResponse_1>) tablesByStakes.get(tableKeys.get(idx));
        // A group is never empty, because a key is put only together with a list that then gets a
        // table, so nextInt always gets a positive bound.
        selectedTable = item.get(random.nextInt(item.size()));

        blindsValue.setText(MoneyFormatter.format(selectedTable.smallBlindBet) + "/" + MoneyFormatter.format(selectedTable.bigBlindBet));
        // Example: a big blind of 100 with multiples 20 and 100 shows a minimum of 2000 and a
        // maximum of 10000.
        minMaxBuyInValue.setText(MoneyFormatter.format(selectedTable.minimumBuyInTimesBigBlind * selectedTable.bigBlindBet) + "/" + MoneyFormatter.format(selectedTable.maximumBuyInTimesBigBlind * selectedTable.bigBlindBet));

        // Play Now is enabled only when chips reach the minimum buy-in. The label uses INVISIBLE
        // rather than GONE, so it keeps its space in the layout.
        boolean notEnoughChips = CommonApplication.getInstance().getMainResponse().chips < (selectedTable.minimumBuyInTimesBigBlind * selectedTable.bigBlindBet);

        notEnoughChipsLabel.setVisibility(notEnoughChips ? View.VISIBLE : View.INVISIBLE);
        playNowButton.setEnabled(!notEnoughChips);
    }

    /**
     * Shows the tables for game type g under betting rule b and rebuilds the stake groups.
     * A missing game type or betting rule yields a null list, which ends the method after the
     * groups are cleared and Play Now is disabled.
     */
    public final void selectGameType(GameType g, BettingRule b, HashMap gameTypes) {
        this.gameType = g;

        HashMap<BettingRule, List<TableResponse_1>> byRule = (HashMap<BettingRule, List<TableResponse_1>>) gameTypes.get(g);
        tables = byRule != null ? byRule.get(b) : null;
        // The adapter receives the list, null included, before the null check below.
        adapter.setTables(tables, true);

        //Group tables by stake
        tablesByStakes.clear();

        // Stake groups were cleared just above, before this check, so the previous tab's stakes
        // never carry over even when the new tab has no tables. The seek bar is left untouched on
        // this path.
        if (tables == null) {
            tableKeys = new ArrayList<Pair<Long, Long>>();
            selectedTable = null;
            playNowButton.setEnabled(false);
            return;
        }

        for(TableResponse_1 table : tables) {
            // Pair compares by both values, so tables with the same small blind and minimum buy-in
            // share one key; for example, blinds 50/100 with a multiple of 20 give the key (50,
            // 2000).
            Pair<Long, Long> stake = new Pair<Long, Long>(table.smallBlindBet, (table. minimumBuyInTimesBigBlind * table.bigBlindBet));
            List<TableResponse_1> ts = (List<TableResponse_1>) tablesByStakes.get(stake);

            if (ts == null) {
                ts = new ArrayList<TableResponse_1>();
                tablesByStakes.put(stake, ts);
            }

            ts.add(table);
        }

        //Sort the stakes by small blind, then by minimum buy-in
        tableKeys = new ArrayList<Pair<Long, Long>>(tablesByStakes.keySet());

        Collections.sort(tableKeys, new Comparator<Pair<Long, Long>>() {
            @Override
            public int compare(Pair<Long, Long> lhs, Pair<Long, Long> rhs) {
                int cmp = Long.valueOf(lhs.first).compareTo(rhs.first);

                if (cmp == 0) {
                    cmp = Long.valueOf(lhs.second).compareTo(rhs.second);
                }

                return cmp;
            }
        });

        // tableKeys is replaced before the seek bar changes, because a progress callback from
        // setMax or setProgress calls selectStake, which reads it. The explicit selectStake below
        // covers the case where progress was already 0 and no callback fires.
        stakeSeekBar.setMax(tableKeys.size() - 1);
        stakeSeekBar.setProgress(0);

        selectStake(stakeSeekBar.getProgress());

        // Every game type change resets the list order to players ascending.
        sortTables(EnumSortBy.PLAYERS_ASC);
    }

    @SuppressWarnings("WeakerAccess")
    public static HashMap groupTables(TablesResponse_1 response) {
        HashMap res = new HashMap();

        for(TableResponse_1 table : response.tables) {
            HashMap byBettingRule = (HashMap) res.get(table.gameType);

            if (byBettingRule == null) {
                byBettingRule = new HashMap();
                res.put(table.gameType, byBettingRule);
            }


            List groupedTables = (List) byBettingRule.get(table.bettingRule);

            if (groupedTables == null) {
                groupedTables = new ArrayList();
                byBettingRule.put(table.bettingRule, groupedTables);
            }

            groupedTables.add(table);
        }

        return res;
    }

    /**
     * Turns the number of seated players into a sort rank: 3 players rank 0, then 2, 1, 4 and 5
     * players, with empty tables at 5. Any other count ranks as itself, so a 6-player table (rank
     * 6) sorts after an empty one.
     */
    public final int seatsToRank(TableResponse_1 t) {
        int result;

        switch(t.seatsPlaying) {
            case 0: result = 5; break;
            case 1: result = 2; break;
            case 2: result = 1; break;
            case 3: result = 0; break;
            case 4: result = 3; break;
            case 5: result = 4; break;
            default:
                result = t.seatsPlaying;
                break;
        }

        return result;
    }

    /**
     * Resets all four headers to plain text, then marks only the active column, with a down
     * triangle for ascending and an up triangle for descending. Sorts tables in place and notifies
     * the adapter. With no tables it returns before touching the headers or sortBy.
     */
    public final void sortTables(EnumSortBy order) {
        if (tables == null) {
            return;
        }

        headerTable.setText(R.string.table);
        headerPlayers.setText(R.string.players);
        headerBlinds.setText(R.string.blinds);
        headerMinMax.setText(R.string.minMax);

        switch (order) {
            case TABLE_ASC:
                headerTable.setText(wContext.getString(R.string.table) + " " + "\u25BC");
                Collections.sort(tables, byTableAsc);
                break;
            case TABLE_DESC:
                headerTable.setText(wContext.getString(R.string.table) + " " + "\u25B2");
                Collections.sort(tables, byTableDesc);
                break;
            case PLAYERS_ASC:
                headerPlayers.setText(wContext.getString(R.string.players) + " " + "\u25BC");
                Collections.sort(tables, byPlayersAsc);
                break;
            case PLAYERS_DESC:
                headerPlayers.setText(wContext.getString(R.string.players) + " " + "\u25B2");
                Collections.sort(tables, byPlayersDesc);
                break;
            case BLINDS_ASC:
                headerBlinds.setText(wContext.getString(R.string.blinds) + " " + "\u25BC");
                Collections.sort(tables, byBlindsAsc);
                break;
            case BLINDS_DESC:
                headerBlinds.setText(wContext.getString(R.string.blinds) + " " + "\u25B2");
                Collections.sort(tables, byBlindsDesc);
                break;
            case BUY_IN_ASC:
                headerMinMax.setText(wContext.getString(R.string.minMax) + " " + "\u25BC");
                Collections.sort(tables, byBuyInAsc);
                break;
            case BUY_IN_DESC:
                headerMinMax.setText(wContext.getString(R.string.minMax) + " " + "\u25B2");
                Collections.sort(tables, byBuyInDesc);
                break;
            default:
                //do nothing
        }

        adapter.notifyDataSetChanged();

        sortBy = order;
    }

    public void toggleTableSort() {
        // The first tap on a column, or a tap after any other order, sorts ascending; a tap while
        // that column is ascending sorts descending. The other three toggles follow the same rule.
        sortTables((sortBy == EnumSortBy.TABLE_ASC)
                ? EnumSortBy.TABLE_DESC
                : EnumSortBy.TABLE_ASC);
    }

    public void togglePlayersSort() {
        sortTables((sortBy == EnumSortBy.PLAYERS_ASC)
                ? EnumSortBy.PLAYERS_DESC
                : EnumSortBy.PLAYERS_ASC);
    }

    public void toggleBlindsSort() {
        sortTables((sortBy == EnumSortBy.BLINDS_ASC)
                ? EnumSortBy.BLINDS_DESC
                : EnumSortBy.BLINDS_ASC);
    }

    public void toggleBuyInSort() {
        sortTables((sortBy == EnumSortBy.BUY_IN_ASC)
                ? EnumSortBy.BUY_IN_DESC
                : EnumSortBy.BUY_IN_ASC);
    }

    public final void __bindClicks() {
        findViewById(R.id.exploreTablesPoker_tvTabTexas           ).setOnClickListener(view -> selectTexas());
        findViewById(R.id.exploreTablesPoker_tvTabOmahaHi         ).setOnClickListener(view -> selectOmahaHi());
        findViewById(R.id.exploreTablesPoker_tvTabOmahaHiLo       ).setOnClickListener(view -> selectOmahaHiLo());
        findViewById(R.id.exploreTablesPoker_tvHeaderTable        ).setOnClickListener(view -> toggleTableSort());
        findViewById(R.id.exploreTablesPoker_tvHeaderPlayers      ).setOnClickListener(view -> togglePlayersSort());
        findViewById(R.id.exploreTablesPoker_tvHeaderBlinds       ).setOnClickListener(view -> toggleBlindsSort());
        findViewById(R.id.exploreTablesPoker_tvHeaderMinMax       ).setOnClickListener(view -> toggleBuyInSort());
        // Filter Tables opens the buy-in panel, where the seek bar and Play Now live.
        findViewById(R.id.exploreTablesPoker_btnFilterTables      ).setOnClickListener(view -> showBuyInView());
        findViewById(R.id.exploreTablesPoker_btnFindMeSeat        ).setOnClickListener(view -> findMeSeat());
        findViewById(R.id.exploreTablesPoker_btnCloseBuyInDialog  ).setOnClickListener(view -> onCloseBuyInClicked(view));
        findViewById(R.id.exploreTablesPoker_btnPlayNow           ).setOnClickListener(view -> onPlayNowClicked(view));

        ((CheckBox) findViewById(R.id.exploreTablesPoker_chkAutosit)).setOnCheckedChangeListener((compoundButton, isChecked) -> onAutositChanged(compoundButton, isChecked));
    }

    public final void __bindViews() {
        tablesContainer         = (ViewGroup)     findViewById(R.id.exploreTablesPoker_Container_ExploreTablesDialog);
        buyInContainer          = (FrameLayout)   findViewById(R.id.exploreTablesPoker_Container_BuyInDialog);
        tabTexas                = (MyTextView)    findViewById(R.id.exploreTablesPoker_tvTabTexas);
        tabOmahaHi              = (MyTextView)    findViewById(R.id.exploreTablesPoker_tvTabOmahaHi);
        tabOmahaHiLo            = (MyTextView)    findViewById(R.id.exploreTablesPoker_tvTabOmahaHiLo);
        headerTable             = (MyTextView)    findViewById(R.id.exploreTablesPoker_tvHeaderTable);
        headerPlayers           = (MyTextView)    findViewById(R.id.exploreTablesPoker_tvHeaderPlayers);
        headerBlinds            = (MyTextView)    findViewById(R.id.exploreTablesPoker_tvHeaderBlinds);
        headerMinMax            = (MyTextView)    findViewById(R.id.exploreTablesPoker_tvHeaderMinMax);
        blindsValue             = (MyTextView)    findViewById(R.id.exploreTablesPoker_tvBlindsValue);
        minMaxBuyInValue        = (MyTextView)    findViewById(R.id.exploreTablesPoker_tvMinMaxBuyInValue);
        stakeSeekBar            = (SeekBar)       findViewById(R.id.vagCustomSeekbar_seekbar);
        autositCheckBox         = (CheckBox)      findViewById(R.id.exploreTablesPoker_chkAutosit);
        notEnoughChipsLabel     = (MyTextView)    findViewById(R.id.exploreTablesPoker_tvNotEnoughChips);
        playNowButton           = (MyButton)      findViewById(R.id.exploreTablesPoker_btnPlayNow);
        buyInTitle              = (MyTextView)    findViewById(R.id.exploreTablesPoker_tvTitleForBuyInDialog);
        tablesList              = (ListView)      findViewById(R.id.tablesList);
    }

    //Regular Android callback
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order below matters: views before listeners, the grouped map and stake map before
        // any tab, and the adapter before selectTexas.
        super.onCreate(savedInstanceState);

        __bindViews();
        __bindClicks();

        setCancelable(true);

        stakeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires for user drags and also for programmatic setMax and setProgress calls,
                // which is why selectGameType orders its steps as it does.
                selectStake(progress);
            }

            public void onStartTrackingTouch(SeekBar seekBar) { }

            public void onStopTrackingTouch(SeekBar seekBar) { }
        });

        tablesContainer.setVisibility(View.VISIBLE);
        buyInContainer.setVisibility(View.GONE);
        // The grouped map must exist before any tab is selected, and tablesByStakes must exist
        // before selectGameType clears it.
        tablesByGameType = groupTables(PokerApplication.tablesResponse);
        tablesByStakes = new HashMap();

        tablesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A row tap joins without autosit, whatever the check box shows.
                autosit         = false;
                selectedTable   = (TableResponse_1) adapterView.getItemAtPosition(i);

                hide();
                notifyTableSelected();
            }
        });

        // Created before selectTexas below, which calls adapter.setTables.
        adapter = new TablesAdapter(getContext());
        tablesList.setAdapter(adapter);

        findViewById(R.id.exploreTablesDialogCheckBoxLabelTextView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // performClick toggles the box, which fires onAutositChanged, so tapping the label
                // acts like tapping the check box.
                autositCheckBox.performClick();
            }
        });

        // Opens on the Texas no-limit tab.
        selectTexas();
        selectGameType(gameType = GameType.TEXAS, BettingRule.NO_LIMIT, tablesByGameType);
    }

    private void onAutositChanged(CompoundButton buttonView, boolean isChecked) {
        setAutositChecked(buttonView, isChecked);
    }

}
