/*
 * Holds one table's settings as public fields: seat and hole-card counts, game variant, betting
 * rule, tournament kind and id, buy-in bounds and blinds in chips, then the lengths in
 * milliseconds of the client's table animations. Only a few fields have getters; the rest are read
 * directly as fields.
 */
package com.brisaro.poker.engine.structures;

import com.brisaro.poker.responses.enumerations.BettingRule;

/**
 * A table's fixed rules, and how long the client's table animations last (ms).
 */
public class GameConfiguration {
    public int numberOfSeats;
    public int numberOfHoleCards;
    public GameType gameType;
    public BettingRule bettingRule;
    /** null for a cash table. */
    public TournamentType tournamentType;
    public long tournamentId;
    public long minimumBuyIn;
    public long maximumBuyIn;
    /**
     * Blind sizes in chips; only the small blind has a getter, so bigBlindBet is read as a field.
     */
    public long smallBlindBet;
    public long bigBlindBet;

    /**
     * From here on, animation lengths in milliseconds rather than rules of play.
     */
    public long potAnimationDuration;
    public long mainPotAnimationDuration;
    public long roundedTextAnimationDuration;
    public long seatWinnerAnimationDuration;
    public long seatPlayingToPlayedAnimationDuration;
    public long cardDealAnimationDuration;
    public long cardFanToStraightAnimationDuration;
    public long cardFlipAnimationDuration;
    public long cardShowdownAnimationDuration;
    public long communityCardDealAnimationDuration;
    public long communityCardDelayAnimationDuration;
    public long communityCardTurnAnimationDuration;
    public long communityCardShowdownAnimationDuration;
    public long dealerAnimationDuration;
    public long giftAnimationDuration;
    public long chatFadeInAnimationDuration;
    public long chatFadeOutAnimationDuration;
    public long chatFadeOutDelayAnimationDuration;

    public GameType getGameType() {
        return gameType;
    }

    public BettingRule getBettingRule() {
        return bettingRule;
    }

    public long getTournamentId() {
        return tournamentId;
    }

    public long getMinimumBuyIn() {
        return minimumBuyIn;
    }

    public long getMaximumBuyIn() {
        return maximumBuyIn;
    }

    public long getSmallBlindBet() {
        return smallBlindBet;
    }
}
