/*
 * Drives the poker table screen by turning each server game state and game action into Android
 * property animators aimed at the elements of a PokerSceneState. The constructor snaps the scene
 * to the first state through zero-duration animators, then starts an endless ValueAnimator that
 * copies pokerSceneState into a second state, drawState, on every frame while holding drawState's
 * monitor; update draws that copy under the same monitor. Incoming actions pass through
 * handleGameAction, which queues them while currentAnimation is started, and processGameAction,
 * which plays one set of per-element builders together, each comparing the action's state with
 * lastGameState before it is replaced. Chat balloons and gifts run outside that chain, each with
 * its own per-seat animation slot and queue.
 */
package com.brisaro.poker.graphics;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.view.animation.LinearInterpolator;

import com.brisaro.common.CommonApplication;
import com.brisaro.poker.PokerApplication;
import com.brisaro.poker.R;
import com.brisaro.poker.Ranks;
import com.brisaro.poker.engine.structures.ActionsPermitted;
import com.brisaro.poker.engine.structures.BettingRound;
import com.brisaro.poker.engine.structures.BlindType;
import com.brisaro.poker.engine.structures.FutureActionsPermitted;
import com.brisaro.poker.engine.structures.GameConfiguration;
import com.brisaro.poker.engine.structures.GameStateKnownByPlayer;
import com.brisaro.poker.engine.structures.GameType;
import com.brisaro.poker.engine.structures.PlayerState;
import com.brisaro.poker.engine.structures.PlayerStateGroups;
import com.brisaro.poker.engine.structures.TournamentType;
import com.brisaro.poker.engine.structures.Winner;
import com.brisaro.poker.server.communication.server2client.ChatMessage;
import com.brisaro.poker.server.communication.server2client.GameAction;
import com.brisaro.poker.server.communication.server2client.GameStateAndConfiguration;
import com.brisaro.poker.server.communication.server2client.Gift;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Set;

import unnamed.AvatarLoadTask;
import unnamed.BetSizeCalculator;
import unnamed.GiftEvent;
import unnamed.MoneyFormatter;
import unnamed.TournamentResult;

/**
 * Most builders return an animator that has not been started yet, so the caller decides when it
 * plays. Some also start helper animators or change scene fields while they are being built, and
 * those cases are noted where they occur. Nearly every setter uses duration 0, so the property
 * jumps at the moment that child runs inside its parent set.
 */
public class PokerScene {

    /**
     * Monitor for the alive flag; cleanUpSceneToBecomeReadyForGC also holds it while it cancels
     * every stored animator.
     */
    public final Object lock = new Object();
    /**
     * Elements that take touches, filled once in the constructor; the count of seat and gift
     * entries follows gameConfiguration.numberOfSeats.
     */
    public final List<TouchNode> touchNodes;
    public final GameConfiguration gameConfiguration;
    /**
     * One raw LinkedList of ChatMessage per seat, used while that seat's balloon is animating;
     * when an older scene is passed in, the same queues are reused, so waiting messages survive
     * the rebuild.
     */
    public final Queue[] seatChatQueues;
    /**
     * One raw LinkedList of GiftEvent per seat, with the same sharing rule as the chat queues;
     * handleGift offers to them and polls them from its end listener.
     */
    public final Queue[] seatGiftQueues;
    /**
     * Game actions that arrived while currentAnimation was started; end listeners take them out
     * one at a time, in arrival order.
     */
    public final Queue pendingActions;
    /**
     * Per-seat slot for the running chat balloon set; a null slot or one that is no longer started
     * means a new message can play at once.
     */
    public final Animator[] chatAnimations;
    /**
     * Per-seat slot for the running gift set, cleared to null by the set's end listener and
     * canceled when a tournament ends for that seat.
     */
    public final Animator[] giftAnimations;
    /**
     * Receives the numeric message codes that this class sends for preselected actions, tournament
     * results and the end of a hand.
     */
    public final Handler handler;
    /**
     * This field and the durations below are copied once from the configuration and passed to
     * Animator.setDuration, which takes milliseconds.
     */
    public final long potAnimationDuration;
    public final long mainPotAnimationDuration;
    public final long roundedTextAnimationDuration;
    public final long seatWinnerAnimationDuration;
    public final long seatPlayingToPlayedAnimationDuration;
    public final long cardDealAnimationDuration;
    public final long cardFanToStraightAnimationDuration;
    public final long cardFlipAnimationDuration;
    public final long cardShowdownAnimationDuration;
    public final long communityCardDealAnimationDuration;
    public final long communityCardDelayAnimationDuration;
    public final long communityCardTurnAnimationDuration;
    public final long communityCardShowdownAnimationDuration;
    public final long dealerAnimationDuration;
    public final long giftAnimationDuration;
    public final long chatFadeInAnimationDuration;
    public final long chatFadeOutAnimationDuration;
    public final long chatFadeOutDelayAnimationDuration;
    /**
     * Read and written only through isAlive and setAlive under lock; update draws nothing once it
     * is false.
     */
    public boolean alive = true;
    /**
     * Ring timer on the acting seat; seatsAnimation cancels the running one before it starts a new
     * one, so at most one seat timer is stored at a time.
     */
    public ObjectAnimator timeLeftAnimator;
    /**
     * Frame pump whose update listener copies the live scene into drawState; it repeats until
     * cleanup cancels it.
     */
    public ValueAnimator loopAnimator;
    /**
     * Large countdown shown only for the local player; timeLeftForAction and cleanup cancel it
     * through this reference.
     */
    public Animator timeLeftAnimatorSet;
    /**
     * Appended to the table configuration text only when it is greater than 0.
     */
    public long tableId;
    /**
     * Carried over from the previous scene's slider, read by buttonsVisibilityAnimation when it
     * builds the slider and bet-size buttons, and reset there to false after every build.
     */
    public boolean sliderVisible;
    /**
     * The live scene that every animator targets; drawing never reads it directly.
     */
    public PokerSceneState pokerSceneState;
    /**
     * Snapshot that drawScene paints; it is written only by transferTo inside the loop animator,
     * under this object's monitor.
     */
    public PokerSceneState drawState;
    /**
     * State of the most recently processed action; the ForAction builders compare against it, so
     * it must be set by applyInitialState before any action is processed.
     */
    public GameStateKnownByPlayer lastGameState;
    /**
     * Label text showing on the rounded text during a showdown; showdownAnimation advances it
     * winner by winner and roundedTextForAction reads it when the previous round was SHOWDOWN.
     */
    public String currentRoundText;
    /**
     * Set by applyInitialState and processGameAction; while it reports isStarted, incoming actions
     * go to pendingActions instead of playing.
     */
    public Animator currentAnimation;

