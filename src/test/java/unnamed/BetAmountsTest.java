package unnamed;

import static org.junit.Assert.assertEquals;

import com.brisaro.poker.engine.structures.GameStateKnownByPlayer;
import com.brisaro.poker.engine.structures.Pot;

import org.junit.Test;

import java.util.Collections;

/** The amounts the table shows and the bet slider offers. */
public class BetAmountsTest {

    @Test
    public void amountsShowFourSignificantDigits() {
        assertEquals("999", MoneyFormatter.format(999));
        assertEquals("1K", MoneyFormatter.format(1000));
        assertEquals("1.5K", MoneyFormatter.format(1500));
        assertEquals("12.34K", MoneyFormatter.format(12340));
        assertEquals("1.235M", MoneyFormatter.format(1234567));
        // a slider amount is rounded to what is shown of it
        assertEquals(9999, MoneyFormatter.roundAmount(9999));
        assertEquals(123500, MoneyFormatter.roundAmount(123456));
    }

    @Test
    public void potBetsCountThePotsTheBetsAndTheCall() {
        GameStateKnownByPlayer state = new GameStateKnownByPlayer();
        state.pots = Collections.singletonList(new Pot(100, null, null));
        state.stacks = new long[] { 0, 50, 0, 0, 0 };
        state.current = 2;
        // the pot after calling 50 is 200: raising by it brings the bet to 250
        assertEquals(250, BetSizeCalculator.potAmount(state));
        assertEquals(150, BetSizeCalculator.halfPotAmount(state));
        assertEquals(100, BetSizeCalculator.quarterPotAmount(state));
    }
}
