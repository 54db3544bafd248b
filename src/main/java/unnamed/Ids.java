/*
 * View ids that MoreGamesAdapter and the more-games dialog look up.
 */
package unnamed;

import com.brisaro.poker.R;

/**
 * View ids of the more-games dialog.
 */
public final class Ids {
	public static final int moreGamesContainer = R.id.moreGamesContainer;
	public static final int moreGamesList = R.id.moreGamesList;
	public static final int moreGamesStatus = R.id.moreGamesStatus;
	public static final int moreGamesItemName = R.id.moreGamesItemName;
	public static final int moreGamesItemState = R.id.moreGamesItemState;
}
