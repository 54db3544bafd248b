package unnamed;

import com.brisaro.poker.R;

/**
 * Layout resource ids of the more-games dialog and its choice buttons.
 */
public final class Styles {
	public static final int moreGamesDialog = R.layout.more_games_dialog;
	public static final int moreGamesItem = R.layout.more_games_item;
	public static final int leftButton = R.layout.choice_left_button;
	public static final int rightButton = R.layout.choice_right_button;
}
