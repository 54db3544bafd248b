/*
 * Fills a statistics panel from a user profile JSON string. Trophy counts and leaderboard
 * positions come from the whole profile, while rounds played, win rate and the best high and low
 * hands are combined from the Texas Hold'em, Omaha High and Omaha High-Low sections of its
 * statisticsResponse member. The constructor inflates the panel and builds its item views once.
 * setGeneralUserProfileResponse then parses the JSON, builds a StatisticsSummary and passes it to
 * showSummary, and the setter helpers write text into the items by child id.
 */
package com.brisaro.poker.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisaro.common.CommonApplication;
import com.brisaro.common.platform.responses.GeneralUserProfileResponse;
import com.brisaro.common.views.MyTextView;
import com.brisaro.common.views.StatisticsCommonView;
import com.brisaro.poker.R;
import com.brisaro.poker.Ranks;
import com.brisaro.poker.graphics.PokerResources;
import com.brisaro.poker.responses.HandRepresentationResponse;
import com.brisaro.poker.responses.OmahaHighLowStatisticsResponse;
import com.brisaro.poker.responses.OmahaHighStatisticsResponse;
import com.brisaro.poker.responses.PokerGeneralUserProfileResponse;
import com.brisaro.poker.responses.StatisticsResponse;
import com.brisaro.poker.responses.TexasHoldemStatisticsResponse;
import com.google.gson.JsonParser;

import java.util.Collections;
import java.util.HashSet;

public class StatisticsSpecificView extends StatisticsCommonView {
    public LinearLayout leftContainer;
    public LinearLayout rightContainer;

    public View roundsItem;
    public View winRateItem;
    public View trophiesItem;
    public View leaderboardItem;
    public View hallOfFameItem;

    public LinearLayout bestHighHandRow;
    public TextView bestHighHandLabel;
    public TextView bestHighHandName;
    public ImageView bestHighCard1, bestHighCard2, bestHighCard3, bestHighCard4, bestHighCard5;

    public LinearLayout bestLowHandRow;
    public TextView bestLowHandLabel;
    public TextView bestLowHandName;
    public ImageView bestLowCard1, bestLowCard2, bestLowCard3, bestLowCard4, bestLowCard5;

    public StatisticsSummary summary;
    public StatisticsResponse statisticsResponse;

    /**
     * Combines the per-variant statistics into one set of totals; a variant section that is null
     * adds 0 and offers no best hand.
     */
    public class StatisticsSummary {
        public long totalHands;
        public long totalWins;
        public long winsWithoutShowdown;
        public HandRepresentationResponse bestHighHand;
        public HandRepresentationResponse bestLowHand;

        public StatisticsSummary(StatisticsResponse statisticsResponse) {
            TexasHoldemStatisticsResponse holdem = statisticsResponse.texasHoldemStatisticsResponse;
            OmahaHighStatisticsResponse omahaHigh = statisticsResponse.omahaHighStatisticsResponse;
            OmahaHighLowStatisticsResponse omahaHighLow = statisticsResponse.omahaHighLowStatisticsResponse;

            // For example, 100 Hold'em hands and 20 Omaha High hands, with Omaha High-Low null,
            // give totalHands 120.
            totalHands =
                    (holdem != null ? holdem.handsPlayed : 0L) +
                    (omahaHigh != null ? omahaHigh.handsPlayed : 0L) +
                    (omahaHighLow != null ? omahaHighLow.handsPlayed : 0L);

            totalWins =
                    (holdem != null ? holdem.handsWon : 0L) +
                    (omahaHigh != null ? omahaHigh.handsWon : 0L) +
                    (omahaHighLow != null ? omahaHighLow.handsWon : 0L);

            winsWithoutShowdown =
                    (holdem != null ? holdem.handsWonWithoutShowdown : 0L) +
                    (omahaHigh != null ? omahaHigh.handsWonWithoutShowdown : 0L) +
                    (omahaHighLow != null ? omahaHighLow.handsWonWithoutShowdown : 0L);

            // Collects the non-null best high hand from each variant as the candidates for the
            // overall best.
            HashSet<HandRepresentationResponse> bestHighHands = new HashSet<>();
            HashSet<Object> maxWon = new HashSet<>();

            if (holdem != null && holdem.texasHoldemBestHighRepresentationResponse != null) {
                bestHighHands.add(holdem.texasHoldemBestHighRepresentationResponse);
            }
            if (omahaHigh != null && omahaHigh.omahaHighBestHighHandRepresentationResponse != null) {
                bestHighHands.add(omahaHigh.omahaHighBestHighHandRepresentationResponse);
            }
            if (omahaHighLow != null && omahaHighLow.omahaHighLowBestHighHandRepresentationResponse != null) {
                bestHighHands.add(omahaHighLow.omahaHighLowBestHighHandRepresentationResponse);
            }

            if (holdem != null) {
                maxWon.add(holdem.maximumAmountWonWithHighHand);
            }

            if (omahaHigh != null) {
                maxWon.add(omahaHigh.maximumAmountWonWithHighHand);
            }

            if (omahaHighLow != null) {
                maxWon.add(omahaHighLow.maximumAmountWonWithHighHand);
            }

            // Collections.max needs HandRepresentationResponse to be Comparable. The winner is the
            // highest handRank (9 royal flush is the strongest), and the result is null when no
            // variant reports a high hand.
            bestHighHand = bestHighHands.isEmpty() ? null : Collections.max(bestHighHands);
            // Only Omaha High-Low has a low hand, so it is taken as is and stays null for any
            // profile without that section.
            bestLowHand = omahaHighLow != null ? omahaHighLow.omahaHighLowBestLowHandRepresentationResponse : null;
        }
    }

