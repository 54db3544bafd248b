package com.brisaro.poker.graphics;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;

import com.brisaro.common.CommonApplication;
import com.brisaro.common.sounds.SoundManager;
import com.brisaro.poker.R;
import com.brisaro.poker.engine.structures.BettingRound;
import com.brisaro.poker.engine.structures.GameType;
import com.brisaro.poker.engine.structures.TournamentType;
import com.brisaro.poker.responses.enumerations.BettingRule;

/**
 * The table's art, texts and sounds. load() scales each image to the place AllPrecomputations gives
 * it, so AllPrecomputations.precompute must have run first. Cards are 0-51: rank card % 13 (2 to
 * ace), suit card / 13 (clubs, diamonds, hearts, spades).
 */
public class PokerResources {
    public static final String WINNER = "WINNER";
    public static final String SHOWDOWN = "SHOWDOWN";
    public static final String ALL_IN = "ALL IN";
    public static final String BETTED = "BET";
    public static final String CALLED = "CALL";
    public static final String CHECKED = "CHECK";
    public static final String FOLDED = "FOLD";
    public static final String RAISED = "RAISE";
    public static final String WAITING = "WAITING";
    public static final String SMALL_BLIND = "SB";
    public static final String BIG_BLIND = "BB";
    public static final String TABLE_CONFIGURATION_BLINDS = "BLINDS";
    public static final String PLEASE_WAIT_FOR_NEXT_HAND = "Please wait for the next hand";
    public static final String PLEASE_WAIT_FOR_TOURNAMENT_TO_START = "Please wait for the tournament to start";
    public static final String EXIT_BALLOON_EXIT_TO_LOBBY = "Exit to lobby";
    public static final String EXIT_BALLOON_STANDUP = "Stand up";
    public static final String EXIT_BALLOON_CANCEL = "Cancel";

    /** The chip shown for an amount is the one of the highest denomination not above it. */
    public static final long[] chipDenominations = { 1, 5, 25, 100, 500, 1000, 5000, 25000 };
    public static Bitmap[] chips;
    public static Bitmap[] cards, communityCards;
    public static Bitmap table, tableSitNGo, cardBack, cardBackSitNGo, communityCardBack, communityCardBackSitNGo;
    public static Bitmap dealer, sparkle, seatBitmap, emptySeatBitmap, winningChip, winnerGlowBitmap, winnerGlowBallBitmap;
    public static Bitmap foldButton, foldButtonPressed, checkButton, checkButtonPressed, callButton, callButtonPressed;
    public static Bitmap betButton, betButtonPressed, raiseButton, raiseButtonPressed, allInButton, allInButtonPressed;
    public static Bitmap confirmButton, confirmButtonPressed;
    public static Bitmap foldFutureButton, foldFutureButtonPressed, checkFoldFutureButton, checkFoldFutureButtonPressed;
    public static Bitmap checkFutureButton, checkFutureButtonPressed, callFutureButton, callFutureButtonPressed;
    public static Bitmap allInFutureButton, allInFutureButtonPressed, callAnyFutureButton, callAnyFutureButtonPressed, checkmark;
    public static Bitmap sliderBitmap, sliderHandleBitmap, sliderProgressbarBitmap, sliderStarBitmap, sliderBetLabelBitmap, sliderAllInBitmap;
    public static Bitmap sliderIncrementBitmap, sliderIncrementPressedBitmap, sliderDecrementBitmap, sliderDecrementPressedBitmap;
    public static Bitmap sliderPotBitmap, sliderPotPressedBitmap, sliderHalfPotBitmap, sliderHalfPotPressedBitmap;
    public static Bitmap sliderQuarterPotBitmap, sliderQuarterPotPressedBitmap;
    public static Bitmap handMeterEmpty, handMeterEmptyPressed, handMeterFilled, handMeterPurchased;
    public static Bitmap in_game_buy, in_game_buy_pressed, in_game_exit, in_game_exit_pressed, in_game_settings, in_game_settings_pressed;
    public static Bitmap previousHand_normal, previousHand_pressed, previousHand_disabled, sendGift, sendGiftPressed;
    public static Bitmap exit_popup_exit, exit_popup_standup, exit_popup_cancel;

