package unnamed;

import com.brisaro.poker.R;

/**
 * View id resources.
 */
public final class IdRes {
	/**
	 * Same value as R.id.toast_text; renaming that id breaks this line.
	 */
	public static final int toast_text = R.id.toast_text;
}