    public StatisticsSpecificView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater layoutInflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        if (layoutInflater != null) {
            layoutInflater.inflate(R.layout.statistics_dialog_layout, this, true);
        }

        // The items below are appended to these containers in display order: rounds, then win
        // rate, on the left; trophies, leaderboard and hall of fame on the right.
        leftContainer= findViewById(R.id.statistics_leftElements);
        rightContainer = findViewById(R.id.statistics_rightElements);

        // Items are inflated with no parent, so their root layout attributes are not applied and
        // each takes the container's default layout params when added.
        roundsItem = layoutInflater.inflate(R.layout.statistics_left_item, null);
        winRateItem = layoutInflater.inflate(R.layout.statistics_left_item, null);
        trophiesItem = layoutInflater.inflate(R.layout.statistics_trophy_item, null);
        leaderboardItem = layoutInflater.inflate(R.layout.statistics_right_item, null);
        hallOfFameItem = layoutInflater.inflate(R.layout.statistics_right_item, null);

        leftContainer.addView(roundsItem);
        leftContainer.addView(winRateItem);
        rightContainer.addView(trophiesItem);
        rightContainer.addView(leaderboardItem);
        rightContainer.addView(hallOfFameItem);

        // The high and low rows share one layout and so the same child ids; looking the ids up on
        // each row rather than on this view keeps the two sets apart.
        bestHighHandRow = (LinearLayout) layoutInflater.inflate(R.layout.statistics_poker_item, null);
        bestHighHandLabel = (TextView) bestHighHandRow.findViewById(R.id.statistics_poker_t1);
        bestHighHandName = (TextView) bestHighHandRow.findViewById(R.id.statistics_poker_t2);
        bestHighCard1 = (ImageView) bestHighHandRow.findViewById(R.id.statistics_poker_im1);
        bestHighCard2 = (ImageView) bestHighHandRow.findViewById(R.id.statistics_poker_im2);
        bestHighCard3 = (ImageView) bestHighHandRow.findViewById(R.id.statistics_poker_im3);
        bestHighCard4 = (ImageView) bestHighHandRow.findViewById(R.id.statistics_poker_im4);
        bestHighCard5 = (ImageView) bestHighHandRow.findViewById(R.id.statistics_poker_im5);

        bestLowHandRow = (LinearLayout) layoutInflater.inflate(R.layout.statistics_poker_item, null);
        bestLowHandLabel = (TextView) bestLowHandRow.findViewById(R.id.statistics_poker_t1);
        bestLowHandName = (TextView) bestLowHandRow.findViewById(R.id.statistics_poker_t2);
        bestLowCard1 = (ImageView) bestLowHandRow.findViewById(R.id.statistics_poker_im1);
        bestLowCard2 = (ImageView) bestLowHandRow.findViewById(R.id.statistics_poker_im2);
        bestLowCard3 = (ImageView) bestLowHandRow.findViewById(R.id.statistics_poker_im3);
        bestLowCard4 = (ImageView) bestLowHandRow.findViewById(R.id.statistics_poker_im4);
        bestLowCard5 = (ImageView) bestLowHandRow.findViewById(R.id.statistics_poker_im5);

