/*
 * Lists the tables on one game server.
 */
package unnamed;

import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestResource;
import com.brisaro.poker.responses.TablesResponse;

/**
 * The tables of a game server: poker_tables/list.
 */
public class GetTablesRequest extends LobbyRequest<TablesResponse> {
	public GetTablesRequest(String accessCode, int gameServerId) {
		super(RestResource.POKER_TABLES.getResource() + "/list", accessCode, TablesResponse.class);
		// Sent as text by LobbyRequest.add, along with the shared parameters.
		add(Parameter.GAME_SERVER_ID, gameServerId);
	}
}
