/*
 * Gives the shadow and highlight colour ids as constants.
 */
package unnamed;

import com.brisaro.poker.R;

/**
 * Colour resource ids.
 */
public final class Colors {
	public static final int textShadow = R.color.textShadow;
	public static final int bonusHighlight = R.color.bonusHighlight;
}
