package platform;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The platform stand-in's cash tables and sit'n'go tournaments, on game server 1; a player
 * who finds a seat is at that table. Tables of each
 * game (Texas no limit, Omaha high and Omaha high-low pot limit) at four stakes; buy-ins are 20 to
 * 100 big blinds.
 */
public class Tables {
	public static class Table {
		public long id;
		public int game_server_id = 1;
		public String gameType, bettingRule, buttonRule = "DEALER";
		public long smallBlindBet, bigBlindBet;
		public int minimumBuyInTimesBigBlind = 20, maximumBuyInTimesBigBlind = 100;
		public int seatsPlaying, seats = 9, numberOfHoleCards;
	}

	public final List<Table> tables = new ArrayList<>();
	public final List<Map<String, Object>> sitNGos = new ArrayList<>();

	public Tables() {
		String[][] games = {{"TEXAS", "NO_LIMIT", "2"}, {"OMAHA_HIGH", "POT_LIMIT", "4"}, {"OMAHA_HIGH_LOW", "POT_LIMIT", "4"}};
		long[] smallBlinds = {10, 50, 250, 1000};
		for (String[] game : games) {
			for (long smallBlind : smallBlinds) {
				for (int i = 0; i < 2; i++) {
					Table table = new Table();
					table.id = tables.size() + 1;
					table.gameType = game[0];
					table.bettingRule = game[1];
					table.numberOfHoleCards = Integer.parseInt(game[2]);
					table.smallBlindBet = smallBlind;
					table.bigBlindBet = 2 * smallBlind;
					table.seatsPlaying = (int) (table.id * 5 % 9);
					tables.add(table);
				}
				Map<String, Object> sitNGo = new LinkedHashMap<>();
				sitNGo.put("id", sitNGos.size() + 1);
				sitNGo.put("gameType", game[0]);
				sitNGo.put("name", game[0] + " " + smallBlind * 20);
				sitNGo.put("buyIn", smallBlind * 20);
				sitNGo.put("prize", smallBlind * 20 * 6);
				sitNGo.put("seats", 6);
				sitNGo.put("seatsTaken", sitNGos.size() % 6);
				sitNGos.add(sitNGo);
			}
		}
	}

	public long minimumBuyIn(Table table) {
		return table.minimumBuyInTimesBigBlind * table.bigBlindBet;
	}

	/** Tables and tournaments for the logged-in player: list, find (a seat for the game type). */
	static class Resource implements PlatformServer.Resource {
		private final Accounts accounts;
		private final Tables state;
		private final boolean sitNGo;

		Resource(Accounts accounts, Tables state, boolean sitNGo) {
			this.accounts = accounts;
			this.state = state;
			this.sitNGo = sitNGo;
		}

		@Override
		public Object answer(String action, Map<String, String> params) {
			Accounts.Account account = accounts.bySession(params.get("access_code"));
			if (account == null) return AccountResource.code(101);
			Map<String, Object> answer = AccountResource.code(200);
			if (sitNGo) {
				answer.put("tournaments", state.sitNGos);
				return answer;
			}
			if (action.equals("list")) {
				answer.put("tables", state.tables);
				return answer;
			}
			if (!action.equals("find")) return null;
			if (params.get("type") == null) return AccountResource.code(201);
			Table best = null;
			boolean affordable = false;
			for (Table table : state.tables) {
				if (!table.gameType.equals(params.get("type")) || state.minimumBuyIn(table) > account.chips) continue;
				affordable = true;
				if (table.seatsPlaying < table.seats && (best == null || table.seatsPlaying > best.seatsPlaying
						|| table.seatsPlaying == best.seatsPlaying && table.bigBlindBet > best.bigBlindBet)) {
					best = table;
				}
			}
			if (best == null) return AccountResource.code(affordable ? 202 : 203);
			account.tableId = best.id;
			account.gameServerId = best.game_server_id;
			answer.put("tables", List.of(best));
			return answer;
		}
	}
}