    private static Resources resources;
    /** The card faces' drawables, by card 0-51. */
    public static int[] cardBitmapIds = new int[52];

    /** Loads every image but the tables, which initTable loads for the table being opened. */
    public static void load(Resources res) {
        resources = res;
        final float w = AllPrecomputations.CARD_WIDTH, h = AllPrecomputations.CARD_HEIGHT;
        final float cw = AllPrecomputations.COMMUNITY_CARD_WIDTH, ch = AllPrecomputations.COMMUNITY_CARD_HEIGHT;
        cards = new Bitmap[52];
        communityCards = new Bitmap[52];
        for (int i = 0; i < 52; i++) {
            int id = cardBitmapIds[i] = res.getIdentifier("card_" + i, "drawable", R.class.getPackage().getName());
            cards[i] = image(id, w, h);
            communityCards[i] = image(id, cw, ch);
        }
        cardBack = image(R.drawable.card_back, w, h);
        cardBackSitNGo = image(R.drawable.card_back_sitngo, w, h);
        communityCardBack = image(R.drawable.card_back, cw, ch);
        communityCardBackSitNGo = image(R.drawable.card_back_sitngo, cw, ch);
        final int[] chipIds = { R.drawable.chip_1, R.drawable.chip_5, R.drawable.chip_25, R.drawable.chip_100, R.drawable.chip_500,
                R.drawable.chip_1000, R.drawable.chip_5000, R.drawable.chip_25000 };
        final float chip = 2 * AllPrecomputations.POT_RADIUS;
        chips = new Bitmap[chipIds.length];
        for (int i = 0; i < chipIds.length; i++) {
            chips[i] = image(chipIds[i], chip, chip);
        }
        dealer = image(R.drawable.dealer_button, 2 * AllPrecomputations.DEALER_RADIUS, 2 * AllPrecomputations.DEALER_RADIUS);
        sparkle = image(R.drawable.sparkle, AllPrecomputations.SEAT_SPARKLE_SIZE, AllPrecomputations.SEAT_SPARKLE_SIZE);
        RectF seat = AllPrecomputations.SEAT_RECT[0];
        // an alpha mask: the seat draws it in the colour of the player's state
        seatBitmap = image(R.drawable.seat, seat.width(), seat.height()).extractAlpha();
        emptySeatBitmap = image(R.drawable.seat_empty, seat.width(), seat.height());
        winningChip = image(R.drawable.winning_chip, AllPrecomputations.POT_RADIUS, AllPrecomputations.POT_RADIUS);
        winnerGlowBitmap = image(R.drawable.winner_glow, AllPrecomputations.SEAT_WINNER_GLOW_RECT[0]);
        winnerGlowBallBitmap = image(R.drawable.winner_glow_ball, AllPrecomputations.SEAT_WINNER_GLOW_BALL_SIZE,
                AllPrecomputations.SEAT_WINNER_GLOW_BALL_SIZE);

        RectF button = AllPrecomputations.BUTTON_1_RECT;
        foldButton = image(R.drawable.button_fold, button);
        foldButtonPressed = image(R.drawable.button_fold_pressed, button);
        checkButton = image(R.drawable.button_check, button);
        checkButtonPressed = image(R.drawable.button_check_pressed, button);
        callButton = image(R.drawable.button_call, button);
        callButtonPressed = image(R.drawable.button_call_pressed, button);
        betButton = image(R.drawable.button_bet, button);
        betButtonPressed = image(R.drawable.button_bet_pressed, button);
        raiseButton = image(R.drawable.button_raise, button);
        raiseButtonPressed = image(R.drawable.button_raise_pressed, button);
        allInButton = image(R.drawable.button_all_in, button);
        allInButtonPressed = image(R.drawable.button_all_in_pressed, button);
        confirmButton = image(R.drawable.button_confirm, button);
        confirmButtonPressed = image(R.drawable.button_confirm_pressed, button);
        foldFutureButton = image(R.drawable.future_fold, button);
        foldFutureButtonPressed = image(R.drawable.future_fold_pressed, button);
        checkFoldFutureButton = image(R.drawable.future_check_fold, button);
        checkFoldFutureButtonPressed = image(R.drawable.future_check_fold_pressed, button);
        checkFutureButton = image(R.drawable.future_check, button);
        checkFutureButtonPressed = image(R.drawable.future_check_pressed, button);
        callFutureButton = image(R.drawable.future_call, button);
        callFutureButtonPressed = image(R.drawable.future_call_pressed, button);
        allInFutureButton = image(R.drawable.future_all_in, button);
        allInFutureButtonPressed = image(R.drawable.future_all_in_pressed, button);
        callAnyFutureButton = image(R.drawable.future_call_any, button);
        callAnyFutureButtonPressed = image(R.drawable.future_call_any_pressed, button);
        checkmark = image(R.drawable.future_checkmark, button);

        sliderBitmap = image(R.drawable.slider_panel, AllPrecomputations.BET_SLIDER_PANEL_WIDTH, AllPrecomputations.BET_SLIDER_PANEL_HEIGHT);
        sliderHandleBitmap = image(R.drawable.slider_handle, AllPrecomputations.get(1.4f / 16f), AllPrecomputations.get(0.6f / 16f));
        sliderProgressbarBitmap = image(R.drawable.slider_progress, AllPrecomputations.BET_SLIDER_FILLED_RECT);
        float star = AllPrecomputations.get(AllPrecomputations.BET_SLIDER_STAR_SIZE_REL);
        sliderStarBitmap = image(R.drawable.slider_star, star, star);
        sliderBetLabelBitmap = image(R.drawable.slider_label, AllPrecomputations.BET_SLIDER_BALLOON_UP_RECT);
        sliderAllInBitmap = image(R.drawable.slider_all_in, AllPrecomputations.BET_SLIDER_ALL_IN_RECT);
        sliderIncrementBitmap = image(R.drawable.slider_increment, AllPrecomputations.BET_SLIDER_ADD_RECT);
        sliderIncrementPressedBitmap = image(R.drawable.slider_increment_pressed, AllPrecomputations.BET_SLIDER_ADD_RECT);
        sliderDecrementBitmap = image(R.drawable.slider_decrement, AllPrecomputations.BET_SLIDER_SUBTRACT_RECT);
        sliderDecrementPressedBitmap = image(R.drawable.slider_decrement_pressed, AllPrecomputations.BET_SLIDER_SUBTRACT_RECT);
        sliderPotBitmap = image(R.drawable.slider_pot, AllPrecomputations.BET_SLIDER_POT_RECT);
        sliderPotPressedBitmap = image(R.drawable.slider_pot_pressed, AllPrecomputations.BET_SLIDER_POT_RECT);
        sliderHalfPotBitmap = image(R.drawable.slider_half_pot, AllPrecomputations.BET_SLIDER_HALFPOT_RECT);
        sliderHalfPotPressedBitmap = image(R.drawable.slider_half_pot_pressed, AllPrecomputations.BET_SLIDER_HALFPOT_RECT);
        sliderQuarterPotBitmap = image(R.drawable.slider_quarter_pot, AllPrecomputations.BET_SLIDER_QUARTERPOT_RECT);
        sliderQuarterPotPressedBitmap = image(R.drawable.slider_quarter_pot_pressed, AllPrecomputations.BET_SLIDER_QUARTERPOT_RECT);

        RectF meter = AllPrecomputations.HAND_METER_RECT;
        handMeterEmpty = image(R.drawable.hand_meter_empty, meter);
        handMeterEmptyPressed = image(R.drawable.hand_meter_empty_pressed, meter);
        handMeterFilled = image(R.drawable.hand_meter_filled, meter);
        handMeterPurchased = image(R.drawable.hand_meter_purchased, meter);
        in_game_buy = image(R.drawable.in_game_buy, AllPrecomputations.BUY_BUTTON_RECT);
        in_game_buy_pressed = image(R.drawable.in_game_buy_pressed, AllPrecomputations.BUY_BUTTON_RECT);
        in_game_exit = image(R.drawable.in_game_exit, AllPrecomputations.SIT_OUT_BUTTON_RECT);
        in_game_exit_pressed = image(R.drawable.in_game_exit_pressed, AllPrecomputations.SIT_OUT_BUTTON_RECT);
        in_game_settings = image(R.drawable.in_game_settings, AllPrecomputations.SETTINGS_BUTTON_RECT);
        in_game_settings_pressed = image(R.drawable.in_game_settings_pressed, AllPrecomputations.SETTINGS_BUTTON_RECT);
        previousHand_normal = image(R.drawable.previous_hand, AllPrecomputations.PREVIOUSHAND_BUTTON_RECT);
        previousHand_pressed = image(R.drawable.previous_hand_pressed, AllPrecomputations.PREVIOUSHAND_BUTTON_RECT);
        previousHand_disabled = image(R.drawable.previous_hand_disabled, AllPrecomputations.PREVIOUSHAND_BUTTON_RECT);
        sendGift = image(R.drawable.send_gift, AllPrecomputations.GIFT_BUTTON_RECT[0]);
        sendGiftPressed = image(R.drawable.send_gift_pressed, AllPrecomputations.GIFT_BUTTON_RECT[0]);
        exit_popup_exit = image(R.drawable.exit_popup_exit, AllPrecomputations.EXIT_BALLOON_EXIT_ICON_RECT);
        exit_popup_standup = image(R.drawable.exit_popup_standup, AllPrecomputations.EXIT_BALLOON_STANDUP_ICON_RECT);
        exit_popup_cancel = image(R.drawable.exit_popup_cancel, AllPrecomputations.EXIT_BALLOON_CANCEL_ICON_RECT);
    }

