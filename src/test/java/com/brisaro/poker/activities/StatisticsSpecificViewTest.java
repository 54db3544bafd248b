/*
 * Opens a friend's profile through the friends screen and checks how StatisticsSpecificView sums,
 * rates and draws the statistics the server reports, then feeds the view a response with no hands
 * directly. The first test seeds TestPlatform's server with the friend's statistics and trophies.
 * It then walks the friends list to the profile option with the Players helpers and reads the view
 * out of the message dialog that opens.
 */
package com.brisaro.poker.activities;

import static com.brisaro.poker.activities.Players.choose;
import static com.brisaro.poker.activities.Players.dialog;
import static com.brisaro.poker.activities.Players.shows;
import static com.brisaro.poker.activities.SplashScreenTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisaro.common.platform.requests.AddFriendRequest;
import com.brisaro.poker.R;
import com.brisaro.poker.TestPlatform;
import com.brisaro.poker.dialogs.MessageDialog;
import com.brisaro.poker.views.StatisticsSpecificView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class StatisticsSpecificViewTest {
	@BeforeClass
	public static void platform() throws Exception {
		TestPlatform.start();
	}

	/**
	 * Builds a best-hand entry whose five cards are consecutive numbers from first, so hand(20, 8)
	 * holds cards 20 to 24 with rank 8.
	 */
	private static Map<String, Object> hand(int first, int rank) {
		return Map.of("card1", first, "card2", first + 1, "card3", first + 2, "card4", first + 3, "card5", first + 4, "handRank", rank);
	}

	private static String value(View item, int id) {
		return ((TextView) item.findViewById(id)).getText().toString();
	}

	/**
	 * Identifies a card image by the drawable resource it was created from, so it can be compared
	 * with R.drawable ids.
	 */
	private static int card(ImageView image) {
		return shadowOf(image.getDrawable()).getCreatedFromResId();
	}

	@Test
	@Config(qualifiers = "w800dp-h480dp-land-mdpi")
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void theProfileShowsRoundsWinRateBestHandsTrophiesAndPositions() throws Exception {
		Players me = Players.me(), friend = Players.richest(1)[0];
		// A request is sent in each direction, each with one player's access code and the other's
		// id, before the friends list is opened.
		new AddFriendRequest(friend.accessCode, me.id).call();
		new AddFriendRequest(me.accessCode, friend.id).call();
		// Hold'em with 150 played and 30 won plus Omaha with 50 played and 20 won give the 200
		// rounds and the rate of 50 in 200, 25%, asserted below.
		TestPlatform.server.social.statistics.put(friend.id, Map.of(
				"texasHoldemStatisticsResponse", Map.of("handsPlayed", 150, "handsWon", 30, "texasHoldemBestHighRepresentationResponse", hand(0, 5)),
				"omahaHighLowStatisticsResponse", Map.of("handsPlayed", 50, "handsWon", 20,
						"omahaHighLowBestHighHandRepresentationResponse", hand(20, 8), "omahaHighLowBestLowHandRepresentationResponse", hand(40, 1))));
		TestPlatform.server.social.trophies.put(friend.id, new int[] { 1, 2, 3 });

		FriendsActivity friends = Robolectric.buildActivity(FriendsActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), FriendsActivity.class)).setup().get();
		friends.findViewById(R.id.friendsActivityAllFriendsButton).performClick();
		shows(friends.adapter, friend);
		choose(friends, friends.adapter, friend, R.id.friendOptionsProfile);
		idleUntil(() -> dialog() instanceof MessageDialog && dialog().isShowing());
		StatisticsSpecificView view = (StatisticsSpecificView) ((ViewGroup) dialog().findViewById(R.id.messageDialogProfile)).getChildAt(0);

		assertEquals("200", value(view.roundsItem, R.id.statistics_item_value));
		assertEquals("25%", value(view.winRateItem, R.id.statistics_item_value));
		// The Omaha high hand with rank 8 is expected over the Hold'em one with rank 5, so the
		// name and cards come from hand(20, 8): card_20 to card_24.
		assertEquals("STRAIGHT FLUSH", view.bestHighHandName.getText().toString());
		assertEquals(R.drawable.card_20, card(view.bestHighCard1));
		assertEquals(R.drawable.card_24, card(view.bestHighCard5));
		assertEquals(View.VISIBLE, view.bestLowHandRow.getVisibility());
		assertEquals("SIX LOW", view.bestLowHandName.getText().toString());
		assertEquals(R.drawable.card_40, card(view.bestLowCard1));
		assertEquals("1", value(view.trophiesItem, R.id.statistics_item_value1));
		assertEquals("2", value(view.trophiesItem, R.id.statistics_item_value2));
		assertEquals("3", value(view.trophiesItem, R.id.statistics_item_value3));
		TextView bronze = view.trophiesItem.findViewById(R.id.statistics_item_value3);
		// The third trophy value must have room for its text after the left padding, not just hold
		// the right string.
		assertTrue(bronze.getWidth() - bronze.getPaddingLeft() >= bronze.getPaint().measureText("3"));
		assertEquals("1", value(view.leaderboardItem, R.id.statistics_item_value));
		assertEquals("1", value(view.hallOfFameItem, R.id.statistics_item_value));
	}

	@Test
	public void withoutHandsTheRateIsZeroAndTheHandRowsAreHidden() {
		// Built without an activity and given a JSON string directly; only Hold'em statistics are
		// present, with no best-hand objects.
		StatisticsSpecificView view = new StatisticsSpecificView(RuntimeEnvironment.getApplication(), null);
		view.setGeneralUserProfileResponse("{\"code\":200,\"statisticsResponse\":{\"code\":200,"
				+ "\"texasHoldemStatisticsResponse\":{\"handsPlayed\":0,\"handsWon\":0}}}");
		assertEquals("0", value(view.roundsItem, R.id.statistics_item_value));
		// With no hands played the rate is expected as 0%, and both hand rows are hidden because
		// there is no hand to show.
		assertEquals("0%", value(view.winRateItem, R.id.statistics_item_value));
		assertEquals(View.GONE, view.bestHighHandRow.getVisibility());
		assertEquals(View.GONE, view.bestLowHandRow.getVisibility());
	}
}