        // These rows are added after the two left items, so both hand rows appear below the win
        // rate.
        leftContainer.addView(bestHighHandRow);
        leftContainer.addView(bestLowHandRow);
    }

    /**
     * The item needs MyTextView children with the title and value ids, since any other view type
     * fails the cast.
     */
    public final void setItemTitleValue(View item, String title, String value) {
        MyTextView textView = (MyTextView) item.findViewById(R.id.statistics_item_title);
        textView.setText(title);

        textView = (MyTextView) item.findViewById(R.id.statistics_item_value);
        textView.setText(value);
    }

    /**
     * Writes the title and then the three counts into the item's value fields in gold, silver,
     * bronze order.
     */
    public final void setTrophyItem(View item, String title, int gold, int silver, int bronze) {
        MyTextView textView = (MyTextView) item.findViewById(R.id.statistics_item_title);
        textView.setText(title);

        textView = (MyTextView) item.findViewById(R.id.statistics_item_value1);
        textView.setText(String.valueOf(gold));

        textView = (MyTextView) item.findViewById(R.id.statistics_item_value2);
        textView.setText(String.valueOf(silver));

        textView = (MyTextView) item.findViewById(R.id.statistics_item_value3);
        textView.setText(String.valueOf(bronze));
    }

    /**
     * Rewrites the rounds, win rate and both hand rows in full, so a later call leaves nothing
     * from an earlier summary.
     */
    public final void showSummary(StatisticsSummary summary) {
        setItemTitleValue(roundsItem, "Rounds played:", String.valueOf(summary.totalHands));

        // The rate is 0 when no hands were played; otherwise it is wins over hands, so 13 wins in
        // 40 hands gives 0.325.
        final double winRate = (int) summary.totalHands > 0 ? (double) summary.totalWins / (int) summary.totalHands : 0.0f;
        // Multiplying by 100 and casting truncates rather than rounds: 0.325 becomes 32% and 0.999
        // becomes 99%.
        setItemTitleValue(winRateItem, "Win rate:", (int) (winRate * 100) + "%");

        final HandRepresentationResponse bestHighHand = summary.bestHighHand;
        // A missing best high hand hides the row, but its text and images are still reset below.
        bestHighHandRow.setVisibility(bestHighHand == null ? View.GONE : View.VISIBLE);

        bestHighHandLabel.setText("Best high hand");
        // The name stays blank when PokerResources.HIGH_RANKS is null, even if a hand exists;
        // otherwise it comes from the hand's rank.
        bestHighHandName.setText(bestHighHand == null || PokerResources.HIGH_RANKS == null ? "" : Ranks.getHighHandName(bestHighHand.handRank));
        // Card values index PokerResources.cardBitmapIds, so each must lie within that array;
        // resource id 0 leaves the image empty.
        bestHighCard1.setImageResource(bestHighHand == null ? 0 : PokerResources.cardBitmapIds[bestHighHand.card1]);
        bestHighCard2.setImageResource(bestHighHand == null ? 0 : PokerResources.cardBitmapIds[bestHighHand.card2]);
        bestHighCard3.setImageResource(bestHighHand == null ? 0 : PokerResources.cardBitmapIds[bestHighHand.card3]);
        bestHighCard4.setImageResource(bestHighHand == null ? 0 : PokerResources.cardBitmapIds[bestHighHand.card4]);
        bestHighCard5.setImageResource(bestHighHand == null ? 0 : PokerResources.cardBitmapIds[bestHighHand.card5]);

        final HandRepresentationResponse bestLowHand = summary.bestLowHand;
        bestLowHandLabel.setText("Best low hand");
        // Low hand names are read straight from Ranks.lowHandNames by rank, so the rank must be a
        // valid index there.
        bestLowHandName.setText(bestLowHand == null ? "" : Ranks.lowHandNames[bestLowHand.handRank]);
        bestLowCard1.setImageResource(bestLowHand == null ? 0 : PokerResources.cardBitmapIds[bestLowHand.card1]);
        bestLowCard2.setImageResource(bestLowHand == null ? 0 : PokerResources.cardBitmapIds[bestLowHand.card2]);
        bestLowCard3.setImageResource(bestLowHand == null ? 0 : PokerResources.cardBitmapIds[bestLowHand.card3]);
        bestLowCard4.setImageResource(bestLowHand == null ? 0 : PokerResources.cardBitmapIds[bestLowHand.card4]);
        bestLowCard5.setImageResource(bestLowHand == null ? 0 : PokerResources.cardBitmapIds[bestLowHand.card5]);

        bestLowHandRow.setVisibility(bestLowHand == null ? View.GONE : View.VISIBLE);

        bestLowCard1.setVisibility(View.VISIBLE);
        bestLowCard2.setVisibility(View.VISIBLE);
        bestLowCard3.setVisibility(View.VISIBLE);
        bestLowCard4.setVisibility(View.VISIBLE);
        bestLowCard5.setVisibility(View.VISIBLE);
    }

    @Override
    public void setGeneralUserProfileResponse(String generalUserProfileResponseJson) {
        // The whole JSON is read as a PokerGeneralUserProfileResponse, which supplies the trophies
        // and positions.
        GeneralUserProfileResponse generalUserProfileResponse = CommonApplication.getGson().fromJson(new JsonParser().parse(generalUserProfileResponseJson), PokerGeneralUserProfileResponse.class);
        // The same JSON is parsed a second time to read only its statisticsResponse member as a
        // StatisticsResponse.
        statisticsResponse = CommonApplication.getGson().fromJson(new JsonParser().parse(generalUserProfileResponseJson).getAsJsonObject().get("statisticsResponse"), StatisticsResponse.class);
        // The raw statistics and the summary are kept in fields, and the summary must be built
        // before showSummary reads it.
        summary = new StatisticsSummary(statisticsResponse);

        showSummary(summary);

        // Trophy counts and both positions come from the profile object, not from the statistics
        // section.
        setTrophyItem(trophiesItem, "Weekly series win:", generalUserProfileResponse.goldTrophies, generalUserProfileResponse.silverTrophies, generalUserProfileResponse.bronzeTrophies);
        setItemTitleValue(leaderboardItem, "Current WS position:", String.valueOf(generalUserProfileResponse.leaderboardPosition));
        setItemTitleValue(hallOfFameItem, "Hall of fame position:", String.valueOf(generalUserProfileResponse.hallOfFamePosition));
    }
}
