package platform;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The platform stand-in's poker_ranking/* resource: the player's friends, incoming and outgoing friend requests, favourites and the hall of fame (all players by
 * chips, paged by index and batch). Each row is a profile as the asking player sees it.
 */
class RankingResource implements PlatformServer.Resource {
	private final Accounts accounts;
	private final Social social;

	RankingResource(Accounts accounts, Social social) {
		this.accounts = accounts;
		this.social = social;
	}

	@Override
	public Object answer(String action, Map<String, String> params) {
		Accounts.Account me = accounts.bySession(params.get("access_code"));
		if (me == null) return AccountResource.code(102);
		long id = me.id;
		switch (action) {
			case "friends":
				return ranking(me, a -> social.areFriends(id, a.id), 0, Integer.MAX_VALUE);
			case "friend_requests/in":
				return ranking(me, a -> social.requests.contains(Social.edge(a.id, id)), 0, Integer.MAX_VALUE);
			case "friend_requests/out":
				return ranking(me, a -> social.requests.contains(Social.edge(id, a.id)), 0, Integer.MAX_VALUE);
			case "favorites":
				return ranking(me, a -> social.favorites.contains(Social.edge(id, a.id)), 0, Integer.MAX_VALUE);
			case "hall_of_fame":
				if (params.get("index") == null || params.get("batch") == null) return AccountResource.code(201);
				return ranking(me, a -> true, Integer.parseInt(params.get("index")), Integer.parseInt(params.get("batch")));
			default:
				return null;
		}
	}

	/** The players that pass, richest first, from index on, at most batch of them. */
	private Map<String, Object> ranking(Accounts.Account me, Predicate<Accounts.Account> filter, int index, int batch) {
		List<Accounts.Account> all = new ArrayList<>();
		synchronized (social) {
			for (Accounts.Account account : accounts.all()) if (filter.test(account)) all.add(account);
		}
		all.sort(Comparator.comparingLong((Accounts.Account a) -> -a.chips).thenComparingLong(a -> a.id));
		List<Object> rows = new ArrayList<>();
		for (int i = index; i < all.size() && i < index + (long) batch; i++) rows.add(profile(accounts, social, me, all.get(i)));
		Map<String, Object> answer = AccountResource.code(200);
		answer.put("total_rankings", all.size());
		answer.put("generalUserProfilesResponse", rows);
		return answer;
	}

	/** One player's profile as me sees it: name, statuses, chips, trophies and ranking positions. */
	static Map<String, Object> profile(Accounts accounts, Social social, Accounts.Account me, Accounts.Account other) {
		Map<String, Object> light = new LinkedHashMap<>();
		light.put("id", other.id);
		light.put("inapp_name", other.name);
		Map<String, Object> statistics = AccountResource.code(200);
		statistics.put("id", other.id);
		statistics.put("chips", other.chips);
		statistics.put("level", other.level);
		statistics.putAll(social.statistics.getOrDefault(other.id, Map.of()));
		int[] trophies = social.trophies.getOrDefault(other.id, new int[3]);
		Map<String, Object> profile = AccountResource.code(200);
		profile.put("friendship_status", social.friendship(me.id, other.id));
		profile.put("favorite_status", social.favorite(me.id, other.id));
		profile.put("onlineOfflineStatus", other.online ? "ONLINE" : "OFFLINE");
		profile.put("generalUserLightResponse", light);
		profile.put("statisticsResponse", statistics);
		profile.put("goldTrophies", trophies[0]);
		profile.put("silverTrophies", trophies[1]);
		profile.put("bronzeTrophies", trophies[2]);
		profile.put("hallOfFamePosition", position(accounts, other, a -> true));
		profile.put("leaderboardPosition", position(accounts, other, a -> a == other || social.areFriends(a.id, other.id)));
		return profile;
	}

	/** 1 + the number of players among those that pass who are ahead of the player by chips. */
	private static int position(Accounts accounts, Accounts.Account player, Predicate<Accounts.Account> among) {
		int ahead = 0;
		for (Accounts.Account a : accounts.all()) {
			if (among.test(a) && (a.chips > player.chips || (a.chips == player.chips && a.id < player.id))) ahead++;
		}
		return ahead + 1;
	}
}
