// Part of the stand-in for the poker game server (a game's server, not rebuilt): ranks a player's
// best five cards out of its hole cards and the board, for the showdown.
package gameserver;

/**
 * The best five-card hand among the given cards. Cards are 0-51: rank card % 13 (2 to ace), suit
 * card / 13. The category is the handRank the client shows: 0 high card, 1 one pair, 2 two pair,
 * 3 three of a kind, 4 straight, 5 flush, 6 full house, 7 four of a kind, 8 straight flush, 9 royal
 * flush.
 */
final class HandValue {
    final int category;
    /** Orders hands: the higher value wins, equal values split. */
    final long score;
    /** Which of the given cards make the hand. */
    final boolean[] used;

    private HandValue(int category, long score, boolean[] used) {
        this.category = category;
        this.score = score;
        this.used = used;
    }

    /** The best hand of five among cards (seven at a Texas showdown). */
    static HandValue best(int[] cards) {
        HandValue best = null;
        int n = cards.length;
        int[] five = new int[5];
        for (int mask = 0; mask < (1 << n); mask++) {
            if (Integer.bitCount(mask) != 5) {
                continue;
            }
            boolean[] used = new boolean[n];
            for (int i = 0, k = 0; i < n; i++) {
                if ((mask & (1 << i)) != 0) {
                    used[i] = true;
                    five[k++] = cards[i];
                }
            }
            long score = score(five);
            if (best == null || score > best.score) {
                best = new HandValue((int) (score >> 20), score, used);
            }
        }
        return best;
    }

    /** Category in the top bits, then the ranks that break ties, four bits each. */
    static long score(int[] five) {
        int[] count = new int[13];
        boolean flush = true;
        for (int card : five) {
            count[card % 13]++;
            flush &= card / 13 == five[0] / 13;
        }
        // ranks ordered by how often they occur, then by rank, high first
        int[] order = new int[5];
        int k = 0;
        for (int times = 4; times >= 1; times--) {
            for (int rank = 12; rank >= 0; rank--) {
                if (count[rank] == times) {
                    for (int i = 0; i < times; i++) {
                        order[k++] = rank;
                    }
                }
            }
        }
        int straightHigh = -1;
        if (order[0] != order[1] && count[order[0]] == 1 && distinct(count) == 5) {
            if (order[0] - order[4] == 4) {
                straightHigh = order[0];
            } else if (order[0] == 12 && order[1] == 3) {
                // ace to five: the five is high
                straightHigh = 3;
                order = new int[] { 3, 2, 1, 0, -1 };
            }
        }
        int category;
        if (straightHigh >= 0 && flush) {
            category = straightHigh == 12 ? 9 : 8;
        } else if (count[order[0]] == 4) {
            category = 7;
        } else if (count[order[0]] == 3 && count[order[3]] == 2) {
            category = 6;
        } else if (flush) {
            category = 5;
        } else if (straightHigh >= 0) {
            category = 4;
        } else if (count[order[0]] == 3) {
            category = 3;
        } else if (count[order[0]] == 2 && count[order[2]] == 2) {
            category = 2;
        } else if (count[order[0]] == 2) {
            category = 1;
        } else {
            category = 0;
        }
        long score = category;
        for (int rank : order) {
            score = (score << 4) | (rank + 1);
        }
        return score;
    }

    private static int distinct(int[] count) {
        int n = 0;
        for (int c : count) {
            n += c > 0 ? 1 : 0;
        }
        return n;
    }
}
