package unnamed;

import com.brisaro.poker.engine.structures.GameStateKnownByPlayer;
import com.brisaro.poker.engine.structures.Pot;

/**
 * Pot-sized bets for the player to act: what its bet in this round becomes when it bets or raises
 * by the whole pot (the pots, the bets on the table and its own call), half of it or a quarter.
 */
public final class BetSizeCalculator {
    private BetSizeCalculator() {
    }

    public static long potAmount(GameStateKnownByPlayer state) {
        return betOfPot(state, 1);
    }

    public static long halfPotAmount(GameStateKnownByPlayer state) {
        return betOfPot(state, 2);
    }

    public static long quarterPotAmount(GameStateKnownByPlayer state) {
        return betOfPot(state, 4);
    }

    private static long betOfPot(GameStateKnownByPlayer state, int divisor) {
        long highest = 0, pot = 0;
        for (long stack : state.stacks) {
            highest = Math.max(highest, stack);
            pot += stack;
        }
        if (state.pots != null) {
            for (Pot p : state.pots) {
                pot += p.amount;
            }
        }
        pot += highest - state.stacks[state.current];
        return highest + pot / divisor;
    }
}
