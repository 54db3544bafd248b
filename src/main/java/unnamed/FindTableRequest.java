package unnamed;

import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestResource;
import com.brisaro.poker.responses.TablesResponse;
import com.brisaro.poker.responses.enumerations.GameType;

/**
 * Asks for a table of the game type with a free seat that the player can afford: poker_tables/find.
 * The answer lists the table found.
 */
public class FindTableRequest extends LobbyRequest<TablesResponse> {
	public FindTableRequest(String accessCode, int gameServerId, GameType gameType) {
		super(RestResource.POKER_TABLES.getResource() + "/find", accessCode, TablesResponse.class);
		add(Parameter.GAME_SERVER_ID, gameServerId);
		// Sends the enum constant's name, so renaming a GameType constant changes what the server
		// receives.
		add(Parameter.TYPE, gameType.name());
	}
}
