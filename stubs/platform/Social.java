package platform;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The platform stand-in's social state: friendships, friend requests, favourites, private messages,
 * gifts and each player's poker statistics and trophies, all in memory.
 */
public class Social {
	/** Friendships as "low:high" id pairs; requests and favourites as "from:to". */
	final Set<String> friends = new HashSet<>(), requests = new HashSet<>(), favorites = new HashSet<>();
	/** Each gift: from, to, text. */
	public final List<Object[]> gifts = new CopyOnWriteArrayList<>();
	/** Per player: the statistics blocks by name (e.g. texasHoldemStatisticsResponse) and gold, silver, bronze trophies. */
	public final Map<Long, Map<String, Object>> statistics = new HashMap<>();
	public final Map<Long, int[]> trophies = new HashMap<>();

	static String pair(long a, long b) {
		return Math.min(a, b) + ":" + Math.max(a, b);
	}

	static String edge(long from, long to) {
		return from + ":" + to;
	}

	public synchronized void befriend(long a, long b) {
		friends.add(pair(a, b));
	}

	public synchronized boolean areFriends(long a, long b) {
		return friends.contains(pair(a, b));
	}

	/** Friendship status of other as me sees it. */
	synchronized String friendship(long me, long other) {
		if (me == other) return "MYSELF";
		if (areFriends(me, other)) return "FRIENDS";
		return requests.contains(edge(me, other)) || requests.contains(edge(other, me)) ? "FRIEND_REQUEST_PEDDING" : "NO_FRIENDS";
	}

	synchronized String favorite(long me, long other) {
		return me == other ? "MYSELF" : favorites.contains(edge(me, other)) ? "FAVORITE" : "NO_FAVORITE";
	}
}