    /**
     * oldPokerScene may be null for a first scene; when it is given, its chat and gift queues and
     * its slider visibility are taken over, but its pending actions are not.
     */
    public PokerScene(GameStateAndConfiguration gameStateAndConfiguration, Handler handler, PokerScene oldPokerScene,
            long tableId) {
        this.tableId = tableId;
        this.handler = handler;

        gameConfiguration = gameStateAndConfiguration.getConfiguration();
        // Without an older scene each seat gets empty queues; with one, the arrays are shared by
        // reference, and applyInitialState later replays one waiting entry per seat.
        if (oldPokerScene == null) {
            seatChatQueues = new LinkedList[gameConfiguration.numberOfSeats];
            seatGiftQueues = new LinkedList[gameConfiguration.numberOfSeats];
            for (int i = 0; i < gameConfiguration.numberOfSeats; i++) {
                seatChatQueues[i] = new LinkedList<ChatMessage>();
                seatGiftQueues[i] = new LinkedList<GiftEvent>();
            }
        }
        else {
            seatChatQueues = oldPokerScene.seatChatQueues;
            seatGiftQueues = oldPokerScene.seatGiftQueues;
            // Reads the old scene's live slider, so the old scene must still hold its
            // pokerSceneState when it is passed here.
            sliderVisible = oldPokerScene.pokerSceneState.slider.visible;
        }
        pendingActions = new LinkedList<GameAction>();
        // One chat slot and one gift slot per seat, all null until the first message or gift
        // arrives.
        int numberOfAnimations = gameConfiguration.numberOfSeats;
        chatAnimations = new Animator[numberOfAnimations];
        giftAnimations = new Animator[numberOfAnimations];
        // Two separate states built from the same configuration: the first is animated, the second
        // only receives copies for drawing.
        pokerSceneState = new PokerSceneState(gameConfiguration, "main");
        drawState = new PokerSceneState(gameConfiguration, "1");

        // Gives the call-ahead button a reference back to this scene before any state is applied.
        pokerSceneState.callFutureButton.setPokerScene(this);

        // Built before applyInitialState, so touch dispatch can find every element even before the
        // first frame is copied.
        touchNodes = new ArrayList<TouchNode>();
        touchNodes.add(pokerSceneState.exitPopup);
        touchNodes.add(pokerSceneState.foldButton);
        touchNodes.add(pokerSceneState.checkButton);
        touchNodes.add(pokerSceneState.callButton);
        touchNodes.add(pokerSceneState.betButton);
        touchNodes.add(pokerSceneState.raiseButton);
        touchNodes.add(pokerSceneState.allInButton);
        touchNodes.add(pokerSceneState.slider);
        touchNodes.add(pokerSceneState.increaseButton);
        touchNodes.add(pokerSceneState.decreaseButton);
        touchNodes.add(pokerSceneState.potButton);
        touchNodes.add(pokerSceneState.halfPotButton);
        touchNodes.add(pokerSceneState.quarterPotButton);
        // One gift button and, further down, one seat per configured seat index.
        for (int i = 0; i < gameConfiguration.numberOfSeats; i++) {
            touchNodes.add(pokerSceneState.sendGiftButtons[i]);
        }
        touchNodes.add(pokerSceneState.handMeter);
        touchNodes.add(pokerSceneState.previousHandButton);

        for (int i = 0; i < gameConfiguration.numberOfSeats; i++) {
            touchNodes.add(pokerSceneState.seats[i]);
        }

        touchNodes.add(pokerSceneState.sitOutButton);
        touchNodes.add(pokerSceneState.buyButton);
        touchNodes.add(pokerSceneState.settingsButton);
        touchNodes.add(pokerSceneState.foldFutureButton);
        touchNodes.add(pokerSceneState.checkFoldFutureButton);
        touchNodes.add(pokerSceneState.checkFutureButton);
        touchNodes.add(pokerSceneState.callFutureButton);
        touchNodes.add(pokerSceneState.allInFutureButton);
        touchNodes.add(pokerSceneState.callAnyFutureButton);

        // Durations are primitive copies, so a later change to the configuration does not reach an
        // already built scene.
        potAnimationDuration = gameConfiguration.potAnimationDuration;
        mainPotAnimationDuration = gameConfiguration.mainPotAnimationDuration;
        roundedTextAnimationDuration = gameConfiguration.roundedTextAnimationDuration;
        seatWinnerAnimationDuration = gameConfiguration.seatWinnerAnimationDuration;
        seatPlayingToPlayedAnimationDuration = gameConfiguration.seatPlayingToPlayedAnimationDuration;
        cardDealAnimationDuration = gameConfiguration.cardDealAnimationDuration;
        cardFanToStraightAnimationDuration = gameConfiguration.cardFanToStraightAnimationDuration;
        cardFlipAnimationDuration = gameConfiguration.cardFlipAnimationDuration;
        cardShowdownAnimationDuration = gameConfiguration.cardShowdownAnimationDuration;
        communityCardDealAnimationDuration = gameConfiguration.communityCardDealAnimationDuration;
        communityCardDelayAnimationDuration = gameConfiguration.communityCardDelayAnimationDuration;
        communityCardTurnAnimationDuration = gameConfiguration.communityCardTurnAnimationDuration;
        communityCardShowdownAnimationDuration = gameConfiguration.communityCardShowdownAnimationDuration;
        dealerAnimationDuration = gameConfiguration.dealerAnimationDuration;
        giftAnimationDuration = gameConfiguration.giftAnimationDuration;
        chatFadeInAnimationDuration = gameConfiguration.chatFadeInAnimationDuration;
        chatFadeOutAnimationDuration = gameConfiguration.chatFadeOutAnimationDuration;
        chatFadeOutDelayAnimationDuration = gameConfiguration.chatFadeOutDelayAnimationDuration;

        // Runs before the loop animator exists; its zero-duration set starts here and
        // lastGameState is assigned inside it, so the ForAction builders have a state to compare
        // against.
        applyInitialState(gameStateAndConfiguration.getState());

        // The animated int value is never read; the infinite restart only makes the update
        // listener fire on every animation frame.
        loopAnimator = ValueAnimator.ofInt(0); //0 is a dummy
        loopAnimator.setInterpolator(new LinearInterpolator());
        loopAnimator.setRepeatCount(ValueAnimator.INFINITE);
        loopAnimator.setRepeatMode(ValueAnimator.RESTART);
        loopAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator oaValueAnimator) {
                // Synchronizing on drawState matches update, so a frame never paints a half-copied
                // state.
                synchronized (drawState) {
                    pokerSceneState.transferTo(drawState);
                }
            }
        });
        loopAnimator.start();
    }

    /**
     * Appends zero-duration setters that make one seat's hole cards match gameState without any
     * motion. An empty seat (id 0 or less) or a WAITING player hides every card; an unknown card
     * (52) shows its back unless the player folded; a known card gets its face bitmap and then
     * shows turned, or turned-to-fold if folded. For example, a folded player with cards {52, 52}
     * gets no animators at all, so those cards keep whatever state they already had.
     */
    public final void addCardAnimations(Collection<Animator> animationCollection, GameStateKnownByPlayer gameState,
            int seat) {

        // The card count comes from the game state, so playerCards[seat] must hold at least that
        // many Card objects.
        int[] cards = gameState.cards[seat];

        for (int i = 0; i < cards.length; i++) {
            Card card = pokerSceneState.playerCards[seat][i];
            // The occupancy check is made for every card index, so an empty or waiting seat hides
            // all of its cards.
            if (gameState.seats[seat] <= 0 || gameState.playersState[seat] == PlayerState.WAITING) {
                animationCollection.add(ObjectAnimator.ofObject(card, "state", TypeEvaluators.cardTypeEvaluator,
                        Card.State.INVISIBLE).setDuration(0));
            }
            else {
                int cardIndex = cards[i];
                // 52 marks a card whose face is not known
                if (cardIndex == 52) {
                    // A folded player with unknown cards adds nothing here; those cards stay as
                    // the fold animation left them.
                    if (gameState.playersState[seat] != PlayerState.FOLDED) {
                        animationCollection.add(ObjectAnimator.ofObject(card, "state", TypeEvaluators.cardTypeEvaluator,
                                Card.State.VISIBLE_NOT_TURNED).setDuration(0));
                    }
                }
                else {
                    // The face is assigned even for a folded player, so the fold state can draw
                    // the known card.
                    animationCollection.add(ObjectAnimator.ofObject(card, "front", TypeEvaluators.bitmapEvaluator,
                            PokerResources.cards[cardIndex]).setDuration(0));
                    if (gameState.playersState[seat] != PlayerState.FOLDED) {
                        animationCollection.add(ObjectAnimator.ofObject(card, "state", TypeEvaluators.cardTypeEvaluator,
                                Card.State.VISIBLE_TURNED).setDuration(0));
                    }
                    else {
                        animationCollection.add(ObjectAnimator.ofObject(card, "state", TypeEvaluators.cardTypeEvaluator,
                                Card.State.VISIBLE_TURNED_TO_FOLD).setDuration(0));
                    }
                }
            }
        }
    }

    /**
     * Snaps every seat's hole cards with addCardAnimations; used for the initial state and as the
     * fallback in cardsRoundAnimation when no special card motion applies.
     */
    public final Animator createCardsAnimation(GameStateKnownByPlayer gameState) {
        ArrayList<Animator> animationList = new ArrayList<Animator>();
        for (int i = 0; i < gameState.cards.length; i++) {
            addCardAnimations(animationList, gameState, i);
        }

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animationList);
        return animatorSet;
    }

    /**
     * Snaps the five board cards to the betting round: PREFLOP and WAITING hide all of them, FLOP
     * may show indices 0 to 2, TURN 0 to 3, and RIVER and SHOWDOWN all of them, with any slot
     * still holding 52 hidden. For example, on TURN with board[3] equal to 52, card 3 is hidden,
     * card 4 is hidden because it is past index 3, and cards 0 to 2 show their faces.
     */
    public final Animator communityCardsAnimation(GameStateKnownByPlayer gameState) {
        Collection<Animator> animationCollection = new ArrayList<Animator>();
        // RIVER and SHOWDOWN read board[i] for every community card, so the board array must be at
        // least that long.
        for (int i = 0; i < pokerSceneState.communityCards.length; i++) {
            CommunityCard card = pokerSceneState.communityCards[i];
            switch (gameState.bettingRound) {
                case PREFLOP:
                    animationCollection.add(ObjectAnimator.ofObject(card, "state",
                            TypeEvaluators.communityCardtStateEvaluator, CommunityCard.State.INVISIBLE).setDuration(0));
                    break;
                case TURN:
                    if (i < 4) {
                        if (gameState.board[i] == 52) {
                            animationCollection.add(ObjectAnimator.ofObject(card, "state",
                                    TypeEvaluators.communityCardtStateEvaluator, CommunityCard.State.INVISIBLE)
                                    .setDuration(0));
                        }
                        else {
                            animationCollection.add(ObjectAnimator.ofObject(card, "state",
                                    TypeEvaluators.communityCardtStateEvaluator, CommunityCard.State.VISIBLE)
                                    .setDuration(0));
                            animationCollection.add(ObjectAnimator.ofObject(card, "front",
                                    TypeEvaluators.bitmapEvaluator, PokerResources.communityCards[gameState.board[i]])
                                    .setDuration(0));
                        }
                    }
                    else {
                        animationCollection.add(ObjectAnimator.ofObject(card, "state",
                                TypeEvaluators.communityCardtStateEvaluator, CommunityCard.State.INVISIBLE)
                                .setDuration(0));
                    }
                    break;
                case RIVER:
                case SHOWDOWN:
                    if (gameState.board[i] == 52) {
                        animationCollection.add(ObjectAnimator.ofObject(card, "state",
                                TypeEvaluators.communityCardtStateEvaluator, CommunityCard.State.INVISIBLE)
                                .setDuration(0));
                    }
                    else {
                        animationCollection.add(ObjectAnimator.ofObject(card, "state",
                                TypeEvaluators.communityCardtStateEvaluator, CommunityCard.State.VISIBLE).setDuration(0));
                        animationCollection.add(ObjectAnimator.ofObject(card, "front", TypeEvaluators.bitmapEvaluator,
                                PokerResources.communityCards[gameState.board[i]]).setDuration(0));

                    }
                    break;
                case FLOP:
                    if (i < 3) {
                        if (gameState.board[i] == 52) {
                            animationCollection.add(ObjectAnimator.ofObject(card, "state",
                                    TypeEvaluators.communityCardtStateEvaluator, CommunityCard.State.INVISIBLE)
                                    .setDuration(0));
                        }
                        else {
                            animationCollection.add(ObjectAnimator.ofObject(card, "state",
                                    TypeEvaluators.communityCardtStateEvaluator, CommunityCard.State.VISIBLE)
                                    .setDuration(0));
                            animationCollection.add(ObjectAnimator.ofObject(card, "front",
                                    TypeEvaluators.bitmapEvaluator, PokerResources.communityCards[gameState.board[i]])
                                    .setDuration(0));
                        }
                    }
                    else {
                        animationCollection.add(ObjectAnimator.ofObject(card, "state",
                                TypeEvaluators.communityCardtStateEvaluator, CommunityCard.State.INVISIBLE)
                                .setDuration(0));
                    }
                    break;
                // WAITING hides the card and then falls into default, which only breaks; any round
                // not listed adds no animators.
                case WAITING:
                    animationCollection.add(ObjectAnimator.ofObject(card, "state",
                            TypeEvaluators.communityCardtStateEvaluator, CommunityCard.State.INVISIBLE).setDuration(0));
                default:
                    break;
            }
        }

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animationCollection);
        return animatorSet;
    }

    /**
     * Places the dealer button on gameState.dealer and makes it visible at once, with no travel.
     */
    public final Animator dealerButtonAnimation(GameStateKnownByPlayer gameState) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofInt(pokerSceneState.dealerButton, "seat", gameState.dealer).setDuration(0),
                ObjectAnimator.ofObject(pokerSceneState.dealerButton, "state", TypeEvaluators.dealerButtonEvaluator,
                        DealerButton.State.VISIBLE).setDuration(0));
        return animatorSet;
    }

    /**
     * Builds a label such as game type, then betting rule, then the blinds caption with small/big
     * amounts, each part joined by " - ", with the table number added only when tableId is above
     * 0.
     */
    public final Animator tableConfigurationAnimation(GameStateKnownByPlayer gameState) {
        String tableConfigurationString = PokerResources.getForTableConfigurationGameType(gameConfiguration.getGameType())
                + " - "
                + PokerResources.getForTableConfigurationBettingRule(gameConfiguration.getBettingRule())
                + " - "
                + PokerResources.TABLE_CONFIGURATION_BLINDS
                + " "
                + MoneyFormatter.format(gameState.smallBlindBet)
                + "/"
                + MoneyFormatter.format(gameState.bigBlindBet)
                + (tableId > 0 ? " -  TABLE " + tableId : "");
        return ObjectAnimator.ofObject(pokerSceneState.engravedTableConfiguration, "text",
                TypeEvaluators.stringEvaluator, tableConfigurationString).setDuration(0);
    }

    /**
     * Snaps the hand meter: it is visible only for a seated player who is not WAITING,
     * availability comes straight from the state, and strength is set only when seated with a
     * known value. Otherwise a dummy animator keeps the set at three children.
     */
    public final Animator handMeterAnimation(GameStateKnownByPlayer gameState) {
        final boolean seatedAtThisTable = gameState.seatOfPlayer != -1;
        AnimatorSet animatorSet = new AnimatorSet();
        // Checks seatOfPlayer >= 0 before indexing playersState, so a non-seated viewer (seat -1)
        // never reads a negative index.
        ObjectAnimator activeAnimator = ObjectAnimator.ofObject(pokerSceneState.handMeter, "visible",
                TypeEvaluators.booleanEvaluator, gameState.seatOfPlayer >= 0
                        && gameState.playersState[gameState.seatOfPlayer] != PlayerState.WAITING).setDuration(0);
        ObjectAnimator handMeterAvailableAnimator = ObjectAnimator.ofObject(pokerSceneState.handMeter, "available",
                TypeEvaluators.booleanEvaluator, gameState.availableHandStrength).setDuration(0);
        ValueAnimator strengthAnimator;

        if (seatedAtThisTable && gameState.handStrength != null) {
            strengthAnimator = ObjectAnimator.ofFloat(pokerSceneState.handMeter, "strength",
                    gameState.handStrength.floatValue()).setDuration(0);

        }
        else {
            strengthAnimator = ValueAnimator.ofInt(0).setDuration(0); //0 is a dummy
        }

        animatorSet.playTogether(activeAnimator, handMeterAvailableAnimator, strengthAnimator);
        return animatorSet;
    }

    /**
     * Snaps all four main pots to the amounts in gameState: an amount above 0 shows the pot, while
     * a missing or zero pot is hidden with a formatted zero and the matching chip bitmap. For
     * example, a state with two pots leaves mainPot[2] and mainPot[3] invisible.
     * updateMainPotTexts starts its own text setters now, while this method builds, not when the
     * returned set plays.
     */
    public final Animator mainPotsAnimation(GameStateKnownByPlayer gameState) {

        AnimatorSet animatorSet = new AnimatorSet();
        updateMainPotTexts(gameState);

        // Fixed at four, so mainPot must hold at least four entries; getPotAmount returns 0 for
        // indexes past the end of the list.
        ObjectAnimator[] potAnimators = new ObjectAnimator[4];
        ObjectAnimator[] potValueAnimators = new ObjectAnimator[4];
        ObjectAnimator[] chipAnimators = new ObjectAnimator[4];

        for (int i = 0; i <= 3; i++) {
            final long potAmount = getPotAmount(gameState.getPots(), i);
            potAnimators[i] = ObjectAnimator.ofObject(pokerSceneState.mainPot[i], "state",
                    TypeEvaluators.mainPotStateEvaluator, potAmount > 0 ? MainPot.State.VISIBLE : MainPot.State.INVISIBLE)
                    .setDuration(0);
            potValueAnimators[i] = ObjectAnimator.ofObject(pokerSceneState.mainPot[i], "currentText",
                    TypeEvaluators.stringEvaluator, MoneyFormatter.format(potAmount)).setDuration(0);
            chipAnimators[i] = ObjectAnimator.ofObject(pokerSceneState.mainPot[i], "chipsBitmap",
                    TypeEvaluators.bitmapEvaluator, PokerResources.getChip(potAmount)).setDuration(0);
        }
        AnimatorSet potsAnimatorSet = new AnimatorSet();
        AnimatorSet potsValueAnimatorSet = new AnimatorSet();
        AnimatorSet chipsAnimatorSet = new AnimatorSet();

        potsAnimatorSet.playTogether(potAnimators);
        potsValueAnimatorSet.playTogether(potValueAnimators);
        chipsAnimatorSet.playTogether(chipAnimators);

        // The three groups start together, so each pot's state, text and chips all change on the
        // same frame.
        animatorSet.playTogether(potsAnimatorSet, potsValueAnimatorSet, chipsAnimatorSet);

        return animatorSet;
    }

    /**
     * Hides the waiting banner unless the local player is seated and WAITING; in that case it
     * shows the tournament-start text for SIT_N_GO tables and the next-hand text otherwise.
     */
    public final Animator pleaseWaitAnimation(GameStateKnownByPlayer gameState) {
        if (gameState.getSeatOfPlayer() == -1 || gameState.playersState[gameState.getSeatOfPlayer()] != PlayerState.WAITING) {
            return ObjectAnimator.ofObject(pokerSceneState.pleaseWait, "state", TypeEvaluators.generalEvaluator,
                    PleaseWait.State.INVISIBLE).setDuration(0);
        }
        else {
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(ObjectAnimator.ofObject(pokerSceneState.pleaseWait, "state",
                    TypeEvaluators.generalEvaluator, PleaseWait.State.VISIBLE).setDuration(0), ObjectAnimator.ofObject(
                            pokerSceneState.pleaseWait, "text", TypeEvaluators.stringEvaluator,
                            gameConfiguration.tournamentType == TournamentType.SIT_N_GO ? PokerResources.PLEASE_WAIT_FOR_TOURNAMENT_TO_START : PokerResources.PLEASE_WAIT_FOR_NEXT_HAND).setDuration(0));
            return animatorSet;
        }
    }

    /**
     * Snaps the chip stack in front of each seat to gameState.stacks: a positive amount shows it
     * with the player's state, blind marker, formatted amount and chip image, and zero hides it.
     */
    public final Animator potsAnimation(GameStateKnownByPlayer gameState) {
        Collection<Animator> animationCollection = new ArrayList<Animator>();
        for (int i = 0; i < pokerSceneState.pots.length; i++) {
            Pot pot = pokerSceneState.pots[i];
            final long stack = gameState.stacks[i];
            if (stack > 0) {
                animationCollection.add(ObjectAnimator.ofObject(pot, "state", TypeEvaluators.potStateEvaluator,
                        Pot.State.VISIBLE).setDuration(0));
                animationCollection.add(ObjectAnimator.ofObject(pot, "playerState", TypeEvaluators.playerStateEvaluator,
                        gameState.playersState[i]).setDuration(0));
                // A blind marker is shown only during PREFLOP and only for a seat that has one;
                // any other round forces NOT_BLIND.
                animationCollection.add(ObjectAnimator.ofObject(
                        pot,
                        "blindType",
                        TypeEvaluators.blindEvaluator,
                        gameState.blinds[i] == BlindType.NOT_BLIND
                                || gameState.bettingRound != BettingRound.PREFLOP ? BlindType.NOT_BLIND
                                : gameState.blinds[i]).setDuration(0));

                animationCollection.add(ObjectAnimator.ofObject(pot, "currentText", TypeEvaluators.stringEvaluator,
                        MoneyFormatter.format(stack)).setDuration(0));

                animationCollection.add(ObjectAnimator.ofObject(pot, "chipsBitmap", TypeEvaluators.bitmapEvaluator,
                        PokerResources.getChip(stack)).setDuration(0));

            }
            else {
                animationCollection.add(ObjectAnimator.ofObject(pot, "state", TypeEvaluators.potStateEvaluator,
                        Pot.State.INVISIBLE).setDuration(0));
            }
        }

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animationCollection);
        return animatorSet;
    }

    /**
     * Shows the rounded label at once with the text for the current betting round, with no slide.
     */
    public final Animator roundedTextAnimation(GameStateKnownByPlayer gameState) {
        ObjectAnimator roundedTextPositionAnimator = ObjectAnimator.ofObject(pokerSceneState.roundedText, "state",
                TypeEvaluators.roundedTextStateEvaluator, RoundedText.State.VISIBLE).setDuration(0);
        ObjectAnimator roundedTextStringSetter = ObjectAnimator.ofObject(pokerSceneState.roundedText, "currentText",
                TypeEvaluators.stringEvaluator, PokerResources.getBettingRoundText(gameState.bettingRound)).setDuration(0);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(roundedTextPositionAnimator, roundedTextStringSetter);

        return animatorSet;
    }

    // pass a boolean array with "true" on the elements you want to be skipped
    public final Animator seatsAnimation(GameStateKnownByPlayer gameState, boolean[] seatsToIgnore) {
        Collection<Animator> animatorCollection = new ArrayList<Animator>();
        for (int i = 0; i < pokerSceneState.seats.length; i++) {
            // When not null, seatsToIgnore must be at least as long as seats; seatsForAction
            // passes a five-element array.
            if (seatsToIgnore != null && seatsToIgnore[i] == true) {
                continue;
            }
            Seat seat = pokerSceneState.seats[i];

            animatorCollection.add(ObjectAnimator.ofObject(seat, "playerId", TypeEvaluators.longEvaluator,
                    gameState.seats[i]).setDuration(0));
            animatorCollection.add(ObjectAnimator.ofObject(seat, "money", TypeEvaluators.stringEvaluator,
                    MoneyFormatter.format(gameState.stakes[i])).setDuration(0));

            animatorCollection.add(ObjectAnimator.ofObject(seat, "ranking", TypeEvaluators.stringEvaluator, "")
                    .setDuration(0));

            PlayerState playerState = gameState.playersState[i];
            // Only PLAYING seats touch the timers, and any seat timer still running is canceled
            // first, so a later PLAYING seat in the loop replaces an earlier one.
            if (playerState == PlayerState.PLAYING) {
                if (timeLeftAnimator != null && timeLeftAnimator.isRunning()) {
                    timeLeftAnimator.cancel();
                }
                long localTimeOutTime = CommonApplication.getServerTime();
                long globalTimeOutTime = gameState.globalTimeOutTime;
                long timeOutDuration = gameState.timeOutDuration;
                // Remaining time uses the server-aligned clock; if it is already negative, no
                // timer is started and the seat keeps its last timer value.
                long timeLeft = globalTimeOutTime - localTimeOutTime;
                if (timeLeft >= 0) {

                    final float startProgress;
                    // When more than a full timeout remains, the countdown has not begun: progress
                    // starts at 0 and the start is delayed by the excess.
                    if (timeLeft > timeOutDuration) {//timeout is not started yet
                        startProgress = 0.0f;
                    }
                    else {
                        // Fraction of the timeout already used, and the float cast keeps the
                        // division from truncating. For example, with a 20000 ms timeout and 15000
                        // ms left, progress starts at 0.25 and then runs linearly to 1 over the
                        // remaining 15000 ms.
                        startProgress = (float) (timeOutDuration - timeLeft) / timeOutDuration;
                    }

                    timeLeftAnimator = ObjectAnimator.ofFloat(seat, "timeLeft", startProgress, 1.0f).setDuration(timeLeft);
                    timeLeftAnimator.setStartDelay(timeLeft > timeOutDuration ? timeLeft - timeOutDuration : 0);
                    timeLeftAnimator.setInterpolator(new LinearInterpolator());
                    // Started here, outside the returned set, so the ring advances even if the
                    // caller's set has not played yet.
                    timeLeftAnimator.start();

                    // The large centered countdown appears only when this seat belongs to the
                    // local account.
                    if (gameState.seats[i] == CommonApplication.getInstance().getMainResponse().general_uid) {
                        ObjectAnimator bigTimeLeftStateChange = ObjectAnimator.ofObject(pokerSceneState.timeLeft, "state",
                                TypeEvaluators.generalEvaluator, TimeLeft.State.VISIBLE).setDuration(0);
                        // Fades from the current opacity, so a countdown that is already half
                        // visible does not flash back to zero.
                        ObjectAnimator bigTimeOpacity = ObjectAnimator.ofFloat(pokerSceneState.timeLeft, "opacity",
                                pokerSceneState.timeLeft.opacity, 1.0f).setDuration(seatPlayingToPlayedAnimationDuration);
                        ObjectAnimator bigTimeLeftAnimator = ObjectAnimator.ofFloat(pokerSceneState.timeLeft, "timeLeft",
                                startProgress, 1.0f).setDuration(timeLeft);
                        bigTimeLeftAnimator.setInterpolator(new LinearInterpolator());
                        // The long is cast to int before dividing, so whole seconds are truncated;
                        // for example, 15500 ms starts the counter at 15 and counts down to 0.
                        ObjectAnimator secondsLeftAnimator = ObjectAnimator.ofInt(pokerSceneState.timeLeft,
                                "secondsLeft", (int) timeLeft / 1000, 0).setDuration(timeLeft);
                        secondsLeftAnimator.setInterpolator(new LinearInterpolator());
                        AnimatorSet timeLeftAnimatorSet = new AnimatorSet();

                        // Vibration cues fire when progress reaches 0.5 and 0.75. Each delay is
                        // the share of the remaining time needed to reach that mark: (mark - p) *
                        // timeLeft / (1 - p). With p = 0.25 and 15000 ms left, the cues come after
                        // 5000 ms and 10000 ms, which is where progress reads 0.5 and 0.75.
                        if (startProgress <= 0.5f) {
                            ValueAnimator littleTimeLeftAnimator = ValueAnimator.ofInt(0);
                            ValueAnimator veryLittleTimeLeftAnimator = ValueAnimator.ofInt(0);
                            littleTimeLeftAnimator.setStartDelay((long) (((0.5f - startProgress) * (float) timeLeft) / (1.0f - startProgress)));
                            veryLittleTimeLeftAnimator.setStartDelay((long) (((0.75f - startProgress) * (float) timeLeft) / (1.0f - startProgress)));

                            littleTimeLeftAnimator.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                    PokerVibrationManager.playPokerVibration(PokerVibrationManager.VibrationType.LITTLE_TIME_LEFT);
                                }
                            });
                            veryLittleTimeLeftAnimator.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                    PokerVibrationManager.playPokerVibration(PokerVibrationManager.VibrationType.VERY_LITTLE_TIME_LEFT);
                                }
                            });

                            timeLeftAnimatorSet.playTogether(bigTimeLeftStateChange, bigTimeOpacity, bigTimeLeftAnimator,
                                    secondsLeftAnimator, veryLittleTimeLeftAnimator, littleTimeLeftAnimator);
                        }
                        else if (startProgress <= 0.75f) {
                            ValueAnimator veryLittleTimeLeftAnimator = ValueAnimator.ofInt(0);
                            veryLittleTimeLeftAnimator.setStartDelay((long) (((0.75f - startProgress) * (float) timeLeft) / (1.0f - startProgress)));
                            veryLittleTimeLeftAnimator.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                    PokerVibrationManager.playPokerVibration(PokerVibrationManager.VibrationType.VERY_LITTLE_TIME_LEFT);
                                }
                            });

                            timeLeftAnimatorSet.playTogether(bigTimeLeftStateChange, bigTimeOpacity, bigTimeLeftAnimator,
                                    secondsLeftAnimator, veryLittleTimeLeftAnimator);
                        }

                        else {
                            // Past 0.75 no cue remains; only the turn vibration from the set's own
                            // listener plays.
                            timeLeftAnimatorSet.playTogether(bigTimeLeftStateChange, bigTimeOpacity, bigTimeLeftAnimator,
                                    secondsLeftAnimator);
                        }

                        // Same extra delay as the seat ring, so both countdowns begin together
                        // when the timeout starts in the future.
                        timeLeftAnimatorSet.setStartDelay(timeLeft > timeOutDuration ? timeLeft - timeOutDuration : 0);
                        // Kept so timeLeftForAction can stop it when the turn moves on, and so
                        // cleanup can cancel it.
                        this.timeLeftAnimatorSet = timeLeftAnimatorSet;
                        // The turn vibration fires when the set actually starts, after any start
                        // delay.
                        timeLeftAnimatorSet.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                PokerVibrationManager.playPokerVibration(PokerVibrationManager.VibrationType.MY_TURN);
                            }
                        });

                        // Started at once like the seat timer, not handed back in the returned
                        // set.
                        timeLeftAnimatorSet.start();
                    }
                }
            }
            BlindType blindType = gameState.blinds[i] == BlindType.NOT_BLIND
                    || gameState.bettingRound != BettingRound.PREFLOP ? BlindType.NOT_BLIND : gameState.blinds[i];
            // A blind marker stays on the seat only while the player has not yet acted in PREFLOP;
            // once they act, NOT_BLIND is set.
            if (PlayerStateGroups.NOT_PLAYED_YET.contains(gameState.playersState[i])
                    && gameState.blinds[i] != BlindType.NOT_BLIND && gameState.bettingRound == BettingRound.PREFLOP) {
                animatorCollection.add(ObjectAnimator.ofObject(seat, "blindType", TypeEvaluators.blindEvaluator,
                        blindType).setDuration(0));
            }
            else {
                animatorCollection.add(ObjectAnimator.ofObject(seat, "blindType", TypeEvaluators.blindEvaluator,
                        BlindType.NOT_BLIND).setDuration(0));
            }
            // The flags tell the mapper whether the local player sits anywhere at this table and
            // whether the tournament has started, either of which turns empty seats invisible.
            animatorCollection.add(ObjectAnimator.ofObject(seat, "state", TypeEvaluators.seatStateEvaluator,
                    playerStateToSeatStateWithFlags(playerState, gameState.seatOfPlayer != -1,
                            gameState.isTournamentStarted())).setDuration(0));
            animatorCollection.add(ObjectAnimator.ofObject(seat, "upText", TypeEvaluators.stringEvaluator,
                    PokerResources.getPlayerStateText(gameState.playerNames[i])).setDuration(0));
        }

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorCollection);
        return animatorSet;
    }

    /**
     * Shows a gift button for seats 0 to 4 only when that seat holds a non-zero player id and the
     * local player is seated; one animator is written out for each of the five indices.
     */
    public final Animator sendGiftButtonsAnimation(GameStateKnownByPlayer gameState) {
        final boolean seated = gameState.seatOfPlayer != -1;
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofObject(pokerSceneState.sendGiftButtons[0], "visible", TypeEvaluators.booleanEvaluator,
                        gameState.seats[0] == 0 || !seated ? false : true).setDuration(0),
                ObjectAnimator.ofObject(pokerSceneState.sendGiftButtons[1], "visible", TypeEvaluators.booleanEvaluator,
                        gameState.seats[1] == 0 || !seated ? false : true).setDuration(0),
                ObjectAnimator.ofObject(pokerSceneState.sendGiftButtons[2], "visible", TypeEvaluators.booleanEvaluator,
                        gameState.seats[2] == 0 || !seated ? false : true).setDuration(0),
                ObjectAnimator.ofObject(pokerSceneState.sendGiftButtons[3], "visible", TypeEvaluators.booleanEvaluator,
                        gameState.seats[3] == 0 || !seated ? false : true).setDuration(0),
                ObjectAnimator.ofObject(pokerSceneState.sendGiftButtons[4], "visible", TypeEvaluators.booleanEvaluator,
                        gameState.seats[4] == 0 || !seated ? false : true).setDuration(0));
        return animatorSet;
    }

    /**
     * Maps a player action to the transitional seat state used while the seat animates; types not
     * listed return null, and seatsForAction only calls it for the listed actions.
     */
    public static Seat.State gameActionToSeatState(GameAction.Type actionType) {
        switch (actionType) {
            case BET:
                return Seat.State.PLAYING_TO_BETTED;
            case RAISE:
                return Seat.State.PLAYING_TO_RAISED;
            case CALL:
                return Seat.State.PLAYING_TO_CALLED;
            case CHECK:
                return Seat.State.PLAYING_TO_CHECKED;
            case FOLD:
                return Seat.State.PLAYING_TO_FOLDED;
            case ALL_IN:
                return Seat.State.PLAYING_TO_ALL_IN;
            default:
                return null;
        }
    }

    /**
     * Both flags are false, so EMPTY always maps to the visible EMPTY seat state here.
     */
    public static Seat.State playerStateToSeatState(PlayerState playerState) {
        return playerStateToSeatStateWithFlags(playerState, false, false);
    }

    /**
     * Direct mapping for settled player states; EMPTY becomes invisible when the viewer is seated
     * or the tournament has started, and any state not listed falls back to EMPTY.
     */
    public static Seat.State playerStateToSeatStateWithFlags(PlayerState playerState, boolean seated, boolean tournamentStarted) {
        switch (playerState) {
            case BETTED:
                return Seat.State.BETTED;
            case RAISED:
                return Seat.State.RAISED;
            case CALLED:
                return Seat.State.CALLED;
            case CHECKED:
                return Seat.State.CHECKED;
            case FOLDED:
                return Seat.State.FOLDED;
            case ALL_IN:
                return Seat.State.ALL_IN;
            case EMPTY:
                if (seated || tournamentStarted) {
                    return Seat.State.INVISIBLE;
                }
                else {
                    return Seat.State.EMPTY;
                }
            case NOT_PLAYED_YET:
                return Seat.State.NOT_PLAYED;
            case WAITING:
                return Seat.State.WAITING;
            case PLAYING:
                return Seat.State.PLAYING;
            default:
                return Seat.State.EMPTY;
        }
    }

    /**
     * SIT_IN and SIT_OUT actions pass false, which keeps buttonsVisibilityAnimation from touching
     * the bet and raise bitmaps and the slider group.
     */
    public final Animator buttonsActionAnimation(GameAction gameAction) {
        GameStateKnownByPlayer gameState = gameAction.state;
        final boolean seated = gameAction.type != GameAction.Type.SIT_IN && gameAction.type != GameAction.Type.SIT_OUT;
        return buttonsVisibilityAnimation(gameState, seated);
    }

    /**
     * Picks the hole-card animation for an action. A new hand (PREFLOP round change) deals every
     * active seat and flips the known cards; a later round change with newly revealed cards, or
     * the showdown, turns over other players' cards that have just become known; a HAND_ENDED at
     * showdown does nothing because showdownAnimation owns the cards; a FOLD animates the folding
     * seat and snaps the rest; anything else snaps every seat.
     */
    public final Animator cardsRoundAnimation(GameAction gameAction) {
        GameStateKnownByPlayer gameState = gameAction.state;
        if (gameAction.type == GameAction.Type.BETTING_ROUND_CHANGED && gameState.bettingRound == BettingRound.PREFLOP) {
            AnimatorSet cardsAnimatorSet = new AnimatorSet();
            List<Animator> cardsAnimatorList = new ArrayList<Animator>();
            List<Animator> hideAnimatorList = new ArrayList<Animator>();
            List<Animator> fanToStraightAnimatorList = new ArrayList<Animator>();

            //hide the cards
            for (Card card : pokerSceneState.cards) {
                hideAnimatorList.add(ObjectAnimator.ofObject(card, "state", TypeEvaluators.cardTypeEvaluator, Card.State.INVISIBLE).setDuration(0));
            }

            AnimatorSet hideCardsSet = new AnimatorSet();
            hideCardsSet.playTogether(hideAnimatorList);

            int delay = 0;
            // Card index is the outer loop, so every active seat gets its first card before anyone
            // gets a second. Seats start just after gameState.current and wrap modulo
            // numberOfSeats; with 5 seats and current 2 the order is 3, 4, 0, 1, 2.
            for (int i = 0; i < gameState.cards[0].length; i++) {
                for (int j = 1; j < gameState.cards.length + 1; j++) {
                    int player = (gameState.current + j) % gameConfiguration.numberOfSeats;
                    Card card = pokerSceneState.playerCards[player][i];
                    // Empty or waiting seats are skipped before the delay is increased, so they
                    // leave no gap in the deal rhythm.
                    if (PlayerStateGroups.EMPTY_OR_WAITING.contains(gameState.playersState[player])) {
                        continue;
                    }
                    else {
                        // These reset each dealt card to DEAL at progress 0; they go into the list
                        // played right after the hide set, before any card moves.
                        fanToStraightAnimatorList.add(ObjectAnimator.ofObject(card, "state",
                                TypeEvaluators.cardTypeEvaluator, Card.State.DEAL).setDuration(0));
                        fanToStraightAnimatorList.add(ObjectAnimator.ofFloat(card, "progress", 0.0f).setDuration(0));
                    }
                    // 52 means the card's face is unknown, so no face bitmap is set and the card
                    // lands face down.
                    final int globalCardIndex = gameState.cards[player][i];
                    AnimatorSet dealPlay = new AnimatorSet();
                    AnimatorSet playCardSound = new AnimatorSet();

                    // The sound belongs to the inner set so it plays when that card's delayed
                    // start is reached, not once for the whole deal.
                    playCardSound.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            PokerResources.getPokerSoundManager().playSound(65541);
                        }
                    });

                    ObjectAnimator dealAnimator = ObjectAnimator.ofObject(card, "state", TypeEvaluators.cardTypeEvaluator, Card.State.DEAL)
                            .setDuration(0);

                    // Card travel uses a fixed 300 ms linear move rather than a configured
                    // duration.
                    ObjectAnimator moveAnimator = ObjectAnimator.ofFloat(card, "progress", 0.0f, 1.0f).setDuration(300);
                    moveAnimator.setInterpolator(new LinearInterpolator());
                    ObjectAnimator flipAnimator = ObjectAnimator.ofObject(card, "state", TypeEvaluators.cardTypeEvaluator,
                            Card.State.VISIBLE_NOT_TURNED).setDuration(0);
                    if (globalCardIndex != 52) {
                        ObjectAnimator showFrontAnimator = ObjectAnimator.ofObject(card, "front",
                                TypeEvaluators.bitmapEvaluator, PokerResources.cards[globalCardIndex]).setDuration(0);
                        playCardSound.playTogether(dealAnimator, moveAnimator, showFrontAnimator);
                    }
                    else {
                        playCardSound.playTogether(dealAnimator, moveAnimator);
                    }
                    // Each card lands as VISIBLE_NOT_TURNED; the fan and flip set later turns over
                    // the cards whose faces are known.
                    dealPlay.playSequentially(playCardSound, flipAnimator);
                    // Incremented before use, so the first card starts at 100 ms; two cards each
                    // for four active seats start at 100, 200, up to 800 ms.
                    delay += 100;
                    dealPlay.setStartDelay(delay);
                    cardsAnimatorList.add(dealPlay);
                }
            }

            cardsAnimatorSet.playTogether(cardsAnimatorList);

            AnimatorSet fanToStraightAnimatorSet = new AnimatorSet();
            List<Animator> fansToStraightAnimatorList = new ArrayList<Animator>();
            // Every card whose value is known fans out, flips through TURN, and ends as
            // VISIBLE_TURNED; unknown cards keep their backs.
            for (int i = 0; i < gameConfiguration.numberOfSeats; i++) {
                for (int j = 0; j < pokerSceneState.playerCards[i].length; j++) {
                    if (gameState.cards[i][j] == 52) {
                        continue;
                    }
                    else {
                        final Card card = pokerSceneState.playerCards[i][j];
                        AnimatorSet fanAnimatorSet = new AnimatorSet();
                        ObjectAnimator fanAnimatorStateSetter = ObjectAnimator.ofObject(card, "state",
                                TypeEvaluators.cardTypeEvaluator, Card.State.FAN_TO_STRAIGHT).setDuration(0);
                        ObjectAnimator fanAnimatorMove = ObjectAnimator.ofFloat(card, "progress", 0.0f, 1.0f).setDuration(
                                cardFanToStraightAnimationDuration);

                        AnimatorSet fluffCards = new AnimatorSet();
                        fluffCards.playTogether(fanAnimatorStateSetter, fanAnimatorMove);

                        ObjectAnimator middleFlipAnimatorStateSetter = ObjectAnimator.ofObject(card, "state",
                                TypeEvaluators.cardTypeEvaluator, Card.State.TURN).setDuration(0);
                        ObjectAnimator middleFlipAnimatorMove = ObjectAnimator.ofFloat(card, "progress", 0.0f, 1.0f).setDuration(
                                cardFlipAnimationDuration);

                        AnimatorSet middleFlip = new AnimatorSet();
                        middleFlip.playTogether(middleFlipAnimatorStateSetter, middleFlipAnimatorMove);

                        ObjectAnimator flipAnimator = ObjectAnimator.ofObject(card, "state", TypeEvaluators.cardTypeEvaluator,
                                Card.State.VISIBLE_TURNED).setDuration(0);

                        fanAnimatorSet.playSequentially(fluffCards, middleFlip, flipAnimator);
                        fansToStraightAnimatorList.add(fanAnimatorSet);
                    }
                }
            }

            AnimatorSet hide = new AnimatorSet();
            hide.playTogether(fanToStraightAnimatorList);

            AnimatorSet fanToStraightSet = new AnimatorSet();
            fanToStraightSet.playTogether(fansToStraightAnimatorList);

            AnimatorSet flippingFlufedCards = new AnimatorSet();
            // The hide set must finish before the reset setters, otherwise a card could be hidden
            // after it had already been placed for dealing.
            flippingFlufedCards.play(hideCardsSet).before(hide);

            // Final order: hide, reset, then the staggered deal, and only after every card has
            // landed the fan and flip.
            fanToStraightAnimatorSet.play(cardsAnimatorSet).before(fanToStraightSet).after(flippingFlufedCards);
            return fanToStraightAnimatorSet;
        }
        else if (gameAction.type == GameAction.Type.BETTING_ROUND_CHANGED
                && (gameState.bettingRound != BettingRound.SHOWDOWN)
                && gameState.specialCaseAllInCardAnimation) {

            AnimatorSet cardsAnimatorSet = new AnimatorSet();

            List<Animator> animatorList = new ArrayList<Animator>();
            for (int i = 0; i < gameConfiguration.numberOfSeats; i++) {
                // The local player's own cards are skipped; only other seats get turned over.
                if (gameState.seats[i] != CommonApplication.getInstance().getMainResponse().general_uid) {
                    for (int j = 0; j < pokerSceneState.playerCards[i].length; j++) {

                        // Only cards that were 52 in the previous state and are known now are
                        // revealed; cards that were already shown are left alone.
                        if (gameState.cards[i][j] == 52
                                || lastGameState.cards[i][j] != 52) {
                            continue;
                        }
                        else {
                            final Card card = pokerSceneState.playerCards[i][j];
                            AnimatorSet fanAnimatorSet = new AnimatorSet();
                            ObjectAnimator fanAnimatorStateSetter = ObjectAnimator.ofObject(card, "state",
                                    TypeEvaluators.cardTypeEvaluator, Card.State.FAN_TO_STRAIGHT).setDuration(0);
                            ObjectAnimator fanAnimatorMove = ObjectAnimator.ofFloat(card, "progress", 0.0f, 1.0f).setDuration(
                                    cardFanToStraightAnimationDuration);

                            ObjectAnimator showFrontAnimator = ObjectAnimator.ofObject(card, "front",
                                    TypeEvaluators.bitmapEvaluator, PokerResources.cards[gameState.cards[i][j]]).setDuration(0);

                            AnimatorSet fluffCards = new AnimatorSet();
                            // The face is set at the start of the fan, so the face is already in
                            // place when the flip turns the card over.
                            fluffCards.playTogether(showFrontAnimator, fanAnimatorStateSetter, fanAnimatorMove);

                            ObjectAnimator middleFlipAnimatorStateSetter = ObjectAnimator.ofObject(card, "state",
                                    TypeEvaluators.cardTypeEvaluator, Card.State.TURN).setDuration(0);
                            ObjectAnimator middleFlipAnimatorMove = ObjectAnimator.ofFloat(card, "progress", 0.0f, 1.0f).setDuration(
                                    cardFlipAnimationDuration);

                            AnimatorSet middleFlip = new AnimatorSet();
                            middleFlip.playTogether(middleFlipAnimatorStateSetter, middleFlipAnimatorMove);

                            ObjectAnimator flipAnimator = ObjectAnimator.ofObject(card, "state", TypeEvaluators.cardTypeEvaluator,
                                    Card.State.VISIBLE_TURNED).setDuration(0);

                            fanAnimatorSet.playSequentially(fluffCards, middleFlip, flipAnimator);
                            animatorList.add(fanAnimatorSet);

                        }
                    }
                }
            }

            cardsAnimatorSet.playTogether(animatorList);
            return cardsAnimatorSet;

        }
        else if (gameAction.type == GameAction.Type.BETTING_ROUND_CHANGED && gameState.bettingRound == BettingRound.SHOWDOWN) {

            AnimatorSet cardsAnimatorSet = new AnimatorSet();

            List<Animator> animatorList = new ArrayList<Animator>();
            for (int i = 0; i < gameConfiguration.numberOfSeats; i++) {
                if (gameState.seats[i] != CommonApplication.getInstance().getMainResponse().general_uid) {
                    for (int j = 0; j < pokerSceneState.playerCards[i].length; j++) {

                        if (gameState.cards[i][j] == 52
                                || lastGameState.cards[i][j] != 52) {
                            continue;
                        }
                        else {
                            final Card card = pokerSceneState.playerCards[i][j];
                            AnimatorSet fanAnimatorSet = new AnimatorSet();
                            ObjectAnimator fanAnimatorStateSetter = ObjectAnimator.ofObject(card, "state",
                                    TypeEvaluators.cardTypeEvaluator, Card.State.FAN_TO_STRAIGHT).setDuration(0);
                            ObjectAnimator fanAnimatorMove = ObjectAnimator.ofFloat(card, "progress", 0.0f, 1.0f).setDuration(
                                    cardFanToStraightAnimationDuration);

                            ObjectAnimator showFrontAnimator = ObjectAnimator.ofObject(card, "front",
                                    TypeEvaluators.bitmapEvaluator, PokerResources.cards[gameState.cards[i][j]]).setDuration(0);

                            AnimatorSet fluffCards = new AnimatorSet();
                            fluffCards.playTogether(showFrontAnimator, fanAnimatorStateSetter, fanAnimatorMove);

                            ObjectAnimator middleFlipAnimatorStateSetter = ObjectAnimator.ofObject(card, "state",
                                    TypeEvaluators.cardTypeEvaluator, Card.State.TURN).setDuration(0);
                            ObjectAnimator middleFlipAnimatorMove = ObjectAnimator.ofFloat(card, "progress", 0.0f, 1.0f).setDuration(
                                    cardFlipAnimationDuration);

                            AnimatorSet middleFlip = new AnimatorSet();
                            middleFlip.playTogether(middleFlipAnimatorStateSetter, middleFlipAnimatorMove);

                            ObjectAnimator flipAnimator = ObjectAnimator.ofObject(card, "state", TypeEvaluators.cardTypeEvaluator,
                                    Card.State.VISIBLE_TURNED).setDuration(0);
                            fanAnimatorSet.playSequentially(fluffCards, middleFlip, flipAnimator);
                            animatorList.add(fanAnimatorSet);

                        }
                    }
                }
            }

            cardsAnimatorSet.playTogether(animatorList);
            return cardsAnimatorSet;

        }
        else if (gameAction.type == GameAction.Type.HAND_ENDED && gameState.bettingRound == BettingRound.SHOWDOWN) {
            // Nothing to do here; showdownAnimation reveals and highlights cards at the end of a
            // showdown hand.
            return ValueAnimator.ofInt(0).setDuration(0); // do nothing 0 is just a dummy argument
        }
        else if (gameAction.type == GameAction.Type.FOLD) {
            Collection<Animator> animationCollection = new ArrayList<Animator>();
            for (int i = 0; i < gameConfiguration.numberOfSeats; i++) {
                // Only the folding seat animates; every other seat is snapped with
                // addCardAnimations in the same set.
                if (gameAction.playerSeat == i) {
                    for (int j = 0; j < pokerSceneState.playerCards[i].length; j++) {
                        Card card = pokerSceneState.playerCards[i][j];
                        int cardIndex = gameState.cards[i][j];
                        // An unknown card folds face down with progress going 0 to 1, while a
                        // known card sets its face and runs progress 1 to 0 in the turned-to-fold
                        // state.
                        if (cardIndex == 52) {
                            AnimatorSet foldAnimation = new AnimatorSet();
                            foldAnimation.playTogether(ObjectAnimator.ofObject(card, "state",
                                    TypeEvaluators.cardTypeEvaluator, Card.State.VISIBLE_NOT_TURNED_TO_FOLD).setDuration(0),
                                    ObjectAnimator.ofFloat(card, "progress", 0.0f, 1.0f).setDuration(
                                            seatPlayingToPlayedAnimationDuration));
                            animationCollection.add(foldAnimation);
                        }
                        else {
                            AnimatorSet foldAnimation = new AnimatorSet();
                            foldAnimation.playTogether(ObjectAnimator.ofObject(card, "state",
                                    TypeEvaluators.cardTypeEvaluator, Card.State.VISIBLE_TURNED_TO_FOLD).setDuration(0),
                                    ObjectAnimator.ofFloat(card, "progress", 1.0f, 0.0f).setDuration(
                                            seatPlayingToPlayedAnimationDuration), ObjectAnimator.ofObject(card, "front",
                                            TypeEvaluators.bitmapEvaluator, PokerResources.cards[cardIndex]).setDuration(0));
                            animationCollection.add(foldAnimation);
                        }
                    }
                }
                else {
                    addCardAnimations(animationCollection, gameState, i);
                }
            }

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(animationCollection);
            return animatorSet;
        }
        else {
            // Any other action re-snaps every seat's hole cards to the new state.
            return createCardsAnimation(gameState);
        }
    }

    /**
     * On a round change to FLOP, TURN or RIVER, returns the dealing animation for the new board
     * cards, delayed by the fan and flip time when hole cards are also being revealed so the two
     * do not overlap. All other cases snap the board with communityCardsAnimation.
     */
    public final Animator bettingRoundActionAnimation(GameAction gameAction) {
        GameStateKnownByPlayer gameState = gameAction.state;
        if (gameAction.type == GameAction.Type.BETTING_ROUND_CHANGED) {
            switch (gameState.bettingRound) {
                case FLOP: {
                    AnimatorSet wholeBettingRoundAnimatorSet = (AnimatorSet) bettingRoundAnimation(gameState,
                            BettingRound.FLOP);
                    // bettingRoundAnimation returns a set for these three rounds, so the null
                    // check never lets a case fall through into the next one.
                    if (wholeBettingRoundAnimatorSet != null) {
                        if (gameAction.state.specialCaseAllInCardAnimation) {
                            wholeBettingRoundAnimatorSet.setStartDelay(cardFanToStraightAnimationDuration
                                    + cardFlipAnimationDuration);
                        }
                        return wholeBettingRoundAnimatorSet;
                    }
                }
                case TURN: {
                    AnimatorSet wholeBettingRoundAnimatorSet = (AnimatorSet) bettingRoundAnimation(gameState,
                            BettingRound.TURN);
                    if (wholeBettingRoundAnimatorSet != null) {
                        if (gameAction.state.specialCaseAllInCardAnimation) {
                            wholeBettingRoundAnimatorSet.setStartDelay(cardFanToStraightAnimationDuration + cardFlipAnimationDuration);
                        }
                        return wholeBettingRoundAnimatorSet;
                    }
                }

                case RIVER: {
                    AnimatorSet wholeBettingRoundAnimatorSet = (AnimatorSet) bettingRoundAnimation(gameState,
                            BettingRound.RIVER);
                    if (wholeBettingRoundAnimatorSet != null) {
                        if (gameAction.state.specialCaseAllInCardAnimation) {
                            wholeBettingRoundAnimatorSet.setStartDelay(cardFanToStraightAnimationDuration
                                    + cardFlipAnimationDuration);
                        }
                        return wholeBettingRoundAnimatorSet;
                    }
                }
            }

        }

        // Reached for every action that is not a round change, and for round changes to PREFLOP,
        // SHOWDOWN or WAITING.
        return communityCardsAnimation(gameState);
    }

    /**
     * When a new hand starts (round change to WAITING or PREFLOP) and the dealer seat has moved,
     * slides the button from the old seat to the new one over dealerAnimationDuration and then
     * settles it as visible on the new seat. Otherwise it snaps the button in place.
     */
    public final Animator dealerMoveAnimation(GameAction gameAction) {
        GameStateKnownByPlayer gameState = gameAction.state;
        if (gameAction.type == GameAction.Type.BETTING_ROUND_CHANGED
                && (gameState.bettingRound == BettingRound.WAITING || gameState.bettingRound == BettingRound.PREFLOP)
                && lastGameState.dealer != gameState.dealer) {
            ObjectAnimator dealerButtonAnimator = ObjectAnimator.ofFloat(pokerSceneState.dealerButton, "progress", 0.0f,
                    1.0f).setDuration(dealerAnimationDuration);

            // Puts the button back on the previous dealer so the transition starts from there,
            // even if it had already been snapped elsewhere.
            ObjectAnimator dealerButtonRevertAnimator = ObjectAnimator.ofInt(pokerSceneState.dealerButton, "seat",
                    lastGameState.dealer).setDuration(0);
            ObjectAnimator dealerButtonNextAnimator = ObjectAnimator.ofInt(pokerSceneState.dealerButton, "nextSeat",
                    gameState.dealer).setDuration(0);
            ObjectAnimator dealerButtonFinalAnimator = ObjectAnimator.ofInt(pokerSceneState.dealerButton, "seat",
                    gameState.dealer).setDuration(0);
            ObjectAnimator buttonTransition = ObjectAnimator.ofObject(pokerSceneState.dealerButton, "state",
                    TypeEvaluators.dealerButtonEvaluator, DealerButton.State.TRANSITION).setDuration(0);
            ObjectAnimator buttonVisible = ObjectAnimator.ofObject(pokerSceneState.dealerButton, "state",
                    TypeEvaluators.dealerButtonEvaluator, DealerButton.State.VISIBLE).setDuration(0);
            AnimatorSet beginTransition = new AnimatorSet();
            beginTransition.playTogether(buttonTransition, dealerButtonAnimator, dealerButtonRevertAnimator,
                    dealerButtonNextAnimator);
            AnimatorSet beginAnimation = new AnimatorSet();
            beginAnimation.playTogether(buttonVisible, dealerButtonFinalAnimator);
            AnimatorSet wholeDealerAnimation = new AnimatorSet();
            // The final seat and VISIBLE state are applied only after the slide ends.
            wholeDealerAnimation.playSequentially(beginTransition, beginAnimation);
            return wholeDealerAnimation;
        }
        else {
            return dealerButtonAnimation(gameState);
        }
    }

    /**
     * Rebuilds the table configuration label from the action's state, so blind changes appear in
     * the label.
     */
    public final Animator tableConfigurationForAction(GameAction gameAction) {
        return tableConfigurationAnimation(gameAction.state);
    }

    /**
     * With a previous state, the meter strength slides over 300 ms from the earlier value (or from
     * the new one when there was no earlier value) to the new value. A seated player with no
     * strength value is set to 0, and visibility and availability snap as in handMeterAnimation.
     */
    public final Animator handMeterForAction(GameAction gameAction) {
        // Only possible before applyInitialState has stored a state; then the meter is simply
        // snapped.
        if (lastGameState == null) {
            return handMeterAnimation(gameAction.state);
        }
        final GameStateKnownByPlayer gameState = gameAction.state;
        final boolean seated = gameState.seatOfPlayer != -1;
        AnimatorSet animatorSet = new AnimatorSet();
        ValueAnimator strengthAnimator;

        if ((seated && gameState.handStrength != null)) {
            strengthAnimator = ObjectAnimator.ofFloat(
                    pokerSceneState.handMeter,
                    "strength",
                    lastGameState.handStrength != null ? lastGameState.handStrength : gameState.handStrength,
                    gameState.handStrength).setDuration(300);

        }
        else {
            strengthAnimator = ValueAnimator.ofInt(0).setDuration(0); // 0 is just a dummy value
        }

        // The dummy ValueAnimator keeps the child count fixed when there is nothing to zero.
        ValueAnimator play = (seated && gameState.handStrength == null) ? ObjectAnimator.ofFloat(
                pokerSceneState.handMeter, "strength", 0).setDuration(0) : ValueAnimator.ofInt(0).setDuration(0); // 0 is just a dummy value
        animatorSet.playTogether(
                ObjectAnimator.ofObject(pokerSceneState.handMeter, "visible", TypeEvaluators.booleanEvaluator,
                        gameState.seatOfPlayer >= 0 && gameState.playersState[gameState.seatOfPlayer] != PlayerState.WAITING)
                        .setDuration(0),
                ObjectAnimator.ofObject(pokerSceneState.handMeter, "available", TypeEvaluators.booleanEvaluator,
                        gameState.availableHandStrength).setDuration(0), strengthAnimator, play);

        return animatorSet;
    }

    /**
     * Animates the four central pots between lastGameState and the action's state. Round changes
     * and all-ins move each pot from its old amount to its new one, unless the hand went back to
     * WAITING, where the pots are snapped. Other actions snap. When the new state has pots, their
     * horizontal layout is recalculated at once, while this method builds.
     */
    public final Animator mainPotsForAction(GameAction gameAction) {
        final GameStateKnownByPlayer gameState = gameAction.state;

        if (gameAction.getState().getPots() != null && gameAction.getState().getPots().size() > 0) {
            for (int i = 0; i < pokerSceneState.mainPot.length; i++) {

                // Runs at build time for every main pot, using the number of pots in the new
                // state.
                pokerSceneState.mainPot[i].calcNewPositionX(gameAction.getState().getPots().size());
            }
        }

        switch (gameAction.type) {
            case BETTING_ROUND_CHANGED:
                // Reads lastGameState's pots, so a previous state must exist for round changes.
                long previousPotAmount = getPotAmount(lastGameState.getPots(), 0);
                if (gameState.bettingRound == BettingRound.WAITING) {
                    return mainPotsAnimation(gameState);
                }

                AnimatorSet potTranslateAnimatorSet = new AnimatorSet();
                // Each of the four pots gets its own transition; identical old and new amounts
                // produce a dummy animator.
                potTranslateAnimatorSet.playTogether(mainPotTransitionAnimation(pokerSceneState.mainPot[0],
                        getPotAmount(lastGameState.getPots(), 0), getPotAmount(gameState.getPots(), 0)),
                        mainPotTransitionAnimation(pokerSceneState.mainPot[1], getPotAmount(lastGameState.getPots(), 1),
                                getPotAmount(gameState.getPots(), 1)), mainPotTransitionAnimation(pokerSceneState.mainPot[2],
                                        getPotAmount(lastGameState.getPots(), 2), getPotAmount(gameState.getPots(), 2)),
                        mainPotTransitionAnimation(pokerSceneState.mainPot[3], getPotAmount(lastGameState.getPots(), 3),
                                getPotAmount(gameState.getPots(), 3)));
                return potTranslateAnimatorSet;
            // An all-in moves pots the same way as a round change.
            case ALL_IN:
                final long potCards = getPotAmount(lastGameState.getPots(), 0);
                if (gameState.bettingRound == BettingRound.WAITING) {
                    return mainPotsAnimation(gameState);
                }
                AnimatorSet potAllInTranslateAnimatorSet = new AnimatorSet();
                potAllInTranslateAnimatorSet.playTogether(mainPotTransitionAnimation(pokerSceneState.mainPot[0],
                        getPotAmount(lastGameState.getPots(), 0), getPotAmount(gameState.getPots(), 0)),
                        mainPotTransitionAnimation(pokerSceneState.mainPot[1], getPotAmount(lastGameState.getPots(), 1),
                                getPotAmount(gameState.getPots(), 1)), mainPotTransitionAnimation(pokerSceneState.mainPot[2],
                                        getPotAmount(lastGameState.getPots(), 2), getPotAmount(gameState.getPots(), 2)),
                        mainPotTransitionAnimation(pokerSceneState.mainPot[3], getPotAmount(lastGameState.getPots(), 3),
                                getPotAmount(gameState.getPots(), 3)));
                return potAllInTranslateAnimatorSet;

            // End of hand snaps the pots; the showdown or pot-winner animations handle the chips
            // flowing to winners.
            case HAND_ENDED:
                return mainPotsAnimation(gameState);
            default:
                return mainPotsAnimation(gameState);
        }
    }

    public final Animator pleaseWaitForAction(GameAction gameAction) {
        return pleaseWaitAnimation(gameAction.getState());
    }

    /**
     * Animates the bet stack in front of a seat. For a chip action that changed the seat's stack,
     * it grows a new stack from nothing or morphs an existing one, with a sound at the start. When
     * the stack did not change, or for other actions, every stack is snapped. On round changes to
     * FLOP through SHOWDOWN the stacks slide into the middle, and at the end of a hand nothing
     * happens here.
     */
    public final Animator potsForAction(GameAction gameAction) {
        GameStateKnownByPlayer gameState = gameAction.state;
        switch (gameAction.type) {
            case BET:
            case RAISE:
            case ALL_IN:
            case CALL:
                // Compares only the acting seat's stack, so, for example, an all-in that adds no
                // chips falls back to snapping every stack.
                if (lastGameState.stacks[gameAction.playerSeat] != gameState.stacks[gameAction.playerSeat]) {

                    ObjectAnimator potShowAnimator = ObjectAnimator.ofObject(pokerSceneState.pots[gameAction.playerSeat],
                            "state", TypeEvaluators.potStateEvaluator, Pot.State.SHOW).setDuration(0);

                    ObjectAnimator potPolarityAnimator = ObjectAnimator.ofObject(pokerSceneState.pots[gameAction.playerSeat],
                            "state", TypeEvaluators.potStateEvaluator, Pot.State.CHANGE_POT).setDuration(0);
                    ObjectAnimator potHideAnimator = ObjectAnimator.ofObject(pokerSceneState.pots[gameAction.playerSeat],
                            "state", TypeEvaluators.potStateEvaluator, Pot.State.VISIBLE).setDuration(0);

                    ObjectAnimator potChangeAnimator = ObjectAnimator.ofFloat(pokerSceneState.pots[gameAction.playerSeat],
                            "progress", 0.0f, 1.0f).setDuration(potAnimationDuration);

                    ObjectAnimator potStringSetter = ObjectAnimator.ofObject(pokerSceneState.pots[gameAction.playerSeat],
                            "currentText", TypeEvaluators.stringEvaluator,
                            MoneyFormatter.format(gameState.stacks[gameAction.playerSeat])).setDuration(0);

                    ObjectAnimator chipsBitmapSetter = ObjectAnimator.ofObject(pokerSceneState.pots[gameAction.playerSeat],
                            "chipsBitmap", TypeEvaluators.bitmapEvaluator,
                            PokerResources.getChip(gameState.stacks[gameAction.playerSeat])).setDuration(0);

                    ObjectAnimator playerStateAnimator = ObjectAnimator.ofObject(pokerSceneState.pots[gameAction.playerSeat],
                            "playerState", TypeEvaluators.playerStateEvaluator, gameState.playersState[gameAction.playerSeat])
                            .setDuration(0);

                    ObjectAnimator blindTypeSetter = ObjectAnimator.ofObject(
                            pokerSceneState.pots[gameAction.playerSeat],
                            "blindType",
                            TypeEvaluators.blindEvaluator,
                            gameState.blinds[gameAction.playerSeat] == BlindType.NOT_BLIND
                                    || gameState.bettingRound != BettingRound.PREFLOP ? BlindType.NOT_BLIND
                                    : gameState.blinds[gameAction.playerSeat]).setDuration(0);
                    AnimatorSet potShowAnimatorSet = new AnimatorSet();
                    potShowAnimatorSet.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            PokerResources.getPokerSoundManager().playSound(65538);
                        }
                    });

                    // A seat that had no chips in front shows its stack fresh; otherwise the
                    // change state shows old and new amounts.
                    if (lastGameState.stacks[gameAction.playerSeat] == 0) {
                        potShowAnimatorSet.playTogether(potShowAnimator, potChangeAnimator, potStringSetter, chipsBitmapSetter,
                                playerStateAnimator, blindTypeSetter);
                    }
                    else {
                        ObjectAnimator prevTextSetter = ObjectAnimator.ofObject(
                                pokerSceneState.pots[gameAction.playerSeat],
                                "previousText",
                                TypeEvaluators.stringEvaluator,
                                MoneyFormatter.format(lastGameState.stacks[gameAction.playerSeat])).setDuration(0);
                        ObjectAnimator prevChipsBitmapSetter = ObjectAnimator.ofObject(
                                pokerSceneState.pots[gameAction.playerSeat],
                                "chipsBitmap",
                                TypeEvaluators.bitmapEvaluator,
                                PokerResources.getChip(lastGameState.stacks[gameAction.playerSeat])).setDuration(0);

                        // The chip image switches halfway through the change, so with a 400 ms
                        // duration the new bitmap appears at 200 ms and the old one shows until
                        // then.
                        chipsBitmapSetter.setStartDelay(potAnimationDuration / 2);

                        AnimatorSet potValueChangeAnimatorSet = new AnimatorSet();
                        potValueChangeAnimatorSet.playTogether(potPolarityAnimator, potChangeAnimator, potStringSetter,
                                prevTextSetter, prevChipsBitmapSetter, chipsBitmapSetter, playerStateAnimator, blindTypeSetter);

                        // The stack ends in the plain VISIBLE state after the change finishes.
                        potShowAnimatorSet.playSequentially(potValueChangeAnimatorSet, potHideAnimator);
                    }
                    return potShowAnimatorSet;
                }
                else {
                    return potsAnimation(gameState);
                }
            case BETTING_ROUND_CHANGED:

                switch (gameState.bettingRound) {
                    case FLOP:
                    case TURN:
                    case RIVER:
                    case SHOWDOWN: {
                        // Uses lastGameState for both the selection and the values, since the new
                        // state's stacks are typically empty once bets have moved to the pot.
                        Animator potSlideAnimatorSet = potsTransferAnimation(lastGameState);
                        return potSlideAnimatorSet;
                    }
                    default: {
                        return potsAnimation(gameState);
                    }
                }
            case HAND_ENDED:
                // At hand end the stacks are left untouched; potWinnerAnimation slides them
                // itself.
                return ValueAnimator.ofInt(0).setDuration(0); // 0 is just a dummy value
            default:
                return potsAnimation(gameState);
        }
    }

    /**
     * On a round change, slides the label from the previous round's text to the new one. After a
     * showdown the previous text is currentRoundText, the last hand ranking shown, rather than the
     * SHOWDOWN caption. Other actions snap the label.
     */
    public final Animator roundedTextForAction(GameAction gameAction) {
        if (gameAction.type == GameAction.Type.BETTING_ROUND_CHANGED) {
            final String newText = PokerResources.getBettingRoundText(gameAction.state.bettingRound);
            final String oldText = lastGameState.bettingRound == BettingRound.SHOWDOWN ? currentRoundText : PokerResources.getBettingRoundText(lastGameState.bettingRound);

            return roundedTextChangeAnimation(newText, oldText);
        }
        else {
            return roundedTextAnimation(gameAction.state);
        }
    }

    /**
     * For a player action, plays a sound chosen by the action type and animates that seat from a
     * transitional state into its settled state, while every other seat is snapped. For a
     * TOURNAMENT_ENDED action it can report the result and clears that seat's gift; HAND_ENDED
     * leaves all seats alone.
     */
    public final Animator seatsForAction(GameAction gameAction) {
        AnimatorSet animatorSet = new AnimatorSet();
        Collection<Animator> animationCollection = new ArrayList<Animator>();
        GameStateKnownByPlayer gameState = gameAction.state;
        // Five entries, so playerSeat must be below 5; a seat marked here is skipped by
        // seatsAnimation so the two sets do not write the same seat at once.
        boolean[] ignoreSeat = { false, false, false, false, false };
        switch (gameAction.type) {
            case BET:
            case RAISE:
            case ALL_IN:
            case CALL:
            case CHECK:
            case FOLD:
                // BET plays no sound here; the other five action types each play their own.
                if (gameAction.type == GameAction.Type.CALL) {
                    PokerResources.getPokerSoundManager().playSound(65542);
                }
                else if (gameAction.type == GameAction.Type.RAISE) {
                    PokerResources.getPokerSoundManager().playSound(65543);
                }
                else if (gameAction.type == GameAction.Type.CHECK) {
                    PokerResources.getPokerSoundManager().playSound(65537);
                }
                else if (gameAction.type == GameAction.Type.FOLD) {
                    PokerResources.getPokerSoundManager().playSound(65536);
                }
                else if (gameAction.type == GameAction.Type.ALL_IN) {
                    PokerResources.getPokerSoundManager().playSound(65539);
                }

                Seat seat = pokerSceneState.seats[gameAction.playerSeat];
                ObjectAnimator profileDestroyer = ObjectAnimator.ofFloat(seat, "progress", 0f, 1f).setDuration(
                        seatPlayingToPlayedAnimationDuration);
                ObjectAnimator blindTypeAnimation = ObjectAnimator.ofObject(seat, "blindType", TypeEvaluators.blindEvaluator,
                        BlindType.NOT_BLIND).setDuration(0);
                ObjectAnimator seatAnimationMiddle = ObjectAnimator.ofObject(seat, "state", TypeEvaluators.seatStateEvaluator,
                        gameActionToSeatState(gameAction.type)).setDuration(0);
                ObjectAnimator seatAnimationFinal = ObjectAnimator.ofObject(seat, "state", TypeEvaluators.seatStateEvaluator,
                        playerStateToSeatState(gameState.playersState[gameAction.playerSeat])).setDuration(0);
                ObjectAnimator seatUpTextSetter = ObjectAnimator.ofObject(seat, "upText", TypeEvaluators.stringEvaluator,
                        PokerResources.getPlayerStateText(gameState.playerNames[gameAction.playerSeat])).setDuration(0);
                ObjectAnimator seatMoneySetter = ObjectAnimator.ofObject(seat, "money", TypeEvaluators.stringEvaluator,
                        MoneyFormatter.format(gameState.stakes[gameAction.playerSeat])).setDuration(0);
                ObjectAnimator seatRankingSetter = ObjectAnimator.ofObject(seat, "ranking", TypeEvaluators.stringEvaluator, "")
                        .setDuration(0);

                AnimatorSet singlePlayerAnimationSet = new AnimatorSet();
                // The progress sweep, transitional state, texts, blind reset and ranking clear
                // start together, and the settled state is applied only after them.
                singlePlayerAnimationSet.play(profileDestroyer).with(seatAnimationMiddle).with(seatUpTextSetter)
                        .with(seatMoneySetter).with(seatRankingSetter).with(blindTypeAnimation).before(seatAnimationFinal);
                animationCollection.add(singlePlayerAnimationSet);

                ignoreSeat[gameAction.playerSeat] = true;
                break;
            case HAND_ENDED:
                // Seats stay as they are at hand end; winner animations come from
                // showdownAnimation.
                return ValueAnimator.ofInt(0).setDuration(0); // 0 is a generic value
            case TOURNAMENT_ENDED:
                // The result goes to the handler only for a sit and go tournament and only when
                // the finishing player is the local account.
                if (gameConfiguration.tournamentType == TournamentType.SIT_N_GO
                        && gameAction.playerId == CommonApplication.getInstance().getMainResponse().general_uid) {
                    Message.obtain(handler, 4120,
                            new TournamentResult(gameAction.finishedOrder, gameAction.tournamentWonAmount)).sendToTarget();
                }
                Animator giftAnimation = giftAnimations[gameAction.playerSeat];

                if (giftAnimation != null) {
                    // A gift still running on that seat is stopped, and its picture is hidden
                    // directly instead of through an animator.
                    giftAnimation.cancel();
                }
                pokerSceneState.giftsReceived[gameAction.playerSeat].setState(GiftReceived.State.INVISIBLE);
                break;
            default:
                break;
        }
        // Reached by every case except HAND_ENDED, so all seats not marked as ignored are
        // re-snapped to the new state.
        animationCollection.add(seatsAnimation(gameState, ignoreSeat));
        animatorSet.playTogether(animationCollection);
        return animatorSet;
    }

    public final Animator sendGiftButtonsForAction(GameAction gameAction) {
        return sendGiftButtonsAnimation(gameAction.state);
    }

    /**
     * Fades and hides the local player's large countdown when it is visible and the turn passed to
     * another player, the hand ended, or the action ended the round. The running countdown is
     * canceled while this method builds; otherwise a dummy animator is returned.
     */
    public final Animator timeLeftForAction(GameAction gameAction) {
        // A change of current seat counts only when the new current seat is not the local player;
        // moving back to the local player keeps the countdown.
        boolean newPlayer = lastGameState.current != gameAction.state.current && gameAction.state.seats[gameAction.state.current] != CommonApplication.getInstance().getMainResponse().general_uid;
        if (pokerSceneState.timeLeft.state == TimeLeft.State.VISIBLE
                && (newPlayer
                        || gameAction.type == GameAction.Type.HAND_ENDED
                        || (!newPlayer && gameAction.roundEnded == Boolean.TRUE))) {
            timeLeftAnimatorSet.cancel();
            ValueAnimator timeLeftFadeOut = ObjectAnimator.ofFloat(pokerSceneState.timeLeft, "opacity",
                    pokerSceneState.timeLeft.opacity, 0.0f).setDuration(seatPlayingToPlayedAnimationDuration);
            ObjectAnimator timeLeftVisiblityAnimator = ObjectAnimator.ofObject(pokerSceneState.timeLeft, "state",
                    TypeEvaluators.generalEvaluator, TimeLeft.State.INVISIBLE).setDuration(0);
            AnimatorSet timeLeftVisibleAnimatorSet = new AnimatorSet();
            // Fades first and hides afterwards, so the countdown never vanishes mid-fade.
            timeLeftVisibleAnimatorSet.playSequentially(timeLeftFadeOut, timeLeftVisiblityAnimator);
            return timeLeftVisibleAnimatorSet;
        }
        else {
            return ValueAnimator.ofInt(0).setDuration(0);
        }
    }

    /**
     * At a showdown end, plays each pot's winners one after another: the label changes to the
     * winning hand, the pot pays out, the board and hole cards highlight the winning five, and the
     * winner's seat celebrates, with everything chained into one sequence that starts after 600
     * ms. A hand that ended without a showdown instead runs up to four simple pot-winner
     * animations in order. Both send a message to the handler when they end.
     */
    public final Animator showdownAnimation(GameAction gameAction) {
        GameStateKnownByPlayer gameState = gameAction.state;
        if (gameAction.type == GameAction.Type.HAND_ENDED && gameState.bettingRound == BettingRound.SHOWDOWN) {
            AnimatorSet showdownSequence = new AnimatorSet();

            showdownSequence.setStartDelay(600);

            List<Animator> lastPotAnimations = new ArrayList<Animator>();
            // Starts setters on the main pot texts immediately, while the sequence is only being
            // built.
            updateMainPotTexts(gameState);
            currentRoundText = PokerResources.SHOWDOWN;
            // True marks a hole card as currently shown; before the first winner every card counts
            // as shown, and after each winner only that winner's winning cards stay marked.
            boolean[][] shouldStayVisible = new boolean[gameConfiguration.numberOfSeats][gameConfiguration.numberOfHoleCards];
            boolean[] previousWinningCards = null;

            for (int i = 0; i < gameConfiguration.numberOfSeats; i++) {
                for (int j = 0; j < gameConfiguration.numberOfHoleCards; j++) {
                    shouldStayVisible[i][j] = true;
                }
            }
            for (int i = 0; i < gameState.pots.size(); i++) {
                final com.brisaro.poker.engine.structures.Pot pot =
                        gameState.getPots().get(i);
                // The displayed amount shrinks by each winner's share, so split pots pay out in
                // steps. For example, a 1000 pot with two high winners of 500 each goes 1000 to
                // 500 and then 500 to 0, and the second step uses the final-pot look.
                long screenDisplayedCurrentPotAmount = pot.amount;
                final List<Winner> highWinners = pot.getHighWinners();
                for (int j = 0; j < highWinners.size(); j++) {
                    final Winner winner = highWinners.get(j);
                    boolean[] winningCards = winner.getWinningCards();
                    final String ranking = Ranks.getRankingText(winner.handRank);
                    long potLeftAfterThisPlayer = screenDisplayedCurrentPotAmount - winner.wonAmount;
                    AnimatorSet potSequence = new AnimatorSet();

                    Animator showdownTextAnimator = roundedTextChangeAnimation(ranking, currentRoundText);

                    // In the first pot only the first high winner plays the hand sound. For later
                    // pots every winner plays it exactly when that pot's top hand rank differs
                    // from the previous pot's top rank, whatever the winner index.
                    boolean highRankingHand = j == 0;
                    if (i > 0) {// compare with the top hand of the previous pot

                        Winner lastHighWinner = gameState
                                .getPots().get(i - 1).getHighWinners().get(0);
                        Winner currentHighWinner = gameState
                                .getPots().get(i).getHighWinners().get(0);

                        highRankingHand = lastHighWinner.getHandRank() != currentHighWinner.getHandRank();
                    }
                    if (highRankingHand) {
                        showdownTextAnimator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // The sound is chosen by the category of the winning hand and
                                // plays once the label has finished changing.
                                switch (Ranks.getHandRanking(winner.handRank)) {
                                    case ROYAL_FLUSH:
                                        PokerResources.getPokerSoundManager().playSound(65545);
                                        break;
                                    case STRAIGHT_FLUSH:
                                        PokerResources.getPokerSoundManager().playSound(65546);
                                        break;
                                    case FOUR_OF_A_KIND:
                                        PokerResources.getPokerSoundManager().playSound(65547);
                                        break;
                                    case FULL_HOUSE:
                                        PokerResources.getPokerSoundManager().playSound(65548);
                                        break;
                                    case FLUSH:
                                        PokerResources.getPokerSoundManager().playSound(65549);
                                        break;
                                    case STRAIGHT:
                                        PokerResources.getPokerSoundManager().playSound(65550);
                                        break;
                                    case THREE_OF_A_KIND:
                                        PokerResources.getPokerSoundManager().playSound(65551);
                                        break;
                                    case TWO_PAIR:
                                        PokerResources.getPokerSoundManager().playSound(65552);
                                        break;
                                    case ONE_PAIR:
                                        PokerResources.getPokerSoundManager().playSound(65553);
                                        break;
                                    case HIGH_CARD:
                                        PokerResources.getPokerSoundManager().playSound(65554);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });

                    }
                    potSequence.playTogether(showdownTextAnimator, sidePotAnimation(potLeftAfterThisPlayer,
                            screenDisplayedCurrentPotAmount, winner.winnerSeat, i), communityCardsShowdownAnimation(
                            previousWinningCards, winningCards),
                            cardsShowdownAnimation(gameState, shouldStayVisible, winningCards, winner.winnerSeat));

                    // Clears every mark and then keeps only this winner's winning hole cards, so
                    // the next winner's highlight is computed against what is on screen now.
                    for (int a = 0; a < gameConfiguration.numberOfSeats; a++) {
                        for (int b = 0; b < gameConfiguration.numberOfHoleCards; b++) {
                            shouldStayVisible[a][b] = false;
                        }
                    }

                    for (int a = 0; a < gameConfiguration.numberOfHoleCards; a++) {
                        shouldStayVisible[winner.winnerSeat][a] = winningCards[a];
                    }
                    AnimatorSet entirePotSequence = new AnimatorSet();

                    // The seat celebration follows the pot payout, so the chips reach the pot
                    // display before the stake increases.
                    entirePotSequence.playSequentially(potSequence,
                            winnerSeatAnimation(winner.stakes, winner.stakes - winner.wonAmount,
                                    pokerSceneState.seats[winner.winnerSeat]));
                    lastPotAnimations.add(entirePotSequence);

                    currentRoundText = ranking;
                    screenDisplayedCurrentPotAmount = potLeftAfterThisPlayer;
                    previousWinningCards = winningCards;
                }
                List<Winner> lowWinners = pot.getLowWinners();

                if (lowWinners != null) {
                    for (Winner winner : lowWinners) {
                        boolean[] winningCards = winner.getWinningCards();
                        // Low hands take their label from a text table indexed by handRank instead
                        // of the high-hand ranking text.
                        final String ranking = Ranks.lowRankingTexts[winner.handRank];
                        long potLeftAfterThisPlayer = screenDisplayedCurrentPotAmount - winner.wonAmount;
                        AnimatorSet potSequence = new AnimatorSet();
                        potSequence.playTogether(roundedTextChangeAnimation(ranking, currentRoundText),
                                sidePotAnimation(potLeftAfterThisPlayer, screenDisplayedCurrentPotAmount, winner.winnerSeat, i),
                                communityCardsShowdownAnimation(previousWinningCards, winningCards),
                                cardsShowdownAnimation(gameState, shouldStayVisible, winningCards, winner.winnerSeat));

                        for (int a = 0; a < gameConfiguration.numberOfSeats; a++) {
                            for (int b = 0; b < gameConfiguration.numberOfHoleCards; b++) {
                                shouldStayVisible[a][b] = false;
                            }
                        }

                        for (int a = 0; a < gameConfiguration.numberOfHoleCards; a++) {
                            shouldStayVisible[winner.winnerSeat][a] = winningCards[a];
                        }
                        AnimatorSet entirePotSequence = new AnimatorSet();

                        entirePotSequence.playSequentially(potSequence,
                                winnerSeatAnimation(winner.stakes, winner.stakes - winner.wonAmount,
                                        pokerSceneState.seats[winner.winnerSeat]));
                        lastPotAnimations.add(entirePotSequence);

                        currentRoundText = ranking;
                        previousWinningCards = winningCards;
                        screenDisplayedCurrentPotAmount = potLeftAfterThisPlayer;
                    }
                }
            }
            // Winners play strictly in pot order and then winner order; none of them overlap.
            showdownSequence.playSequentially(lastPotAnimations);
            // Disabled while the sequence is built and enabled again only by the end listener.
            pokerSceneState.previousHandButton.setEnabled(false);
            showdownSequence.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    pokerSceneState.previousHandButton.setEnabled(true);
                    handler.sendEmptyMessage(4126);
                }
            });
            return showdownSequence;
        }
        else if (gameAction.type == GameAction.Type.HAND_ENDED && gameState.bettingRound != BettingRound.SHOWDOWN) {//hand ended without a showdown
            // Preset with empty sets, so playSequentially gets no null entry when there are fewer
            // than four pots.
            AnimatorSet[] potsAnimations = new AnimatorSet[4];
            for (int i = 0; i < potsAnimations.length; i++) {
                potsAnimations[i] = new AnimatorSet();
            }

            int top = 0;

            // Each pot gets its own payout animation at the matching main-pot position.
            for (com.brisaro.poker.engine.structures.Pot pot : gameState.pots) {
                AnimatorSet potWinnerAnimator = potWinnerAnimation(pot, top);
                potsAnimations[top] = potWinnerAnimator;
                top++;
            }
            AnimatorSet playPotAnimation = new AnimatorSet();
            playPotAnimation.playSequentially(potsAnimations);
            playPotAnimation.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    handler.sendEmptyMessage(4126);
                }
            });

            return playPotAnimation;
        }
        else {
            // Any action that is not HAND_ENDED needs no showdown work.
            return ValueAnimator.ofInt(0).setDuration(0);
        }
    }

    /**
     * Loads avatars for occupied seats and snaps every scene element to gameState in one
     * zero-duration set. That set becomes currentAnimation so actions arriving meanwhile queue up,
     * and when it ends it hands the first queued action on. After starting it, the method stores
     * the state as lastGameState and restarts one queued chat message and one queued gift per
     * seat.
     */
    public final void applyInitialState(GameStateKnownByPlayer gameState) {
        for (long playerId : gameState.seats) {
            // Ids of 0 or less mark empty seats and get no avatar load.
            if (playerId > 0) {
                PokerApplication.avatarExecutor.submit(new AvatarLoadTask(playerId,
                        (int) AllPrecomputations.SEAT_AVATAR_HEIGHT));
            }
        }

        //put everything in initial state RIGHT AWAY, so we can animate from here
        AnimatorSet initialStateAnimatorSet = new AnimatorSet();

        Animator seatsAnimation = seatsAnimation(gameState, null);
        Animator sendGiftButtonsAnimation = sendGiftButtonsAnimation(gameState);
        Animator dealerButtonAnimation = dealerButtonAnimation(gameState);
        Animator potsAnimation = potsAnimation(gameState);
        Animator roundedTextAnimation = roundedTextAnimation(gameState);
        Animator communityCardsAnimation = communityCardsAnimation(gameState);
        Animator cardsAnimation = createCardsAnimation(gameState);
        Animator mainPotsAnimation = mainPotsAnimation(gameState);
        // Passes true for seated, so the bet and raise bitmaps and the slider group are written on
        // first display.
        Animator buttonAnimation = buttonsVisibilityAnimation(gameState, true);
        Animator handMeterAnimation = handMeterAnimation(gameState);
        Animator tableConfigurationAnimation = tableConfigurationAnimation(gameState);
        Animator pleaseWaitAnimation = pleaseWaitAnimation(gameState);

        initialStateAnimatorSet.playTogether(seatsAnimation, sendGiftButtonsAnimation, dealerButtonAnimation, potsAnimation,
                roundedTextAnimation, communityCardsAnimation, cardsAnimation, mainPotsAnimation, buttonAnimation,
                handMeterAnimation, tableConfigurationAnimation, pleaseWaitAnimation);

        currentAnimation = initialStateAnimatorSet;

        initialStateAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Only one action is taken here; each later one is taken by the end listener of
                // the action before it.
                if (!pendingActions.isEmpty()) {
                    currentAnimation = null;
                    handleGameAction((GameAction) pendingActions.poll());
                }
            }
        });

        // Animators start on a later frame, but every builder has already read gameState, so
        // assigning lastGameState right after start is enough.
        initialStateAnimatorSet.start();

        lastGameState = gameState;
        // One entry per seat is taken here; each balloon's end listeners take any remaining ones.
        for (Queue queue : seatChatQueues) {
            if (!queue.isEmpty()) {
                handleChatMessage((ChatMessage) queue.poll());
            }
        }

        for (Queue queue : seatGiftQueues) {
            if (!queue.isEmpty()) {
                handleGift((GiftEvent) queue.poll());
            }
        }

    }

    /**
     * Updates the action buttons and the preselected-action buttons. When the player may act and a
     * matching preselection exists, the handler is told to send it and no buttons appear;
     * otherwise the allowed buttons show, with the call amount and pot-size buttons enabled only
     * inside the permitted bet range. The preselected-action buttons are hidden and cleared on the
     * player's own turn, or shown per permission otherwise.
     */
    public final Animator buttonsVisibilityAnimation(GameStateKnownByPlayer gameState, boolean isSeated) {
        AnimatorSet containerBuildAnimatorSet = new AnimatorSet();
        Collection<Animator> animationCollection = new ArrayList<Animator>();
        boolean matchesButtons = false, action = false;

        // The player is treated as on turn when any one action is permitted.
        if (gameState.actionsPermitted != null
                &&
                (gameState.actionsPermitted.canFold
                        || gameState.actionsPermitted.canCheck
                        || gameState.actionsPermitted.canCall
                        || gameState.actionsPermitted.canBet
                        || gameState.actionsPermitted.canRaise
                        || gameState.actionsPermitted.canAllIn)) {

            matchesButtons = true;

            // a preselected future action is sent right away when it is allowed
            switch (pokerSceneState.futureGroupBox.getFutureAction()) {
                // Check then fold falls back to folding when checking is not allowed; call-any
                // uses the same call permission as a plain call.
                case NO_FUTURE_ACTION:
                    break;
                case FOLD:
                    if (gameState.actionsPermitted.canFold) {
                        action = true;
                        handler.sendEmptyMessage(4102);
                    }
                    break;
                case CHECK_FOLD:
                    if (gameState.actionsPermitted.canCheck) {
                        action = true;
                        handler.sendEmptyMessage(4103);
                    }
                    else if (gameState.actionsPermitted.canFold) {
                        action = true;
                        handler.sendEmptyMessage(4102);
                    }
                    break;
                case CHECK:
                    if (gameState.actionsPermitted.canCheck) {
                        action = true;
                        handler.sendEmptyMessage(4103);
                    }
                    break;
                case CALL:
                    if (gameState.actionsPermitted.canCall) {
                        action = true;
                        handler.sendEmptyMessage(4104);
                    }
                    break;
                case ALL_IN:
                    if (gameState.actionsPermitted.canAllIn) {
                        action = true;
                        handler.sendEmptyMessage(4107);
                    }
                    break;
                case CALL_ANY:
                    if (gameState.actionsPermitted.canCall) {
                        action = true;
                        handler.sendEmptyMessage(4104);
                    }
                    break;
                default:
                    break;
            }
        }
        // Buttons are shown only on the player's turn when no preselected action was just sent for
        // them.
        if (matchesButtons && !action) {
            ActionsPermitted permitted = gameState.actionsPermitted;
            long betMinimumPermitted = permitted.betMinimumPermitted;
            long betMaximumPermitted = permitted.betMaximumPermitted;
            long pot = BetSizeCalculator.potAmount(gameState);
            long halfPot = BetSizeCalculator.halfPotAmount(gameState);
            long quarterPot = BetSizeCalculator.quarterPotAmount(gameState);

            // A size button is enabled only when its amount lies inside [betMinimumPermitted,
            // betMaximumPermitted]. For example, with limits 100 and 2000 and a pot of 2400, the
            // pot button is disabled while the half (1200) and quarter (600) buttons are enabled.
            Boolean canBetOnPot = (betMaximumPermitted >= pot && betMinimumPermitted <= pot);
            Boolean canBetOnHalfPot = (betMaximumPermitted >= halfPot && betMinimumPermitted <= halfPot);
            Boolean canBetOnQuarterPot = (betMaximumPermitted >= quarterPot && betMinimumPermitted <= quarterPot);

            String callAmount = null;

            if (gameState.actionsPermitted.canCall) {

                // The call caption shows the largest bet in front of any seat; stacks {0, 200,
                // 400, 0, 0} give the formatted 400.
                long greatestStack = 0;
                for (int i = 0; i < gameState.stacks.length; i++) {
                    if (gameState.stacks[i] > greatestStack) {
                        greatestStack = gameState.stacks[i];
                    }
                }

                callAmount = MoneyFormatter.format(greatestStack);
            }

            AnimatorSet buttonsAnimatorSet = new AnimatorSet();
            AnimatorSet bigBuildAnimatorSet = new AnimatorSet();
            // 0 in ValueAnimator.ofInt(0) is just a dummy value
            buttonsAnimatorSet.playTogether(ObjectAnimator.ofObject(pokerSceneState.foldButton, "visible",
                    TypeEvaluators.booleanEvaluator, gameState.actionsPermitted.canFold).setDuration(0),
                    ObjectAnimator.ofObject(pokerSceneState.checkButton, "visible", TypeEvaluators.booleanEvaluator,
                            gameState.actionsPermitted.canCheck).setDuration(0),
                    ObjectAnimator.ofObject(pokerSceneState.callButton, "visible", TypeEvaluators.booleanEvaluator,
                            gameState.actionsPermitted.canCall).setDuration(0),
                    ObjectAnimator.ofObject(pokerSceneState.callButton, "text", TypeEvaluators.stringEvaluator,
                            gameState.actionsPermitted.canCall ? callAmount : "").setDuration(0),
                    ObjectAnimator.ofObject(pokerSceneState.betButton, "visible", TypeEvaluators.booleanEvaluator,
                            gameState.actionsPermitted.canBet).setDuration(0),
                    isSeated ? ObjectAnimator.ofObject(pokerSceneState.betButton, "bitmap", TypeEvaluators.bitmapEvaluator,
                            PokerResources.betButton).setDuration(0) : ValueAnimator.ofInt(0).setDuration(0),
                    isSeated ? ObjectAnimator.ofObject(pokerSceneState.betButton, "bitmapPressed",
                            TypeEvaluators.bitmapEvaluator, PokerResources.betButtonPressed).setDuration(0) : ValueAnimator.ofInt(0).setDuration(0),
                    ObjectAnimator.ofObject(pokerSceneState.raiseButton, "visible", TypeEvaluators.booleanEvaluator,
                            gameState.actionsPermitted.canRaise).setDuration(0),
                    isSeated ? ObjectAnimator.ofObject(pokerSceneState.raiseButton, "bitmap", TypeEvaluators.bitmapEvaluator,
                            PokerResources.raiseButton).setDuration(0) : ValueAnimator.ofInt(0).setDuration(0),
                    isSeated ? ObjectAnimator.ofObject(pokerSceneState.raiseButton, "bitmapPressed",
                            TypeEvaluators.bitmapEvaluator, PokerResources.raiseButtonPressed).setDuration(0) : ValueAnimator.ofInt(0).setDuration(0),
                    ObjectAnimator.ofObject(pokerSceneState.allInButton, "visible", TypeEvaluators.booleanEvaluator,
                            gameState.actionsPermitted.canAllIn).setDuration(0),
                    isSeated ? ObjectAnimator.ofObject(pokerSceneState.slider, "visible", TypeEvaluators.booleanEvaluator,
                            sliderVisible).setDuration(0) : ValueAnimator.ofInt(0).setDuration(0),
                    isSeated ? ObjectAnimator.ofObject(pokerSceneState.slider, "minimum", TypeEvaluators.longEvaluator,
                            gameState.actionsPermitted.betMinimumPermitted).setDuration(0) : ValueAnimator.ofInt(0).setDuration(0),
                    isSeated ? ObjectAnimator
                            .ofObject(pokerSceneState.slider, "maximum", TypeEvaluators.longEvaluator,
                                    gameState.actionsPermitted.betMaximumPermitted).setDuration(0) : ValueAnimator.ofInt(0).setDuration(0),
                    isSeated ? ObjectAnimator.ofObject(pokerSceneState.slider, "stakes", TypeEvaluators.longEvaluator,
                            gameState.stakes[gameState.current]).setDuration(0) : ValueAnimator.ofInt(0).setDuration(0),
                    ObjectAnimator.ofObject(pokerSceneState.increaseButton, "canBePressed",
                            TypeEvaluators.booleanEvaluator, Boolean.TRUE).setDuration(0),
                    ObjectAnimator.ofObject(pokerSceneState.decreaseButton, "canBePressed",
                            TypeEvaluators.booleanEvaluator, Boolean.TRUE).setDuration(0),
                    ObjectAnimator.ofObject(pokerSceneState.potButton, "canBePressed", TypeEvaluators.booleanEvaluator,
                            canBetOnPot).setDuration(0),
                    ObjectAnimator.ofObject(pokerSceneState.halfPotButton, "canBePressed", TypeEvaluators.booleanEvaluator,
                            canBetOnHalfPot).setDuration(0),
                    ObjectAnimator.ofObject(pokerSceneState.quarterPotButton, "canBePressed", TypeEvaluators.booleanEvaluator,
                            canBetOnQuarterPot).setDuration(0),
                    isSeated ? ObjectAnimator.ofObject(pokerSceneState.increaseButton, "visible",
                            TypeEvaluators.booleanEvaluator, sliderVisible).setDuration(0) : ValueAnimator.ofInt(0).setDuration(0),
                    isSeated ? ObjectAnimator.ofObject(pokerSceneState.decreaseButton, "visible",
                            TypeEvaluators.booleanEvaluator, sliderVisible).setDuration(0) : ValueAnimator.ofInt(0).setDuration(0),
                    isSeated ? ObjectAnimator.ofObject(pokerSceneState.potButton, "visible",
                            TypeEvaluators.booleanEvaluator, sliderVisible).setDuration(0) : ValueAnimator.ofInt(0).setDuration(0),
                    isSeated ? ObjectAnimator.ofObject(pokerSceneState.halfPotButton, "visible",
                            TypeEvaluators.booleanEvaluator, sliderVisible).setDuration(0) : ValueAnimator.ofInt(0).setDuration(0),
                    isSeated ? ObjectAnimator.ofObject(pokerSceneState.quarterPotButton, "visible",
                            TypeEvaluators.booleanEvaluator, sliderVisible).setDuration(0) : ValueAnimator.ofInt(0).setDuration(0));

            // The slider value 0.5 is set after the button set has applied minimum and maximum, so
            // it lands in the new range.
            bigBuildAnimatorSet.playSequentially(buttonsAnimatorSet, isSeated ? ObjectAnimator.ofFloat(pokerSceneState.slider,
                    "value", 0.5f).setDuration(0) : ValueAnimator.ofInt(0).setDuration(0)); // 0 is just a dummy value

            animationCollection.add(bigBuildAnimatorSet);
        }
        else {
            animationCollection.add(ObjectAnimator.ofObject(pokerSceneState.foldButton, "visible",
                    TypeEvaluators.booleanEvaluator, false).setDuration(0));
            animationCollection.add(ObjectAnimator.ofObject(pokerSceneState.checkButton, "visible",
                    TypeEvaluators.booleanEvaluator, false).setDuration(0));
            animationCollection.add(ObjectAnimator.ofObject(pokerSceneState.callButton, "visible",
                    TypeEvaluators.booleanEvaluator, false).setDuration(0));
            animationCollection.add(ObjectAnimator.ofObject(pokerSceneState.betButton, "visible",
                    TypeEvaluators.booleanEvaluator, false).setDuration(0));
            animationCollection.add(ObjectAnimator.ofObject(pokerSceneState.raiseButton, "visible",
                    TypeEvaluators.booleanEvaluator, false).setDuration(0));
            animationCollection.add(ObjectAnimator.ofObject(pokerSceneState.allInButton, "visible",
                    TypeEvaluators.booleanEvaluator, false).setDuration(0));
            animationCollection.add(ObjectAnimator.ofObject(pokerSceneState.slider, "visible",
                    TypeEvaluators.booleanEvaluator, false).setDuration(0));
            animationCollection.add(ObjectAnimator.ofObject(pokerSceneState.increaseButton, "visible",
                    TypeEvaluators.booleanEvaluator, false).setDuration(0));
            animationCollection.add(ObjectAnimator.ofObject(pokerSceneState.decreaseButton, "visible",
                    TypeEvaluators.booleanEvaluator, false).setDuration(0));
            animationCollection.add(ObjectAnimator.ofObject(pokerSceneState.potButton, "visible",
                    TypeEvaluators.booleanEvaluator, false).setDuration(0));
            animationCollection.add(ObjectAnimator.ofObject(pokerSceneState.halfPotButton, "visible",
                    TypeEvaluators.booleanEvaluator, false).setDuration(0));
            animationCollection.add(ObjectAnimator.ofObject(pokerSceneState.quarterPotButton, "visible",
                    TypeEvaluators.booleanEvaluator, false).setDuration(0));
        }

        // Cleared after every build, so a slider carried over from an older scene is restored only
        // once.
        sliderVisible = false;

        // Preselections are cleared and hidden on the player's own turn and whenever no future
        // permissions were sent.
        if (matchesButtons || gameState.futureActionsPermitted == null) {
            animationCollection.add(ObjectAnimator.ofObject(pokerSceneState.futureGroupBox, "futureAction",
                    TypeEvaluators.generalEvaluator, FutureGroupBox.FutureAction.NO_FUTURE_ACTION).setDuration(0));
            animationCollection.add(ObjectAnimator.ofObject(pokerSceneState.foldFutureButton, "visible",
                    TypeEvaluators.booleanEvaluator, false).setDuration(0));
            animationCollection.add(ObjectAnimator.ofObject(pokerSceneState.checkFoldFutureButton, "visible",
                    TypeEvaluators.booleanEvaluator, false).setDuration(0));
            animationCollection.add(ObjectAnimator.ofObject(pokerSceneState.checkFutureButton, "visible",
                    TypeEvaluators.booleanEvaluator, false).setDuration(0));
            animationCollection.add(ObjectAnimator.ofObject(pokerSceneState.callFutureButton, "visible",
                    TypeEvaluators.booleanEvaluator, false).setDuration(0));
            animationCollection.add(ObjectAnimator.ofObject(pokerSceneState.allInFutureButton, "visible",
                    TypeEvaluators.booleanEvaluator, false).setDuration(0));
            animationCollection.add(ObjectAnimator.ofObject(pokerSceneState.callAnyFutureButton, "visible",
                    TypeEvaluators.booleanEvaluator, false).setDuration(0));
        }
        else {
            if (gameState.futureActionsPermitted != null) {

                FutureActionsPermitted futureActionsPermitted = gameState.futureActionsPermitted;

                animationCollection.add(ObjectAnimator.ofObject(pokerSceneState.foldFutureButton, "visible",
                        TypeEvaluators.booleanEvaluator, futureActionsPermitted.canFold).setDuration(0));

                animationCollection.add(ObjectAnimator.ofObject(pokerSceneState.checkFoldFutureButton, "visible",
                        TypeEvaluators.booleanEvaluator, gameState.futureActionsPermitted.canCheckFold).setDuration(0));

                animationCollection.add(ObjectAnimator.ofObject(pokerSceneState.checkFutureButton, "visible",
                        TypeEvaluators.booleanEvaluator, gameState.futureActionsPermitted.canCheck).setDuration(0));

                animationCollection.add(ObjectAnimator.ofObject(pokerSceneState.callFutureButton, "visible",
                        TypeEvaluators.booleanEvaluator, gameState.futureActionsPermitted.canCall).setDuration(0));

                animationCollection.add(ObjectAnimator.ofObject(pokerSceneState.allInFutureButton, "visible",
                        TypeEvaluators.booleanEvaluator, gameState.futureActionsPermitted.canAllIn).setDuration(0));

                animationCollection.add(ObjectAnimator.ofObject(pokerSceneState.callAnyFutureButton, "visible",
                        TypeEvaluators.booleanEvaluator, gameState.futureActionsPermitted.canCallAny).setDuration(0));

                // A stored preselection that is no longer permitted is cleared; a call
                // preselection is also cleared when resetCall is set.
                switch (pokerSceneState.futureGroupBox.getFutureAction()) {
                    case NO_FUTURE_ACTION:
                        break;
                    case FOLD:
                        if (!gameState.futureActionsPermitted.canFold) {
                            animationCollection.add(ObjectAnimator.ofObject(pokerSceneState.futureGroupBox, "futureAction",
                                    TypeEvaluators.generalEvaluator, FutureGroupBox.FutureAction.NO_FUTURE_ACTION).setDuration(
                                    0));
                        }
                        break;
                    case CHECK_FOLD:
                        if (!gameState.futureActionsPermitted.canCheckFold) {
                            animationCollection.add(ObjectAnimator.ofObject(pokerSceneState.futureGroupBox, "futureAction",
                                    TypeEvaluators.generalEvaluator, FutureGroupBox.FutureAction.NO_FUTURE_ACTION).setDuration(
                                    0));
                        }
                        break;
                    case CHECK:
                        if (!gameState.futureActionsPermitted.canCheck) {
                            animationCollection.add(ObjectAnimator.ofObject(pokerSceneState.futureGroupBox, "futureAction",
                                    TypeEvaluators.generalEvaluator, FutureGroupBox.FutureAction.NO_FUTURE_ACTION).setDuration(
                                    0));
                        }
                        break;
                    case CALL:
                        if (!gameState.futureActionsPermitted.canCall || gameState.futureActionsPermitted.resetCall) {
                            animationCollection.add(ObjectAnimator.ofObject(pokerSceneState.futureGroupBox, "futureAction",
                                    TypeEvaluators.generalEvaluator, FutureGroupBox.FutureAction.NO_FUTURE_ACTION).setDuration(
                                    0));
                        }
                        break;
                    case ALL_IN:
                        if (!gameState.futureActionsPermitted.canAllIn) {
                            animationCollection.add(ObjectAnimator.ofObject(pokerSceneState.futureGroupBox, "futureAction",
                                    TypeEvaluators.generalEvaluator, FutureGroupBox.FutureAction.NO_FUTURE_ACTION).setDuration(
                                    0));
                        }
                        break;
                    case CALL_ANY:
                        if (!gameState.futureActionsPermitted.canCallAny) {
                            animationCollection.add(ObjectAnimator.ofObject(pokerSceneState.futureGroupBox, "futureAction",
                                    TypeEvaluators.generalEvaluator, FutureGroupBox.FutureAction.NO_FUTURE_ACTION).setDuration(
                                    0));
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        containerBuildAnimatorSet.playTogether(animationCollection);
        return containerBuildAnimatorSet;
    }

    /**
     * Highlights one winner's hand: for every known card, the target is shown only if it belongs
     * to winningSeat and is marked in currentWinningCards. Only cards whose target differs from
     * shouldStayVisible animate, fading in with progress 0 to 1 or out with 1 to 0. For example,
     * after the first winner on seat 2 with {true, false}, seat 2's second card and every other
     * known card fade out.
     */
    public final Animator cardsShowdownAnimation(GameStateKnownByPlayer gameState, boolean[][] shouldStayVisible,
            boolean[] currentWinningCards, int winningSeat) {
        GameType gameType = gameConfiguration.getGameType();
        AnimatorSet cardsAnimatorSet = new AnimatorSet();
        Collection<Animator> animationCollection = new ArrayList<Animator>();
        for (int i = 0; i < pokerSceneState.playerCards.length; i++) {

            for (int j = 0; j < pokerSceneState.playerCards[i].length; j++) {
                // Unknown cards are never part of the highlight and keep their backs.
                if (gameState.cards[i][j] != 52) {
                    Card card = pokerSceneState.playerCards[i][j];
                    boolean shouldBeVisible = false;
                    if (i == winningSeat) {
                        shouldBeVisible = currentWinningCards[j];
                    }

                    boolean wasVisible = shouldStayVisible[i][j];
                    if (shouldBeVisible != wasVisible) {

                        // show or hide the hole card
                        animationCollection.add(ObjectAnimator.ofObject(card, "state", TypeEvaluators.cardTypeEvaluator,
                                Card.State.SHOWDOWN).setDuration(0));
                        animationCollection.add(ObjectAnimator.ofFloat(card, "progress", shouldBeVisible ? 0f : 1f,
                                shouldBeVisible ? 1f : 0f).setDuration(cardShowdownAnimationDuration));
                    }
                }
            }
        }
        cardsAnimatorSet.playTogether(animationCollection);
        return cardsAnimatorSet;
    }

    /**
     * Builds the dealing sequence for a new board. The flop deals three cards together, flips them
     * after a 200 ms delay with a sound, then marks them visible. The turn and river deal one
     * card, run an empty flip set and mark it visible, with the sound at the start of the whole
     * sequence. Any other round returns null.
     */
    public final Animator bettingRoundAnimation(GameStateKnownByPlayer gameState, BettingRound bettingRound) {

        switch (bettingRound) {
            case FLOP: {
                AnimatorSet firstCardAnimatorSet = communityCardDealAnimation(gameState, 0);
                AnimatorSet secondCardAnimatorSet = communityCardDealAnimation(gameState, 1);
                AnimatorSet thirdCardAnimatorSet = communityCardDealAnimation(gameState, 2);
                // The three flop cards leave together with no stagger.
                firstCardAnimatorSet.setStartDelay(0);
                secondCardAnimatorSet.setStartDelay(0);
                thirdCardAnimatorSet.setStartDelay(0);

                AnimatorSet dealAnimatorSet = new AnimatorSet();
                dealAnimatorSet.playTogether(firstCardAnimatorSet, secondCardAnimatorSet, thirdCardAnimatorSet);

                AnimatorSet turnAnimatorSet = new AnimatorSet();

                AnimatorSet firstCardTurnAnimatorSet = communityCardTurnAnimation(gameState, 0);
                AnimatorSet secondCardTurnAnimatorSet = communityCardTurnAnimation(gameState, 1);
                AnimatorSet thirdCardTurnAnimatorSet = communityCardTurnAnimation(gameState, 2);

                firstCardTurnAnimatorSet.setStartDelay(200);
                secondCardTurnAnimatorSet.setStartDelay(200);
                thirdCardTurnAnimatorSet.setStartDelay(200);

                turnAnimatorSet.playTogether(firstCardTurnAnimatorSet, secondCardTurnAnimatorSet, thirdCardTurnAnimatorSet);

                turnAnimatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        PokerResources.getPokerSoundManager().playSound(65541);
                    }
                });

                AnimatorSet visibleAnimatorSet = new AnimatorSet();
                ObjectAnimator firstCardVisibleAnimator = communityCardVisibleAnimation(gameState, 0);
                ObjectAnimator secondCardVisibleAnimator = communityCardVisibleAnimation(gameState, 1);
                ObjectAnimator thirdCardVisibleAnimator = communityCardVisibleAnimation(gameState, 2);

                visibleAnimatorSet.playTogether(firstCardVisibleAnimator, secondCardVisibleAnimator, thirdCardVisibleAnimator);

                AnimatorSet wholeFlopAnimatorSet = new AnimatorSet();
                wholeFlopAnimatorSet.playSequentially(dealAnimatorSet, turnAnimatorSet, visibleAnimatorSet);
                return wholeFlopAnimatorSet;
            }
            case TURN: {
                AnimatorSet dealAnimatorSet = communityCardDealAnimation(gameState, 3);
                AnimatorSet turnAnimatorSet = communityCardTurnAnimation(gameState, 3);

                ObjectAnimator visibleAnimatorSet = communityCardVisibleAnimation(gameState, 3);
                AnimatorSet wholeTurnAnimatorSet = new AnimatorSet();

                wholeTurnAnimatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        PokerResources.getPokerSoundManager().playSound(65541);
                    }
                });

                wholeTurnAnimatorSet.playSequentially(dealAnimatorSet, turnAnimatorSet, visibleAnimatorSet);
                return wholeTurnAnimatorSet;
            }
            case RIVER: {
                AnimatorSet dealAnimatorSet = communityCardDealAnimation(gameState, 4);
                AnimatorSet turnAnimatorSet = communityCardTurnAnimation(gameState, 4);

                ObjectAnimator visibleAnimatorSet = communityCardVisibleAnimation(gameState, 4);
                AnimatorSet wholeRiverAnimatorSet = new AnimatorSet();
                wholeRiverAnimatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        PokerResources.getPokerSoundManager().playSound(65541);
                    }
                });

                wholeRiverAnimatorSet.playSequentially(dealAnimatorSet, turnAnimatorSet, visibleAnimatorSet);
                return wholeRiverAnimatorSet;
            }
            default: {
                return null;
            }
        }
    }

    /**
     * Sets the card's face from the board, puts it in the dealing state (a separate one for
     * indices 3 and 4) and runs its travel over communityCardDealAnimationDuration.
     */
    public final AnimatorSet communityCardDealAnimation(GameStateKnownByPlayer gameState, int cardNumber) {
        CommunityCard card = pokerSceneState.communityCards[cardNumber];
        ObjectAnimator cardFrontSetter = ObjectAnimator.ofObject(card, "front", TypeEvaluators.bitmapEvaluator,
                PokerResources.communityCards[gameState.board[cardNumber]]).setDuration(0);

        ObjectAnimator dealingAnimator = ObjectAnimator.ofObject(card, "state",
                TypeEvaluators.communityCardtStateEvaluator,
                cardNumber < 3 ? CommunityCard.State.DURING_DEAL : CommunityCard.State.DURING_DEAL_2).setDuration(0);
        ObjectAnimator progressAnimator = ObjectAnimator.ofFloat(card, "progress", 0.0f, 1.0f).setDuration(
                communityCardDealAnimationDuration);
        AnimatorSet dealAnimator = new AnimatorSet();
        dealAnimator.playTogether(dealingAnimator, progressAnimator, cardFrontSetter);
        return dealAnimator;
    }

    /**
     * Final zero-duration step that leaves a dealt card in the plain VISIBLE state.
     */
    public final ObjectAnimator communityCardVisibleAnimation(GameStateKnownByPlayer gameState, int cardNumber) {
        CommunityCard card = pokerSceneState.communityCards[cardNumber];
        return ObjectAnimator.ofObject(card, "state",
                TypeEvaluators.communityCardtStateEvaluator, CommunityCard.State.VISIBLE).setDuration(0);
    }

    /**
     * Only flop cards (indices 0 to 2) have a separate 500 ms flip; the turn and river get an
     * empty set, which finishes as soon as it starts.
     */
    public final AnimatorSet communityCardTurnAnimation(GameStateKnownByPlayer gameState, int cardNumber) {
        if (cardNumber < 3) {
            CommunityCard card = pokerSceneState.communityCards[cardNumber];

            ObjectAnimator flipAnimatorStateSetter = ObjectAnimator.ofObject(card, "state",
                    TypeEvaluators.communityCardtStateEvaluator, CommunityCard.State.DURING_TURN).setDuration(0);

            ObjectAnimator flipAnimatorDuration = ObjectAnimator.ofFloat(card, "progress", 0.0f, 1.0f).setDuration(500);

            AnimatorSet turnAnimatorSet = new AnimatorSet();
            turnAnimatorSet.playTogether(flipAnimatorStateSetter, flipAnimatorDuration);
            return turnAnimatorSet;
        }
        else {
            return new AnimatorSet();
        }
    }

    /**
     * winningCards lists the hole cards first and the board after them, so board card i is read at
     * i plus numberOfHoleCards; with two hole cards, board card 0 is index 2. A null previous
     * array counts every board card as shown, so the first winner only fades out the unused cards.
     */
    public final Animator communityCardsShowdownAnimation(boolean[] lastWinningCards, boolean[] winningCards) {
        AnimatorSet communityCardsAnimatorSet = new AnimatorSet();
        Collection<Animator> animationList = new ArrayList<Animator>();
        for (int i = 0; i < pokerSceneState.communityCards.length; i++) {
            int numberOfUsedHoleCards = gameConfiguration.numberOfHoleCards;
            int communityCardIndex = i + numberOfUsedHoleCards;
            CommunityCard card = pokerSceneState.communityCards[i];
            boolean shouldBeVisible = winningCards[communityCardIndex];
            boolean wasVisible = lastWinningCards == null ? true : lastWinningCards[communityCardIndex];
            if (shouldBeVisible != wasVisible) {
                // show or hide the community card
                animationList.add(ObjectAnimator.ofObject(card, "state",
                        TypeEvaluators.communityCardtStateEvaluator, CommunityCard.State.DURING_SHOW_DOWN).setDuration(0));
                animationList.add(ObjectAnimator.ofFloat(card, "progress", shouldBeVisible ? 0f : 1f,
                        shouldBeVisible ? 1f : 0f).setDuration(communityCardShowdownAnimationDuration));
            }
        }
        communityCardsAnimatorSet.playTogether(animationList);
        return communityCardsAnimatorSet;
    }

    /**
     * Moves one central pot from old to newPot. A pot receiving its first chips grows in, a pot
     * whose amount changes morphs with its old and new text, and a pot that drops to zero is
     * hidden with zero text. An unchanged amount yields a dummy animator.
     */
    public final Animator mainPotTransitionAnimation(MainPot thePot, long old, long newPot) {
        if (old != newPot) {
            if (old == 0) { //first chips arrive in this pot
                ObjectAnimator makeBigger = ObjectAnimator.ofObject(thePot, "state",
                        TypeEvaluators.mainPotStateEvaluator, MainPot.State.RECEIVE_FIRST_CHIPS).setDuration(0);
                ObjectAnimator makeSmaller = ObjectAnimator.ofObject(thePot, "state",
                        TypeEvaluators.mainPotStateEvaluator, MainPot.State.VISIBLE).setDuration(0);
                ObjectAnimator changeProgress = ObjectAnimator.ofFloat(thePot, "progress", 0.0f, 1.0f).setDuration(
                        mainPotAnimationDuration);

                ObjectAnimator newTextSetter = ObjectAnimator.ofObject(thePot, "currentText",
                        TypeEvaluators.stringEvaluator, MoneyFormatter.format(newPot)).setDuration(0);
                ObjectAnimator newBitmapSetter = ObjectAnimator.ofObject(thePot, "chipsBitmap",
                        TypeEvaluators.bitmapEvaluator, PokerResources.getChip(newPot)).setDuration(0);

                //Now translate it to the needed position and start it
                for (int i = 0; i <= thePot.getPotPotision(); i++) {
                    mainPotTranslateAnimation(i, thePot.getPotPotision() + 1).start();
                }
                AnimatorSet potShowAnimatorSet = new AnimatorSet();
                potShowAnimatorSet.playTogether(makeBigger, changeProgress, newTextSetter, newBitmapSetter);
                AnimatorSet potAnimatorSet = new AnimatorSet();
                potAnimatorSet.playSequentially(potShowAnimatorSet, makeSmaller);
                return potAnimatorSet;
            }
            else if (newPot != 0) { //new chips came in
                ObjectAnimator makeBigger = ObjectAnimator.ofObject(thePot, "state",
                        TypeEvaluators.mainPotStateEvaluator, MainPot.State.CHANGE_POT).setDuration(0);
                ObjectAnimator makeSmaller = ObjectAnimator.ofObject(thePot, "state",
                        TypeEvaluators.mainPotStateEvaluator, MainPot.State.VISIBLE).setDuration(0);
                ObjectAnimator changeProgress = ObjectAnimator.ofFloat(thePot, "progress", 0.0f, 1.0f).setDuration(
                        mainPotAnimationDuration);

                ObjectAnimator newTextSetter = ObjectAnimator.ofObject(thePot, "currentText",
                        TypeEvaluators.stringEvaluator, MoneyFormatter.format(newPot)).setDuration(0);
                ObjectAnimator oldTextSetter = ObjectAnimator.ofObject(thePot, "previousText",
                        TypeEvaluators.stringEvaluator, MoneyFormatter.format(old)).setDuration(0);
                ObjectAnimator secondBitmapSetter = ObjectAnimator.ofObject(thePot, "chipsBitmap",
                        TypeEvaluators.bitmapEvaluator, PokerResources.getChip(newPot)).setDuration(0);
                // As with the bet stacks, the new chip image appears halfway through and the old
                // one shows until then.
                secondBitmapSetter.setStartDelay(mainPotAnimationDuration / 2);
                ObjectAnimator firstBitmapSetter = ObjectAnimator.ofObject(thePot, "chipsBitmap",
                        TypeEvaluators.bitmapEvaluator, PokerResources.getChip(old)).setDuration(0);

                AnimatorSet potShowAnimatorSet = new AnimatorSet();
                potShowAnimatorSet.playTogether(makeBigger, changeProgress, newTextSetter, oldTextSetter, secondBitmapSetter,
                        firstBitmapSetter);
                AnimatorSet potAnimatorSet = new AnimatorSet();
                potAnimatorSet.playSequentially(potShowAnimatorSet, makeSmaller);
                return potAnimatorSet;
            }
            else if (newPot == 0) { //all chips went away
                AnimatorSet makeInvisible = new AnimatorSet();
                makeInvisible.playTogether(
                        ObjectAnimator.ofObject(thePot, "state", TypeEvaluators.mainPotStateEvaluator,
                                MainPot.State.INVISIBLE).setDuration(0),
                        ObjectAnimator.ofObject(thePot, "currentText", TypeEvaluators.stringEvaluator,
                                MoneyFormatter.format(0L)).setDuration(0),
                        ObjectAnimator.ofObject(thePot, "chipsBitmap", TypeEvaluators.bitmapEvaluator,
                                PokerResources.getChip(0L)).setDuration(0));
                return makeInvisible;
            }
        }
        return ValueAnimator.ofInt(0).setDuration(0); // 0 is just a dummy value
    }

    /**
     * Pays one winner from the pot at position: newVal is what remains after the payout, oldVal
     * what was shown before it, and the side-pot image shows the chips for oldVal minus newVal
     * heading to affectedSeat. A remaining 0 uses the final-pot look and then hides the pot;
     * otherwise the pot stays, showing the remainder.
     */
    public final Animator sidePotAnimation(long newVal, long oldVal, int affectedSeat, int position) {
        ObjectAnimator makeBigger = ObjectAnimator.ofObject(pokerSceneState.mainPot[position], "state",
                TypeEvaluators.mainPotStateEvaluator, newVal == 0 ? MainPot.State.FINAL_POT : MainPot.State.SIDE_POT).setDuration(0);
        ObjectAnimator makeSmaller = ObjectAnimator.ofObject(pokerSceneState.mainPot[position], "state",
                TypeEvaluators.mainPotStateEvaluator, MainPot.State.INVISIBLE).setDuration(0);
        ObjectAnimator changeProgress = ObjectAnimator.ofFloat(pokerSceneState.mainPot[position], "progress", 0.0f, 1.0f)
                .setDuration(mainPotAnimationDuration);

        //cleanup
        ObjectAnimator newTextSetter = ObjectAnimator.ofObject(pokerSceneState.mainPot[position], "currentText",
                TypeEvaluators.stringEvaluator, MoneyFormatter.format(newVal)).setDuration(0);
        ObjectAnimator oldTextSetter = ObjectAnimator.ofObject(pokerSceneState.mainPot[position], "previousText",
                TypeEvaluators.stringEvaluator, MoneyFormatter.format(oldVal)).setDuration(0);
        ObjectAnimator newTextSetter2 = ObjectAnimator.ofObject(pokerSceneState.mainPot[position], "currentText",
                TypeEvaluators.stringEvaluator, MoneyFormatter.format(oldVal)).setDuration(0);
        // Five entries with only the winner's seat marked, so affectedSeat must be below 5.
        boolean[] occupiedSeats = { false, false, false, false, false };

        occupiedSeats[affectedSeat] = true;
        ObjectAnimator setOccupiedSeats = ObjectAnimator.ofObject(pokerSceneState.mainPot[position], "whichSeats",
                TypeEvaluators.generalEvaluator, occupiedSeats).setDuration(0);

        ObjectAnimator sidePotChipsBitmapSetter = ObjectAnimator.ofObject(pokerSceneState.mainPot[position], "sidePotBitmap",
                TypeEvaluators.bitmapEvaluator, PokerResources.getChip(oldVal - newVal)).setDuration(0);
        ObjectAnimator changedChipsBitmapSetter = ObjectAnimator.ofObject(pokerSceneState.mainPot[position], "chipsBitmap",
                TypeEvaluators.bitmapEvaluator, PokerResources.getChip(newVal)).setDuration(0);
        ObjectAnimator originalChipsBitmapSetter = ObjectAnimator.ofObject(pokerSceneState.mainPot[position], "chipsBitmap",
                TypeEvaluators.bitmapEvaluator, PokerResources.getChip(oldVal)).setDuration(0);

        AnimatorSet potCleanupAnimatorSet = new AnimatorSet();
        // The sound stop runs when the payout begins.
        potCleanupAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                CommonApplication.stopSoundEffect(0);
            }
        });
        // For example, sidePotAnimation(0, 500, seat, 0) shows 500 during the final look and then
        // hides the pot, while (500, 1000, seat, 0) leaves 500 on the table.
        if (newVal == 0) {
            AnimatorSet finalAnimatorSet = new AnimatorSet();
            finalAnimatorSet.playTogether(makeBigger, changeProgress, newTextSetter2, setOccupiedSeats, sidePotChipsBitmapSetter,
                    originalChipsBitmapSetter);
            potCleanupAnimatorSet.playSequentially(finalAnimatorSet, makeSmaller);
        }
        else {
            potCleanupAnimatorSet.playTogether(makeBigger, changeProgress, newTextSetter, oldTextSetter, setOccupiedSeats, sidePotChipsBitmapSetter,
                    changedChipsBitmapSetter);
        }

        return potCleanupAnimatorSet;
    }

    /**
     * Recalculates this pot's target position right away for potCount pots, then returns a set
     * that slides it there and settles it as VISIBLE.
     */
    public final Animator mainPotTranslateAnimation(int position, int potCount) {
        pokerSceneState.mainPot[position].calcNewPositionX(potCount);
        ObjectAnimator makeTranslating = ObjectAnimator.ofObject(pokerSceneState.mainPot[position], "state",
                TypeEvaluators.mainPotStateEvaluator, MainPot.State.TRANSLATE_X).setDuration(0);
        ObjectAnimator makeTranslatingFinal = ObjectAnimator.ofObject(pokerSceneState.mainPot[position], "state",
                TypeEvaluators.mainPotStateEvaluator, MainPot.State.VISIBLE).setDuration(0);
        ObjectAnimator translatePot = ObjectAnimator.ofFloat(pokerSceneState.mainPot[position], "progress", 0.0f, 1.0f)
                .setDuration(mainPotAnimationDuration);

        AnimatorSet potTranslateAnimatorSet = new AnimatorSet();
        AnimatorSet potTranslateStartAnimatorSet = new AnimatorSet();

        potTranslateStartAnimatorSet.playTogether(makeTranslating, translatePot);
        potTranslateAnimatorSet.playSequentially(potTranslateStartAnimatorSet, makeTranslatingFinal);

        return potTranslateAnimatorSet;
    }

    /**
     * Celebrates a winner's seat: money is set to oldStacksSize and previousMoney to newStacksSize
     * while both progress values sweep, and then the seat settles as WINNER. Callers pass the
     * stake after winning first and the stake before winning second; for a 1500 stake after a 500
     * win, the seat shows 1500 with 1000 as its previous value.
     */
    public final Animator winnerSeatAnimation(long oldStacksSize, long newStacksSize, Seat seat) {
        final String oldStacksSizeString = MoneyFormatter.format(oldStacksSize);
        final String newStacksSizeString = MoneyFormatter.format(newStacksSize);
        ObjectAnimator winnerSeatProgressChanger = ObjectAnimator.ofFloat(seat, "progress", 0.0f, 1.0f).setDuration(
                seatWinnerAnimationDuration);

        ObjectAnimator blindTypeSetAnimator = ObjectAnimator.ofObject(seat, "blindType", TypeEvaluators.blindEvaluator,
                BlindType.NOT_BLIND).setDuration(0);

        ObjectAnimator seatAnimationMiddle1 = ObjectAnimator.ofObject(seat, "state", TypeEvaluators.seatStateEvaluator,
                Seat.State.PLAYED_TO_WINNER).setDuration(0);

        ObjectAnimator seatAnimationMiddle2 = ObjectAnimator.ofObject(seat, "state", TypeEvaluators.seatStateEvaluator,
                Seat.State.WINNER).setDuration(0);

        ObjectAnimator seatUpTextSetter = ObjectAnimator.ofObject(seat, "upText", TypeEvaluators.stringEvaluator,
                PokerResources.WINNER).setDuration(0);
        ObjectAnimator oldSeatMoneySetter = ObjectAnimator.ofObject(seat, "money", TypeEvaluators.stringEvaluator,
                oldStacksSizeString).setDuration(0);
        ObjectAnimator oldPreviousMoneySetter = ObjectAnimator.ofObject(seat, "previousMoney", TypeEvaluators.stringEvaluator,
                newStacksSizeString).setDuration(0);
        ObjectAnimator finalSeatMoneySetter = ObjectAnimator.ofObject(seat, "money", TypeEvaluators.stringEvaluator,
                oldStacksSizeString).setDuration(0);

        ObjectAnimator seatRankingSetter = ObjectAnimator
                .ofObject(seat, "ranking", TypeEvaluators.stringEvaluator, "").setDuration(0);

        ObjectAnimator winnerProgress = ObjectAnimator.ofFloat(seat, "winnerProgress", 0f, 1f).setDuration(
                seatWinnerAnimationDuration);

        // Only the winner sweep is linear; the seat progress keeps the default interpolator.
        winnerProgress.setInterpolator(new LinearInterpolator());

        AnimatorSet winnerAnimatorSet = new AnimatorSet();
        winnerAnimatorSet.playTogether(winnerSeatProgressChanger, seatAnimationMiddle1, seatUpTextSetter, oldSeatMoneySetter,
                oldPreviousMoneySetter, seatRankingSetter, winnerProgress, blindTypeSetAnimator);

        AnimatorSet finalAnimatorSet = new AnimatorSet();
        finalAnimatorSet.playTogether(seatAnimationMiddle2, finalSeatMoneySetter);

        AnimatorSet potAnimatorSet = new AnimatorSet();
        winnerAnimatorSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                PokerResources.getPokerSoundManager().playSound(65540);
            }
        });
        // The WINNER state and final money are applied only after the celebration ends.
        potAnimatorSet.playSequentially(winnerAnimatorSet, finalAnimatorSet);
        return potAnimatorSet;

    }

    /**
     * Pays a pot won without a showdown to its first high winner: the pot grows to its full amount
     * while the last bets slide in, then it pays out fully, and then the winner's seat celebrates
     * with the pot amount added.
     */
    public final AnimatorSet potWinnerAnimation(com.brisaro.poker.engine.structures.Pot pot, int position) {
        AnimatorSet potAnimatorSet = new AnimatorSet();
        AnimatorSet cleanupAnimatorSet = new AnimatorSet();

        Winner highWinner = pot.getHighWinners().get(0);
        Animator seatAnimation = winnerSeatAnimation(highWinner.stakes, highWinner.stakes - pot.amount, pokerSceneState.seats[highWinner.winnerSeat]);

        // Uses lastGameState's amount as the starting point, so the pot grows from what was shown
        // before the hand ended.
        Animator oldValRestorer = mainPotTransitionAnimation(pokerSceneState.mainPot[position],
                getPotAmount(lastGameState.getPots(), position), pot.amount);
        Animator playerPotValRestorer = potsTransferAnimation(lastGameState);
        cleanupAnimatorSet.playTogether(oldValRestorer, playerPotValRestorer);
        Animator potCleanupAnimator = sidePotAnimation(0, pot.amount, highWinner.winnerSeat, position);
        potAnimatorSet.playSequentially(cleanupAnimatorSet, potCleanupAnimator, seatAnimation);
        return potAnimatorSet;

    }

    /**
     * Slides every bet stack that was non-zero in lastGameState into the middle and then hides it;
     * player state, blind marker and text come from the given state.
     */
    public final Animator potsTransferAnimation(GameStateKnownByPlayer gameState) {
        AnimatorSet whole = new AnimatorSet();
        List<Animator> situationPotAnimations = new ArrayList<Animator>();
        for (int i = 0; i < gameConfiguration.numberOfSeats; i++) {
            if (lastGameState.stacks[i] != 0) {
                Pot pot = pokerSceneState.pots[i];
                AnimatorSet potAnimatorSet = new AnimatorSet();
                ObjectAnimator transferStateAnimator = ObjectAnimator.ofObject(pot, "state",
                        TypeEvaluators.potStateEvaluator, Pot.State.TRANSFER_TO_POT).setDuration(0);
                ObjectAnimator playerStateSetter = ObjectAnimator.ofObject(pot, "playerState",
                        TypeEvaluators.playerStateEvaluator, gameState.playersState[i]).setDuration(0);
                ObjectAnimator blindTypeSetter = ObjectAnimator.ofObject(
                        pot,
                        "blindType",
                        TypeEvaluators.blindEvaluator,
                        gameState.blinds[i] == BlindType.NOT_BLIND
                                || gameState.bettingRound != BettingRound.PREFLOP ? BlindType.NOT_BLIND : gameState.blinds[i])
                        .setDuration(0);
                ObjectAnimator slideAnimator = ObjectAnimator.ofFloat(pot, "progress", 0f, 1f).setDuration(
                        potAnimationDuration);
                ObjectAnimator disappearingAnimator = ObjectAnimator.ofObject(pot, "state", TypeEvaluators.potStateEvaluator,
                        Pot.State.INVISIBLE).setDuration(0);
                ObjectAnimator zeroStringSetter = ObjectAnimator.ofObject(pot, "currentText", TypeEvaluators.stringEvaluator,
                        MoneyFormatter.format(gameState.stacks[i])).setDuration(0);
                // The slide and its setters start together, and the stack disappears only once the
                // slide ends.
                potAnimatorSet.playTogether(transferStateAnimator, slideAnimator, zeroStringSetter, playerStateSetter,
                        blindTypeSetter);

                AnimatorSet potAnimator = new AnimatorSet();
                potAnimator.playSequentially(potAnimatorSet, disappearingAnimator);
                situationPotAnimations.add(potAnimator);
            }
        }

        whole.playTogether(situationPotAnimations);
        return whole;
    }

    /**
     * Animates the rounded label from oldText to newText: while moving it shows oldText with
     * newText queued as nextText, then it returns to VISIBLE showing newText.
     */
    public final Animator roundedTextChangeAnimation(String newText, String oldText) {
        ObjectAnimator moveDown = ObjectAnimator.ofObject(pokerSceneState.roundedText, "state",
                TypeEvaluators.roundedTextStateEvaluator, RoundedText.State.TEXT_CHANGE).setDuration(0);

        ObjectAnimator moveUp = ObjectAnimator.ofObject(pokerSceneState.roundedText, "state",
                TypeEvaluators.roundedTextStateEvaluator, RoundedText.State.VISIBLE).setDuration(0);
        ObjectAnimator changeProgress = ObjectAnimator.ofFloat(pokerSceneState.roundedText, "progress", 0.0f, 1.0f).setDuration(
                roundedTextAnimationDuration);

        ObjectAnimator changeProgressSetter = ObjectAnimator.ofObject(pokerSceneState.roundedText, "nextText",
                TypeEvaluators.stringEvaluator, newText).setDuration(0);
        ObjectAnimator changeIntermeditateText = ObjectAnimator.ofObject(pokerSceneState.roundedText, "currentText",
                TypeEvaluators.stringEvaluator, oldText).setDuration(0);
        ObjectAnimator changeFinalText = ObjectAnimator.ofObject(pokerSceneState.roundedText, "currentText",
                TypeEvaluators.stringEvaluator, newText).setDuration(0);

        AnimatorSet changePositionAnimatorSet = new AnimatorSet();
        changePositionAnimatorSet.playTogether(moveDown, changeProgress, changeProgressSetter, changeIntermeditateText);

        AnimatorSet changeFinalTextPositionAnimatorSet = new AnimatorSet();
        changeFinalTextPositionAnimatorSet.playTogether(moveUp, changeFinalText);

        AnimatorSet textChangeAnimatorSet = new AnimatorSet();
        textChangeAnimatorSet.playSequentially(changePositionAnimatorSet, changeFinalTextPositionAnimatorSet);

        return textChangeAnimatorSet;

    }

    /**
     * Hides all action and bet-size buttons immediately; unlike the builders, it starts its own
     * set.
     */
    public void hideButtons() {
        AnimatorSet hideActionsAnimatorSet = new AnimatorSet();
        hideActionsAnimatorSet.playTogether(ObjectAnimator.ofObject(pokerSceneState.foldButton, "visible",
                TypeEvaluators.booleanEvaluator, false).setDuration(0),
                ObjectAnimator.ofObject(pokerSceneState.checkButton, "visible", TypeEvaluators.booleanEvaluator, false)
                        .setDuration(0),
                ObjectAnimator.ofObject(pokerSceneState.callButton, "visible", TypeEvaluators.booleanEvaluator, false)
                        .setDuration(0),
                ObjectAnimator.ofObject(pokerSceneState.betButton, "visible", TypeEvaluators.booleanEvaluator, false)
                        .setDuration(0),
                ObjectAnimator.ofObject(pokerSceneState.raiseButton, "visible", TypeEvaluators.booleanEvaluator, false)
                        .setDuration(0),
                ObjectAnimator.ofObject(pokerSceneState.allInButton, "visible", TypeEvaluators.booleanEvaluator, false)
                        .setDuration(0),
                ObjectAnimator.ofObject(pokerSceneState.slider, "visible", TypeEvaluators.booleanEvaluator, false)
                        .setDuration(0),
                ObjectAnimator.ofObject(pokerSceneState.increaseButton, "visible", TypeEvaluators.booleanEvaluator, false)
                        .setDuration(0),
                ObjectAnimator.ofObject(pokerSceneState.decreaseButton, "visible", TypeEvaluators.booleanEvaluator, false)
                        .setDuration(0),
                ObjectAnimator.ofObject(pokerSceneState.potButton, "visible", TypeEvaluators.booleanEvaluator, false)
                        .setDuration(0),
                ObjectAnimator.ofObject(pokerSceneState.halfPotButton, "visible", TypeEvaluators.booleanEvaluator, false)
                        .setDuration(0),
                ObjectAnimator.ofObject(pokerSceneState.quarterPotButton, "visible", TypeEvaluators.booleanEvaluator, false)
                        .setDuration(0));
        hideActionsAnimatorSet.start();
    }

    /**
     * Entry point for server actions. A null action is ignored. A SIT_IN by the local account
     * takes that seat's stake out of the account's chips on arrival, even if the action then waits
     * in the queue. An action is queued while the current set is started, and processed at once
     * otherwise.
     */
    public void handleGameAction(GameAction gameAction) {
        if (gameAction == null) {
            return;
        }
        if (gameAction.type == GameAction.Type.SIT_IN
                && gameAction.playerId == CommonApplication.getInstance().getMainResponse().general_uid) {
            CommonApplication.getInstance().getMainResponse().chips -= gameAction.state.stakes[gameAction.playerSeat];
        }

        // isStarted is also true during a start delay, such as the 600 ms before a showdown
        // sequence, so actions still wait then.
        if (currentAnimation != null && currentAnimation.isStarted() == true) {
            // we shouldn't try to start an animation while another one is running
            pendingActions.offer(gameAction);
        }
        else {
            processGameAction(gameAction);
        }

    }

    /**
     * Applies one action: loads or drops avatars and the local sitting flag, decides whether other
     * players' cards were just revealed, builds every ForAction animator against lastGameState,
     * starts them as one set that hands on the next queued action when it ends, shows a notice
     * when the blinds changed, and only then replaces lastGameState.
     */
    public final void processGameAction(GameAction gameAction) {
        if (gameAction.type == GameAction.Type.SIT_IN && gameAction.playerId != null) {
            PokerApplication.avatarExecutor.submit(new AvatarLoadTask(gameAction.playerId.longValue(),
                    (int) AllPrecomputations.SEAT_AVATAR_HEIGHT));
            if (gameAction.playerId.longValue() == CommonApplication.getInstance().getMainResponse().general_uid) {
                PokerApplication.sitting = true;
            }

        }
        else
            if (gameAction.type == GameAction.Type.SIT_OUT && gameAction.playerId != null) {
                // The avatar cache entry is removed by player id when that player leaves the seat.
                PokerApplication.avatarBitmaps.remove(gameAction.playerId);
                if (gameAction.playerId.longValue() == CommonApplication.getInstance().getMainResponse().general_uid) {
                    PokerApplication.sitting = false;
                }
            }

        GameStateKnownByPlayer gameState = gameAction.state;
        // Reset for every action and set only for a round change before the showdown where another
        // player's card went from 52 to known; cardsRoundAnimation and bettingRoundActionAnimation
        // read it, so it must be decided before they build.
        gameState.specialCaseAllInCardAnimation = false;
        if (gameAction.type == GameAction.Type.BETTING_ROUND_CHANGED
                && gameState.bettingRound != BettingRound.SHOWDOWN) {
            for (int i = 0; i < gameConfiguration.numberOfSeats; i++) {
                if (gameState.seats[i] != CommonApplication.getInstance().getMainResponse().general_uid) {
                    for (int j = 0; j < pokerSceneState.playerCards[i].length; j++) {
                        if (gameState.cards[i][j] != 52
                                && lastGameState.cards[i][j] == 52) {
                            gameState.specialCaseAllInCardAnimation = true;
                            break;
                        }
                    }
                    if (gameState.specialCaseAllInCardAnimation) {
                        break;
                    }

                }
            }
        }
        // The call-ahead button is told the largest bet currently in front of any seat.
        pokerSceneState.callFutureButton.updateBetsAmountOnTable(getMaxStacksAmount(gameState));
        AnimatorSet gameActionAnimationSet = new AnimatorSet();
        // Builders run in argument order, and several act as they build (seat timers, pot
        // positions, the countdown cancel, the previous-hand button), so reordering them changes
        // what happens at build time.
        gameActionAnimationSet.playTogether(
                seatsForAction(gameAction),
                sendGiftButtonsForAction(gameAction),
                dealerMoveAnimation(gameAction),
                potsForAction(gameAction),
                roundedTextForAction(gameAction),
                bettingRoundActionAnimation(gameAction),
                cardsRoundAnimation(gameAction),
                mainPotsForAction(gameAction),
                buttonsActionAnimation(gameAction),
                showdownAnimation(gameAction),
                timeLeftForAction(gameAction),
                handMeterForAction(gameAction),
                tableConfigurationForAction(gameAction),
                pleaseWaitForAction(gameAction));
        currentAnimation = gameActionAnimationSet;
        gameActionAnimationSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Only a non-empty queue clears currentAnimation before handing on; with an empty
                // queue the finished set stays stored but no longer reports isStarted.
                if (!pendingActions.isEmpty()) {
                    currentAnimation = null;
                    handleGameAction((GameAction) pendingActions.poll());
                }
            }
        });

        gameActionAnimationSet.start();
        // Compares the small blind with the previous state; a change shows a notice with the new
        // small and big blinds.
        if (lastGameState.smallBlindBet != gameState.smallBlindBet) {
            CommonApplication
                    .getInstance()
                    .showToast(
                            (CommonApplication.getInstance().getString(R.string.tournaments_new_blinds) + " " + gameState.smallBlindBet
                                    + " / " + gameState.bigBlindBet), false);
        }
        // Must come last: every builder above compares the new state with the old one.
        lastGameState = gameState;

    }

    /**
     * Marks the scene dead so update stops drawing, and cancels the frame pump, the current action
     * set, both timers and every chat and gift animation, all under lock; the queues themselves
     * are kept.
     */
    public void cleanUpSceneToBecomeReadyForGC() {
        synchronized (lock) {
            setAlive(false);
            if (loopAnimator != null) {
                loopAnimator.cancel();
            }
            if (currentAnimation != null) {
                currentAnimation.cancel();
            }

            if (timeLeftAnimator != null) {
                timeLeftAnimator.cancel();
            }

            if (timeLeftAnimatorSet != null) {
                timeLeftAnimatorSet.cancel();
            }

            for (Animator chatAnimator : chatAnimations) {
                if (chatAnimator != null) {
                    chatAnimator.cancel();
                }
            }

            for (Animator giftAnimator : giftAnimations) {
                if (giftAnimator != null) {
                    giftAnimator.cancel();
                }
            }
        }

    }

    /***
     * 
     * @param chatMessage
     *            message of the chat sent to the server by some player. The
     *            balloon should show on the corresponding seat
     */
    public void handleChatMessage(ChatMessage chatMessage) {
        // Messages are dropped when chat is disabled, not queued.
        if (chatMessage == null || !PokerApplication.isChatEnabled()) {
            return;
        }
        final int seatIndex = chatMessage.seat;
        Speak speak = pokerSceneState.speaks[seatIndex];
        Animator lastBalloonAnimation = chatAnimations[seatIndex];
        // A seat whose balloon is still playing queues the message; the balloon's listeners play
        // it later.
        if (lastBalloonAnimation != null && lastBalloonAnimation.isStarted()) {
            seatChatQueues[seatIndex].offer(chatMessage);
        }
        else if (speak.state == Speak.State.INVISIBLE) {

            ObjectAnimator firstAnimator = ObjectAnimator.ofObject(speak, "state", TypeEvaluators.speakStateEvaluator,
                    Speak.State.FADE_IN).setDuration(0);
            ObjectAnimator showAnimator = ObjectAnimator.ofObject(speak, "state", TypeEvaluators.speakStateEvaluator,
                    Speak.State.VISIBLE).setDuration(0);
            ObjectAnimator hideAnimator = ObjectAnimator.ofObject(speak, "state", TypeEvaluators.speakStateEvaluator,
                    Speak.State.FADE_OUT).setDuration(0);
            ObjectAnimator endAnimator = ObjectAnimator.ofObject(speak, "state", TypeEvaluators.speakStateEvaluator,
                    Speak.State.INVISIBLE).setDuration(0);

            ObjectAnimator setTextAnimator = ObjectAnimator
                    .ofObject(speak, "currentText", TypeEvaluators.stringEvaluator, chatMessage.message).setDuration(0);
            ObjectAnimator fadeInProgressAnimator = ObjectAnimator.ofFloat(speak, "progress", 0f, 1f).setDuration(
                    chatFadeInAnimationDuration);
            ObjectAnimator fadeOutProgressAnimator = ObjectAnimator.ofFloat(speak, "progress", 0f, 1f).setDuration(
                    chatFadeOutAnimationDuration);
            AnimatorSet fadeInAnimatorSet = new AnimatorSet();
            fadeInAnimatorSet.playTogether(firstAnimator, fadeInProgressAnimator, setTextAnimator);
            AnimatorSet firstAnimatorSet = new AnimatorSet();
            firstAnimatorSet.playSequentially(fadeInAnimatorSet, showAnimator);
            firstAnimatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    PokerResources.getPokerSoundManager().playSound(65544);
                }
            });

            AnimatorSet fadeOutAnimatorSet = new AnimatorSet();
            fadeOutAnimatorSet.playTogether(hideAnimator, fadeOutProgressAnimator);

            Animator delayAnimator = ValueAnimator.ofInt(0).setDuration(chatFadeOutDelayAnimationDuration); // 0 is a dummy value
            // the delay animator pauses the chat balloon
            final AnimatorSet vBalloon = new AnimatorSet();
            // When the hold ends with messages waiting, the balloon is stopped while still visible
            // and the next message is handled at once, which then takes the text-change branch
            // below.
            delayAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!seatChatQueues[seatIndex].isEmpty()) {
                        // Listeners are removed before cancel because cancel also fires
                        // onAnimationEnd, and the set's own listener would otherwise take a second
                        // message.
                        vBalloon.removeAllListeners();
                        vBalloon.cancel();
                        chatAnimations[seatIndex] = null;
                        handleChatMessage((ChatMessage) seatChatQueues[seatIndex].poll());
                    }

                }
            });

            // Covers messages that arrive during the fade out, after the hold listener has already
            // run.
            vBalloon.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!seatChatQueues[seatIndex].isEmpty()) {
                        chatAnimations[seatIndex] = null;
                        handleChatMessage((ChatMessage) seatChatQueues[seatIndex].poll());
                    }
                }
            });

            vBalloon.playSequentially(firstAnimatorSet, delayAnimator, fadeOutAnimatorSet, endAnimator);
            chatAnimations[seatIndex] = vBalloon;
            vBalloon.start();
            //our balloon is already visible, we just have to adjust the text and bubble position
        }
        else {

            ObjectAnimator proposedTextAnimator = ObjectAnimator.ofObject(speak, "state",
                    TypeEvaluators.speakStateEvaluator, Speak.State.CHANGE_TEXT).setDuration(0);
            // The old text is captured while the builder runs, before the new text setter plays.
            ObjectAnimator oldTextAnimator = ObjectAnimator
                    .ofObject(speak, "previousText", TypeEvaluators.stringEvaluator,
                            pokerSceneState.speaks[seatIndex].getCurrentText()).setDuration(0);
            ObjectAnimator newTextAnimator = ObjectAnimator.ofObject(speak, "currentText", TypeEvaluators.stringEvaluator,
                    chatMessage.message).setDuration(0);
            ObjectAnimator textProgressAnimator = ObjectAnimator.ofFloat(speak, "progress", 0f, 1f).setDuration(
                    chatFadeInAnimationDuration);
            ObjectAnimator textHideProgressAnimator = ObjectAnimator.ofFloat(speak, "progress", 0f, 1f).setDuration(
                    chatFadeOutAnimationDuration);
            ObjectAnimator endAnimator = ObjectAnimator.ofObject(speak, "state", TypeEvaluators.speakStateEvaluator,
                    Speak.State.INVISIBLE).setDuration(0);
            ObjectAnimator endAnimatorRegular = ObjectAnimator.ofObject(speak, "state", TypeEvaluators.speakStateEvaluator,
                    Speak.State.VISIBLE).setDuration(0);
            ObjectAnimator hideAnimator = ObjectAnimator.ofObject(speak, "state", TypeEvaluators.speakStateEvaluator,
                    Speak.State.FADE_OUT).setDuration(0);

            AnimatorSet textGrouping = new AnimatorSet();
            textGrouping.playTogether(proposedTextAnimator, oldTextAnimator, newTextAnimator, textProgressAnimator);
            AnimatorSet textGroupingFadeAnimatorSet = new AnimatorSet();
            textGroupingFadeAnimatorSet.playSequentially(textGrouping, endAnimatorRegular);
            textGroupingFadeAnimatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    PokerResources.getPokerSoundManager().playSound(65544);
                }
            });

            AnimatorSet hideSetter = new AnimatorSet();
            hideSetter.playTogether(hideAnimator, textHideProgressAnimator);

            Animator finalDelayAnimator = ValueAnimator.ofInt(0).setDuration(chatFadeOutDelayAnimationDuration); // 0 is just a dummy value
            final AnimatorSet seatChatAnimatorSet = new AnimatorSet();
            finalDelayAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!seatChatQueues[seatIndex].isEmpty()) {
                        seatChatAnimatorSet.removeAllListeners();
                        seatChatAnimatorSet.cancel();
                        chatAnimations[seatIndex] = null;
                        handleChatMessage((ChatMessage) seatChatQueues[seatIndex].poll());
                    }

                }
            });
            seatChatAnimatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!seatChatQueues[seatIndex].isEmpty()) {
                        chatAnimations[seatIndex] = null;
                        handleChatMessage((ChatMessage) seatChatQueues[seatIndex].poll());
                    }
                }
            });

            seatChatAnimatorSet.playSequentially(textGroupingFadeAnimatorSet, finalDelayAnimator, hideSetter, endAnimator);
            chatAnimations[seatIndex] = seatChatAnimatorSet;
            seatChatAnimatorSet.start();
        }

    }

    public GameConfiguration getGameConfiguration() {
        return gameConfiguration;
    }

    /**
     * Shows a gift on each recipient's seat, using lastGameState to turn player ids into seats; a
     * gift whose sender or recipient is not seated is skipped for that recipient. A seat busy with
     * another gift queues it, and a free seat fades it in, keeping any gift already shown as
     * oldGift.
     */
    public void handleGift(GiftEvent giftEvent) {
        if (giftEvent == null) {
            return;
        }
        GameStateKnownByPlayer gameState = lastGameState;
        for (int i = 0; i < giftEvent.gift.toPlayerIds.length; i++) {
            int fromSeat = -1;
            int seat = -1;
            // The scan runs to the end, so when an id appears twice the higher seat index wins.
            for (int j = 0; j < gameConfiguration.numberOfSeats; j++) {
                if (gameState.seats[j] == giftEvent.gift.fromPlayerId) {
                    fromSeat = j;
                }
                if (gameState.seats[j] == giftEvent.gift.toPlayerIds[i]) {
                    seat = j;
                }
            }

            if (fromSeat == -1 || seat == -1) {
                continue;
            }

            GiftReceived giftReceived = pokerSceneState.giftsReceived[seat];
            Animator giftAnimation = giftAnimations[seat];
            if (giftAnimation != null && giftAnimation.isStarted()) {
                // A multi-recipient gift is split so each queued entry names only that seat's
                // player and is not replayed to the others.
                if (giftEvent.gift.toPlayerIds.length > 1) {
                    seatGiftQueues[seat].offer(new GiftEvent(new Gift(giftEvent.gift.giftId, giftEvent.gift.fromPlayerId,
                            new long[] { giftEvent.gift.toPlayerIds[i] }), giftEvent.bitmap));
                }
                else {
                    seatGiftQueues[seat].offer(giftEvent);
                }
            }
            else {
                final ObjectAnimator appearAnimator = ObjectAnimator.ofObject(giftReceived, "state",
                        TypeEvaluators.giftReceivedStateEvaluator, GiftReceived.State.FADE_IN).setDuration(0);
                final ObjectAnimator visibleAnimator = ObjectAnimator.ofObject(giftReceived, "state",
                        TypeEvaluators.giftReceivedStateEvaluator, GiftReceived.State.VISIBLE).setDuration(0);
                final ObjectAnimator setSenderAnimator = ObjectAnimator.ofInt(giftReceived, "from", fromSeat).setDuration(0);

                ObjectAnimator giftProgressAnimator = ObjectAnimator.ofFloat(giftReceived, "progress", 0f, 1f).setDuration(
                        giftAnimationDuration);
                AnimatorSet giftAnimatorSet = new AnimatorSet();

                AnimatorSet setGiftAnimatorSet;
                // A first gift only fades in; a replacement also records the previous picture so
                // the two can cross-fade.
                if (giftReceived.state == GiftReceived.State.INVISIBLE) {
                    final ObjectAnimator newGiftSetter = ObjectAnimator.ofObject(giftReceived, "currentGift",
                            TypeEvaluators.bitmapEvaluator, giftEvent.bitmap).setDuration(0);
                    setGiftAnimatorSet = new AnimatorSet();
                    setGiftAnimatorSet.playTogether(appearAnimator, giftProgressAnimator, newGiftSetter, setSenderAnimator);
                    giftAnimatorSet.playSequentially(setGiftAnimatorSet, visibleAnimator);
                }
                else {
                    final ObjectAnimator newGiftSetter = ObjectAnimator.ofObject(giftReceived, "currentGift",
                            TypeEvaluators.bitmapEvaluator, giftEvent.bitmap).setDuration(0);
                    final ObjectAnimator oldGiftSetter = ObjectAnimator.ofObject(giftReceived, "oldGift",
                            TypeEvaluators.bitmapEvaluator, giftReceived.currentGift).setDuration(0);
                    setGiftAnimatorSet = new AnimatorSet();
                    setGiftAnimatorSet.playTogether(appearAnimator, giftProgressAnimator, newGiftSetter, setSenderAnimator,
                            oldGiftSetter);
                    giftAnimatorSet.playSequentially(setGiftAnimatorSet, visibleAnimator);
                }
                final int finalSeat = seat;
                giftAnimations[finalSeat] = giftAnimatorSet;
                giftAnimatorSet.addListener(new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // When the gift ends, the slot is freed and the seat's queue is polled; an
                        // empty queue yields null, which handleGift ignores.
                        PokerResources.getPokerSoundManager().playSound(65556);
                        giftAnimations[finalSeat] = null;
                        handleGift((GiftEvent) seatGiftQueues[finalSeat].poll());
                    }
                });
                giftAnimatorSet.start();
            }
        }
    }

    /**
     * Reads the show-hand-meter preference, falling back to the resource default, and applies it
     * at once through a zero-duration animator.
     */
    public void handMeterPreferenceChanged() {
        boolean visible = CommonApplication
                .getInstance()
                .getPrefs()
                .getBoolean(
                        CommonApplication.getInstance().getString(
                                R.string.quick_settings_show_hand_meter_preference_key),
                        CommonApplication
                                .getInstance()
                                .getResources()
                                .getBoolean(
                                        R.bool.quick_settings_show_hand_meter_default_value));
        ObjectAnimator handMeterAnimator = ObjectAnimator.ofObject(pokerSceneState.handMeter, "enabled",
                TypeEvaluators.booleanEvaluator, visible);
        handMeterAnimator.setDuration(0);
        handMeterAnimator.start();
    }

    /**
     * Clears every seat's queue first, so the end listeners fired by cancel find nothing more to
     * play, then cancels each balloon and hides all of them at once.
     */
    public void disableChatBalloons() {
        Set<Animator> chatBalloonEraseAnimatorSet = new HashSet<Animator>();

        for (int i = 0; i < gameConfiguration.numberOfSeats; i++) {
            seatChatQueues[i].clear();
            Animator lastChatAnimator = chatAnimations[i];
            if (lastChatAnimator != null) {
                lastChatAnimator.cancel();
            }

            ObjectAnimator eraseBalloonAnimator = ObjectAnimator.ofObject(pokerSceneState.speaks[i], "state",
                    TypeEvaluators.speakStateEvaluator, Speak.State.INVISIBLE).setDuration(0);
            chatBalloonEraseAnimatorSet.add(eraseBalloonAnimator);
        }

        AnimatorSet eraseBalloonAnimatorSet = new AnimatorSet();
        eraseBalloonAnimatorSet.playTogether(chatBalloonEraseAnimatorSet);
        eraseBalloonAnimatorSet.start();
    }

    /**
     * Paints back to front: table, label and seats first, then cards, stacks, pots and gifts, and
     * the buttons, popup, hand meter and waiting banner last, so later items cover earlier ones.
     * Nothing is drawn until isTransferedForFirstTime reports true.
     */
    public void drawScene(Canvas canvas, PokerSceneState state) {
        if (!state.isTransferedForFirstTime()) {
            return;
        }
        state.table.draw(canvas);
        state.engravedTableConfiguration.draw(canvas);
        for (Seat seat : state.seats) {
            seat.draw(canvas);
        }
        state.roundedText.draw(canvas);
        for (CommunityCard card : state.communityCards) {
            card.draw(canvas);
        }
        for (Card card : state.cards) {
            card.draw(canvas);
        }
        for (Pot pot : state.pots) {
            pot.draw(canvas);
        }
        for (MainPot pot : state.mainPot) {
            pot.draw(canvas);
        }
        for (SendGiftButton button : state.sendGiftButtons) {
            button.draw(canvas);
        }
        state.dealerButton.draw(canvas);
        for (GiftReceived received : state.giftsReceived) {
            received.draw(canvas);
        }
        for (Speak speak : state.speaks) {
            speak.draw(canvas);
        }
        state.timeLeft.draw(canvas);
        state.foldButton.draw(canvas);
        state.checkButton.draw(canvas);
        state.callButton.draw(canvas);
        state.betButton.draw(canvas);
        state.raiseButton.draw(canvas);
        state.allInButton.draw(canvas);
        state.foldFutureButton.draw(canvas);
        state.checkFoldFutureButton.draw(canvas);
        state.checkFutureButton.draw(canvas);
        state.callFutureButton.draw(canvas);
        state.allInFutureButton.draw(canvas);
        state.callAnyFutureButton.draw(canvas);
        state.sitOutButton.draw(canvas);
        state.buyButton.draw(canvas);
        state.settingsButton.draw(canvas);
        state.previousHandButton.draw(canvas);
        state.slider.draw(canvas);
        state.increaseButton.draw(canvas);
        state.decreaseButton.draw(canvas);
        state.potButton.draw(canvas);
        state.halfPotButton.draw(canvas);
        state.quarterPotButton.draw(canvas);
        state.exitPopup.draw(canvas);
        state.handMeter.draw(canvas);
        state.pleaseWait.draw(canvas);
    }

    /**
     * Draws only while the scene is alive and a canvas is supplied, and holds drawState's monitor
     * so the loop animator cannot copy into it mid-draw.
     */
    public void update(Canvas canvas) {
        if (isAlive() && canvas != null) {
            synchronized (drawState) {
                drawScene(canvas, drawState);
            }
        }
    }

    /**
     * Starts text setters immediately for up to mainPot.length pots; pots past the last display
     * slot are counted but ignored.
     */
    public final void updateMainPotTexts(GameStateKnownByPlayer gameState) {
        List<com.brisaro.poker.engine.structures.Pot> pots = gameState.pots;
        if (pots != null && !pots.isEmpty()) {
            int i = 0;
            for (com.brisaro.poker.engine.structures.Pot pot : gameState.pots) {
                if (i < pokerSceneState.mainPot.length) {
                    ObjectAnimator.ofObject(pokerSceneState.mainPot[i], "currentText", TypeEvaluators.stringEvaluator,
                            MoneyFormatter.format(pot.amount)).setDuration(0).start();
                }
                i++;
            }
        }
    }

    public boolean isAlive() {
        synchronized (lock) {
            return alive;
        }
    }

    public void setAlive(boolean alive) {
        synchronized (lock) {
            this.alive = alive;
        }

    }

    public void setEnabledPreviousHandButton(boolean enabled) {
        pokerSceneState.previousHandButton.setEnabled(enabled);
    }

    /**
     * Returns pot i's amount, or 0 when the list is empty or too short, or when any exception is
     * thrown, including the NullPointerException from a null list. For example, with two pots and
     * i equal to 3, it returns 0.
     */
    public final long getPotAmount(List<com.brisaro.poker.engine.structures.Pot> gameStatePots, int i) {
        long potAmount;
        try {
            potAmount = gameStatePots.isEmpty() || gameStatePots.size() <= i ? 0
                    : gameStatePots.get(i).amount;
        } catch (Exception e) {
            potAmount = 0;
        }
        return potAmount;
    }

    /**
     * Returns the largest bet in front of any seat, such as 400 for {0, 200, 400}; an empty or
     * null stacks array throws inside the try and gives 0.
     */
    public long getMaxStacksAmount(GameStateKnownByPlayer gameState) {
        try {
            long maxStack = gameState.stacks[0];
            for (int i = 1; i < gameState.stacks.length; i++) {

                if (maxStack < gameState.stacks[i]) {
                    maxStack = gameState.stacks[i];
                }

            }

            return maxStack;
        } catch (Exception e) {
        }

        return 0;

    }

}
