/*
 * Holds the id of the custom toast layout.
 */
package unnamed;

import com.brisaro.poker.R;

/**
 * Layout resource ids.
 */
public final class LayoutRes {
	public static final int custom_toast = R.layout.custom_toast;
}
