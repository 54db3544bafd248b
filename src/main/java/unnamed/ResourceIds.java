/*
 * Aliases the generated R.color id for text_shadow as a constant.
 */
package unnamed;

import com.brisaro.poker.R;

/**
 * Colour resource ids.
 */
public final class ResourceIds {
	public static final int text_shadow = R.color.text_shadow;
}
