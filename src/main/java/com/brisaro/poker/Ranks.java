package com.brisaro.poker;

/**
 * Names of the poker hands. A winner's handRank is the hand's category: 0 high card, 1 one pair,
 * 2 two pair, 3 three of a kind, 4 straight, 5 flush, 6 full house, 7 four of a kind, 8 straight
 * flush, 9 royal flush. A low hand's rank indexes the low names: 0 is the best low, five high.
 */
public final class Ranks {
    public enum HandRanking {
        HIGH_CARD, ONE_PAIR, TWO_PAIR, THREE_OF_A_KIND, STRAIGHT, FLUSH, FULL_HOUSE, FOUR_OF_A_KIND, STRAIGHT_FLUSH, ROYAL_FLUSH
    }

    public static final String[] RANK_NAMES = { "HIGH CARD", "ONE PAIR", "TWO PAIR", "THREE OF A KIND", "STRAIGHT", "FLUSH",
            "FULL HOUSE", "FOUR OF A KIND", "STRAIGHT FLUSH", "ROYAL FLUSH" };
    public static final String[] LOW_RANK_NAMES = { "FIVE LOW", "SIX LOW", "SEVEN LOW", "EIGHT LOW" };
    /**
     * lowRankingTexts and lowHandNames are the same array object as LOW_RANK_NAMES, so a change to
     * one element shows in all three.
     */
    public static final String[] lowRankingTexts = LOW_RANK_NAMES;
    public static final String[] lowHandNames = LOW_RANK_NAMES;

    private Ranks() {
    }

    public static String getHighHandName(int handRank) {
        // Throws ArrayIndexOutOfBoundsException for handRank outside 0-9; the same holds for
        // getRankName and getRankingText.
        return RANK_NAMES[handRank];
    }

    public static HandRanking getHandRanking(int handRank) {
        // values() returns a new array on each call; handRank must be 0-9.
        return HandRanking.values()[handRank];
    }

    public static String getRankName(int handRank) {
        return RANK_NAMES[handRank];
    }

    /** The text shown on the table for a winning hand. */
    public static String getRankingText(int handRank) {
        return RANK_NAMES[handRank];
    }
}
