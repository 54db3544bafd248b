package unnamed;

import com.brisaro.poker.responses.PokerTournamentSitNGoResponse;

/**
 * Told which sit'n'go the player picked.
 */
public interface SitNGoDialogListener {
	void onTournamentSelected(PokerTournamentSitNGoResponse tournament);
}
