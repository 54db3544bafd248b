/*
 * Builds every drawable element of one poker table scene from a GameConfiguration, and can copy
 * the current state of those elements into another scene instance. The constructor sizes the
 * per-seat arrays by numberOfSeats. It picks Sit-n-Go or default bitmaps for the table and card
 * backs, reads the hand-meter preference and sets the starting visibility of popups, gifts and
 * speech bubbles. transferTo pairs each element with the same field or index in a new state. Both
 * states therefore need to come from configurations with the same seat and hole-card counts, or
 * the index loops run past the target arrays.
 */
package com.brisaro.poker.graphics;

import android.graphics.RectF;

import com.brisaro.common.CommonApplication;
import com.brisaro.poker.R;
import com.brisaro.poker.engine.structures.GameConfiguration;
import com.brisaro.poker.engine.structures.GameType;
import com.brisaro.poker.engine.structures.TournamentType;

public class PokerSceneState {

	/**
	 * Fixed at construction and returned by getId; the fields below stay public and can be
	 * replaced after construction.
	 */
	public final String sceneId;
	public Table table;
	public Seat[] seats;
	public Card[] cards;
	public EngravedTableConfiguration engravedTableConfiguration;
	public GiftReceived[] giftsReceived;
	public Pot[] pots;
	public DealerButton dealerButton;
	public RoundedText roundedText;
	/**
	 * Each row holds one seat's hole cards; its entries are the same objects stored in cards, not
	 * copies.
	 */
	public Card[][] playerCards;
	public CommunityCard[] communityCards;
	public Speak[] speaks;
	public SendGiftButton[] sendGiftButtons;
	/**
	 * Always six entries, whatever the seat count; each one is also given the seat count at
	 * construction.
	 */
	public MainPot[] mainPot;
	public TimeLeft timeLeft;
	public Button foldButton;
	public Button checkButton;
	public Button callButton;
	public Button betButton;
	public Button raiseButton;
	public Button allInButton;
	public Slider slider;
	public HandMeter handMeter;
	public IncreaseButton increaseButton;
	public DecreaseButton decreaseButton;
	public PotButton potButton;
	public HalfPotButton halfPotButton;
	public QuarterPotButton quarterPotButton;
	public SitOutButton sitOutButton;
	public BuyButton buyButton;
	public ExitPopup exitPopup;
	public SettingsButton settingsButton;
	public PreviousHandButton previousHandButton;
	public FutureButton foldFutureButton;
	public FutureButton checkFoldFutureButton;
	public FutureButton checkFutureButton;
	public FutureButton callFutureButton;
	public FutureButton allInFutureButton;
	public FutureButton callAnyFutureButton;
	public FutureGroupBox futureGroupBox;
	public PleaseWait pleaseWait;

