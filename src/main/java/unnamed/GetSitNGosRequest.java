/*
 * Lists the open sit'n'go tournaments.
 */
package unnamed;

import com.brisaro.common.CommonApplication;
import com.brisaro.common.platform.RestResource;
import com.brisaro.poker.responses.PokerTournamentSitNGosResponse;

/**
 * The sit'n'go tournaments open to join: poker_tournaments_sit_n_go/list.
 */
public class GetSitNGosRequest extends LobbyRequest<PokerTournamentSitNGosResponse> {
	public GetSitNGosRequest() {
		// Takes the access code from the application's main response when the request is
		// constructed, not from an argument.
		super(RestResource.POKER_TOURNAMENTS_SIT_N_GO.getResource() + "/list",
				CommonApplication.getInstance().getMainResponse().access_code, PokerTournamentSitNGosResponse.class);
	}
}
