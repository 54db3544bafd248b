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
		public int level = 1;
		public float progress;
		/** In the game: has fetched its main data since it started. */
		public boolean online;
	}

	private final Map<Long, Account> byId = new ConcurrentHashMap<>();
	/** Game servers: id, ip, port; the ip is loopback. */
	public final List<Map<String, Object>> gameServers = new ArrayList<>();

	public Accounts() {
		Map<String, Object> server = new LinkedHashMap<>();
		server.put("id", 1);
		server.put("ip", "127.0.0.1");
		server.put("port", 0);
		server.put("gameMode", "NORMAL");
		server.put("networking", "TCP");
		server.put("is_default", true);
		gameServers.add(server);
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

	public java.util.Collection<Account> all() {
		return byId.values();
	}

	public Account bySession(String accessCode) {
		return find(account -> account.accessCode, accessCode);
	}
}