	public PokerSceneState(GameConfiguration gameConfiguration, String id) {
		this.sceneId = id;
		table = new Table();
		// Only the SIT_N_GO tournament type switches to its own bitmaps; every other type uses the
		// default table, and the card-back loops below follow the same rule.
		table.tableBitmap = gameConfiguration.tournamentType == TournamentType.SIT_N_GO ? PokerResources.tableSitNGo : PokerResources.table;
		engravedTableConfiguration = new EngravedTableConfiguration();
		engravedTableConfiguration.setState(EngravedTableConfiguration.State.VISIBLE);
		seats = new Seat[gameConfiguration.numberOfSeats];
		for (int i = 0; i < seats.length; i++) {
			seats[i] = new Seat(i);
			seats[i].sparkleBitmap = PokerResources.sparkle;
		}
		handMeter = new HandMeter();
		// Reads a saved boolean from the app preferences and falls back to the default value in
		// the app resources when the key has never been stored.
		boolean showHandMeter =
				CommonApplication.getInstance().getPrefs().getBoolean(
						CommonApplication.getInstance().getString(R.string.quick_settings_show_hand_meter_preference_key),
						CommonApplication.getInstance().getResources().getBoolean(R.bool.quick_settings_show_hand_meter_default_value));
		// The meter starts hidden whatever the preference says; the preference only sets enabled.
		handMeter.visible = false;
		handMeter.enabled = showHandMeter;
		pots = new Pot[gameConfiguration.numberOfSeats];
		for (int i = 0; i < pots.length; i++) {
			pots[i] = new Pot(i);
			// All pots start with the first chip bitmap.
			pots[i].chipsBitmap = PokerResources.chips[0];
		}
		dealerButton = new DealerButton();
		dealerButton.dealerBitmap = PokerResources.dealer;
		roundedText = new RoundedText();
		// Sized by seat count rather than by a fixed number of board cards, so the count of
		// CommunityCard objects grows and shrinks with numberOfSeats.
		communityCards = new CommunityCard[gameConfiguration.numberOfSeats];
		for (int i = 0; i < communityCards.length; i++) {
			communityCards[i] = new CommunityCard(i);
			communityCards[i].back = gameConfiguration.tournamentType == TournamentType.SIT_N_GO ? PokerResources.communityCardBackSitNGo : PokerResources.communityCardBack;
		}
		// Any game type other than TEXAS maps to OMAHA.
		Card.GameType gameType = gameConfiguration.gameType == GameType.TEXAS ? Card.GameType.TEXAS : Card.GameType.OMAHA;
		// Flat array with numberOfHoleCards consecutive slots per seat.
		cards = new Card[gameConfiguration.numberOfSeats * gameConfiguration.numberOfHoleCards];
		for (int i = 0; i < cards.length; i++) {
			cards[i] = new Card(i, gameType);
			cards[i].back = gameConfiguration.tournamentType == TournamentType.SIT_N_GO ? PokerResources.cardBackSitNGo : PokerResources.cardBack;
		}
		playerCards = new Card[gameConfiguration.numberOfSeats][gameConfiguration.numberOfHoleCards];
		for (int i = 0; i < playerCards.length; i++) {
			playerCards[i] = new Card[gameConfiguration.numberOfHoleCards];
			for (int j = 0; j < gameConfiguration.numberOfHoleCards; j++) {
				// Maps seat i, hole card j to the flat index i * numberOfHoleCards + j; with 2
				// hole cards, seat 3 card 1 uses cards[7].
				playerCards[i][j] = cards[i * gameConfiguration.numberOfHoleCards + j];
			}
		}
		giftsReceived = new GiftReceived[gameConfiguration.numberOfSeats];
		for (int i = 0; i < giftsReceived.length; i++){
			giftsReceived[i] = new GiftReceived(i);
			giftsReceived[i].state = GiftReceived.State.INVISIBLE;
		}
		// The loop bound is the literal 6, matching the array size above.
		mainPot = new MainPot[6];
		for (int i = 0; i < 6; i++) {
			mainPot[i] = new MainPot(gameConfiguration.numberOfSeats, i);
			mainPot[i].chipsBitmap = PokerResources.chips[0];
		}
		sendGiftButtons = new SendGiftButton[gameConfiguration.numberOfSeats];
		for (int i = 0; i < sendGiftButtons.length; i++){
			sendGiftButtons[i] = new SendGiftButton(i);
			sendGiftButtons[i].visible = false;
		}
		speaks = new Speak[gameConfiguration.numberOfSeats];
		for (int i = 0; i < speaks.length; i++){
			speaks[i] = new Speak(i);
			speaks[i].state = Speak.State.INVISIBLE;
		}
		exitPopup = new ExitPopup();
		exitPopup.visible = false;
		timeLeft = new TimeLeft();
		foldButton = new Button();
		foldButton.rectangle = AllPrecomputations.BUTTON_1_RECT;
		foldButton.bitmap = PokerResources.foldButton;
		foldButton.bitmapPressed = PokerResources.foldButtonPressed;
		checkButton = new Button();
		checkButton.rectangle = AllPrecomputations.BUTTON_2_RECT;
		checkButton.bitmap = PokerResources.checkButton;
		checkButton.bitmapPressed = PokerResources.checkButtonPressed;
		callButton = new Button();
		// Shares its rectangle with checkButton; betButton and raiseButton likewise share
		// BUTTON_4_RECT.
		callButton.rectangle = AllPrecomputations.BUTTON_2_RECT;
		// The text band spans from 50% to 90% of the button height. For a rect with top 200 and
		// height 100, the text area runs from y=250 to y=290 across the full button width.
		callButton.rectangleText = new RectF(AllPrecomputations.BUTTON_2_RECT.left,
								 		AllPrecomputations.BUTTON_2_RECT.top + (AllPrecomputations.BUTTON_2_RECT.height()) * 0.5f,
								 		AllPrecomputations.BUTTON_2_RECT.right,
								 		AllPrecomputations.BUTTON_2_RECT.top + (AllPrecomputations.BUTTON_2_RECT.height()) * 0.9f);
		callButton.bitmap = PokerResources.callButton;
		callButton.bitmapPressed = PokerResources.callButtonPressed;
		betButton = new Button();
		betButton.rectangle = AllPrecomputations.BUTTON_4_RECT;
		betButton.bitmap = PokerResources.betButton;
		betButton.bitmapPressed = PokerResources.betButtonPressed;
		raiseButton = new Button();
		raiseButton.rectangle = AllPrecomputations.BUTTON_4_RECT;
		raiseButton.bitmap = PokerResources.raiseButton;
		raiseButton.bitmapPressed = PokerResources.raiseButtonPressed;
		allInButton = new Button();
		allInButton.rectangle = AllPrecomputations.BUTTON_3_RECT;
		allInButton.bitmap = PokerResources.allInButton;
		allInButton.bitmapPressed = PokerResources.allInButtonPressed;
		slider = new Slider();
		slider.visible = false;
		// The slider starts hidden, with its value at the midpoint 0.5.
		slider.setValue(0.5f);
		increaseButton = new IncreaseButton();
		decreaseButton = new DecreaseButton();
		potButton = new PotButton();
		halfPotButton = new HalfPotButton();
		quarterPotButton = new QuarterPotButton();
		sitOutButton = new SitOutButton();
		buyButton = new BuyButton();
		settingsButton = new SettingsButton();
		previousHandButton = new PreviousHandButton();
		// There is no previous hand yet when a scene is first built, so this button starts
		// disabled (drawn greyed).
		previousHandButton.setEnabled(false);
		futureGroupBox = new FutureGroupBox();
		// All six future buttons are bound to the single futureGroupBox created just above. The
		// first argument repeats in pairs: check and call both get 4, all-in and call-any both get
		// 3.
		foldFutureButton = new FutureButton(1, FutureGroupBox.FutureAction.FOLD, futureGroupBox);
		checkFoldFutureButton = new FutureButton(2, FutureGroupBox.FutureAction.CHECK_FOLD, futureGroupBox);
		checkFutureButton = new FutureButton(4, FutureGroupBox.FutureAction.CHECK, futureGroupBox);
		callFutureButton = new FutureButton(4, FutureGroupBox.FutureAction.CALL, futureGroupBox);
		allInFutureButton = new FutureButton(3, FutureGroupBox.FutureAction.ALL_IN, futureGroupBox);
		callAnyFutureButton = new FutureButton(3, FutureGroupBox.FutureAction.CALL_ANY, futureGroupBox);
		pleaseWait = new PleaseWait();
		// The wait indicator starts invisible, like the gift and speech elements.
		pleaseWait.state = PleaseWait.State.INVISIBLE;
	}

