package platform;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The platform stand-in's state: players' accounts, their sessions and the game servers it hands out.
 */
public class Accounts {
	/** Chips a new account starts with. */
	public static final long START_CHIPS = 5000;

	public static class Account {
		public long id;
		public String name, password, email, udid, facebookToken, accessCode;
		public long chips = START_CHIPS;
		public long diamonds;
		/** 1 once the player bought the hand meter; only a test sets it. */
		public int handMeterPurchased;
		public int level = 1;
		public float progress;
		/** In the game: has fetched its main data since it started. */
		public boolean online;
		/** The table the player went to (0: none) and its game server. */
		public long tableId;
		public int gameServerId;
	}

	private final Map<Long, Account> byId = new ConcurrentHashMap<>();
	/** Game servers (1: tables, 2: tournaments): id, ip, port; the ip is loopback, the port 0 until a game server runs. */
	public final List<Map<String, Object>> gameServers = new ArrayList<>();
	/** Where players' feedback goes; sent with each login. */
	public String feedbackEmail = "feedback@api.example";

	/** The maker's released games that a login lists: id, package and store page. */
	public final List<Map<String, Object>> releasedApps = new ArrayList<>();

	public Accounts() {
		String[] modes = {"NORMAL", "TOURNAMENT"};
		for (int i = 0; i < modes.length; i++) {
			Map<String, Object> server = new LinkedHashMap<>();
			server.put("id", i + 1);
			server.put("ip", "127.0.0.1");
			server.put("port", 0);
			server.put("gameMode", modes[i]);
			server.put("networking", "TCP");
			server.put("is_default", true);
			gameServers.add(server);
		}
		for (String game : new String[] {"1 poker", "2 roulette", "3 slots", "8 baccarat", "9 blackjack"}) {
			Map<String, Object> app = new LinkedHashMap<>();
			app.put("released_game_id", Integer.parseInt(game.split(" ")[0]));
			app.put("released_game_package", "com.brisaro." + game.split(" ")[1]);
			app.put("url", "https://play.google.com/store/apps/details?id=com.brisaro." + game.split(" ")[1]);
			releasedApps.add(app);
		}
	}

	public synchronized Account create(String name) {
		Account account = new Account();
		account.id = byId.size() + 1;
		account.name = name;
		byId.put(account.id, account);
		return account;
	}

	/** The first account for which the field read by key equals value, or null. */
	public Account find(java.util.function.Function<Account, String> key, String value) {
		if (value == null) {
			return null;
		}
		for (Account account : byId.values()) {
			if (value.equalsIgnoreCase(key.apply(account))) {
				return account;
			}
		}
		return null;
	}

	/** Starts a session: a new access code. */
	public String login(Account account) {
		account.accessCode = UUID.randomUUID().toString();
		return account.accessCode;
	}

	public Account byId(long id) {
		return byId.get(id);
	}

	public java.util.Collection<Account> all() {
		return byId.values();
	}

	public Account bySession(String accessCode) {
		return find(account -> account.accessCode, accessCode);
	}
}
