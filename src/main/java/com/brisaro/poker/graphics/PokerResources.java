package com.brisaro.poker.graphics;

import com.brisaro.poker.R;
import com.brisaro.poker.Ranks;

/**
 * The poker game's shared art: the 52 card images (card_0 ... card_51 by card value) and the
 * high-hand names.
 */
public final class PokerResources {
    public static final String[] HIGH_RANKS = Ranks.RANK_NAMES;
    public static final int[] cardBitmapIds = new int[52];

    static {
        try {
            for (int i = 0; i < cardBitmapIds.length; i++) {
                cardBitmapIds[i] = R.drawable.class.getField("card_" + i).getInt(null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private PokerResources() {
    }
}