	public String getId(){
		return sceneId;
	}

	/**
	 * False on a freshly built state; only transferTo sets it, and only on the target state.
	 */
	public boolean transferredForFirstTime;

	public boolean isTransferedForFirstTime(){
		return transferredForFirstTime;
	}

	/**
	 * Copies each element of this state into the element at the same position in newState. Loops
	 * run over this state's array lengths, so newState must have at least as many seats and hole
	 * cards.
	 */
	public void transferTo(PokerSceneState newState) {
		// The target is flagged before any element is copied and stays flagged afterwards.
		newState.transferredForFirstTime = true;
		for (int i = 0; i < seats.length; i++)
			seats[i].transferTo(newState.seats[i]);
		for (int i = 0; i < pots.length; i++)
			pots[i].transferTo(newState.pots[i]);
		for (int i = 0; i < communityCards.length; i++)
			communityCards[i].transferTo(newState.communityCards[i]);
		// Because playerCards shares its Card objects with cards, each card's transferTo is
		// reached once here and again in the playerCards loop below.
		for (int i = 0; i < cards.length; i++)
			cards[i].transferTo(newState.cards[i]);
		for (int i = 0; i < sendGiftButtons.length; i++)
			sendGiftButtons[i].transferTo(newState.sendGiftButtons[i]);
		for (int i = 0; i < giftsReceived.length; i++)
			giftsReceived[i].transferTo(newState.giftsReceived[i]);
		for (int i = 0; i < speaks.length; i++)
			speaks[i].transferTo(newState.speaks[i]);
		exitPopup.transferTo(newState.exitPopup);
		// Walks each seat's row by its own length, pairing the card at the same seat and slot in
		// newState.
		for (int i = 0; i < playerCards.length; i++)
			for (int j = 0; j < playerCards[i].length; j++)
				playerCards[i][j].transferTo(newState.playerCards[i][j]);
		// The remaining single elements are copied one field to one field, in no order that
		// depends on the game.
		handMeter.transferTo(newState.handMeter);
		table.transferTo(newState.table);
		engravedTableConfiguration.transferTo(newState.engravedTableConfiguration);
		dealerButton.transferTo(newState.dealerButton);
		roundedText.transferTo(newState.roundedText);
		for (int i = 0; i < mainPot.length; i++)
			mainPot[i].transferTo(newState.mainPot[i]);
		timeLeft.transferTo(newState.timeLeft);
		foldButton.transferTo(newState.foldButton);
		checkButton.transferTo(newState.checkButton);
		callButton.transferTo(newState.callButton);
		betButton.transferTo(newState.betButton);
		raiseButton.transferTo(newState.raiseButton);
		allInButton.transferTo(newState.allInButton);
		slider.transferTo(newState.slider);
		increaseButton.transferTo(newState.increaseButton);
		decreaseButton.transferTo(newState.decreaseButton);
		potButton.transferTo(newState.potButton);
		halfPotButton.transferTo(newState.halfPotButton);
		quarterPotButton.transferTo(newState.quarterPotButton);
		sitOutButton.transferTo(newState.sitOutButton);
		buyButton.transferTo(newState.buyButton);
		previousHandButton.transferTo(newState.previousHandButton);
		settingsButton.transferTo(newState.settingsButton);
		foldFutureButton.transferTo(newState.foldFutureButton);
		checkFoldFutureButton.transferTo(newState.checkFoldFutureButton);
		checkFutureButton.transferTo(newState.checkFutureButton);
		callFutureButton.transferTo(newState.callFutureButton);
		allInFutureButton.transferTo(newState.allInFutureButton);
		callAnyFutureButton.transferTo(newState.callAnyFutureButton);
		// The group box is copied after the six future buttons that were bound to it.
		futureGroupBox.transferTo(newState.futureGroupBox);
		pleaseWait.transferTo(newState.pleaseWait);
	}
}