    /** Loads the table felt for a cash table (null) or a sit'n'go, if it is not loaded yet. */
    public static void initTable(TournamentType tournamentType) {
        if (tournamentType == TournamentType.SIT_N_GO) {
            if (tableSitNGo == null) {
                tableSitNGo = image(R.drawable.table_felt_sitngo, AllPrecomputations.WIDTH, AllPrecomputations.HEIGHT);
            }
        } else if (table == null) {
            table = image(R.drawable.table_felt, AllPrecomputations.WIDTH, AllPrecomputations.HEIGHT);
        }
    }

    /** Lets the table felts go when the table is left. */
    public static void releaseTable() {
        table = tableSitNGo = null;
    }

    private static Bitmap image(int id, RectF rect) {
        return image(id, rect.width(), rect.height());
    }

    private static Bitmap image(int id, float width, float height) {
        Bitmap bitmap = BitmapFactory.decodeResource(resources, id);
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width)), Math.max(1, Math.round(height)), true);
    }

    public static Bitmap getChip(long money) {
        int i = chipDenominations.length - 1;
        while (i > 0 && chipDenominations[i] > money) {
            i--;
        }
        return chips[i];
    }

    public static String getBettingRoundText(BettingRound bettingRound) {
        switch (bettingRound) {
            case PREFLOP:
                return "PRE-FLOP";
            case WAITING:
                return WAITING;
            default:
                return bettingRound.name();
        }
    }

    /** The line above a seat's avatar: the player's name. */
    public static String getPlayerStateText(String playerName) {
        return playerName == null ? "" : playerName;
    }

    public static String getForTableConfigurationGameType(GameType gameType) {
        switch (gameType) {
            case TEXAS:
                return "TEXAS HOLD'EM";
            case OMAHA_HIGH:
                return "OMAHA";
            default:
                return "OMAHA HI-LO";
        }
    }

    public static String getForTableConfigurationBettingRule(BettingRule bettingRule) {
        return bettingRule.name().replace('_', ' ');
    }

    /** The sounds the scene plays, loaded with the application's others (PokerApplication.configureSounds). */
    public static SoundManager getPokerSoundManager() {
        return CommonApplication.getInstance().soundManager;
    }
}
