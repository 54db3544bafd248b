/*
 * Each action runs under the Social lock. add_friend turns a pending request from the other player
 * into a friendship at once; otherwise it records an outgoing request unless the two are already
 * friends.
 */
package platform;

import java.util.Map;

/**
 * The platform stand-in's general/{action}/{player id} resource: add, accept, reject and remove
 * friends, add and remove favourites (private messages: MessagesResource). Codes: 200 success, 101
 * unknown player or no such request, 102 unknown session.
 */
class GeneralResource implements PlatformServer.Resource {
	private final Accounts accounts;
	private final Social social;

	GeneralResource(Accounts accounts, Social social) {
		this.accounts = accounts;
		this.social = social;
	}

	@Override
	public Object answer(String action, Map<String, String> params) {
		Accounts.Account me = accounts.bySession(params.get("access_code"));
		String[] parts = action.split("/");
		if (parts.length != 2) return null;
		if (me == null) return AccountResource.code(102);
		Accounts.Account other = accounts.find(a -> String.valueOf(a.id), parts[1]);
		if (other == null || other == me) return AccountResource.code(101);
		long a = me.id, b = other.id;
		synchronized (social) {
			switch (parts[0]) {
				case "add_friend":
					if (social.requests.remove(Social.edge(b, a))) social.friends.add(Social.pair(a, b));
					else if (!social.areFriends(a, b)) social.requests.add(Social.edge(a, b));
					return friendship(a, b);
				case "accept_friend_request":
					if (!social.requests.remove(Social.edge(b, a))) return AccountResource.code(101);
					social.friends.add(Social.pair(a, b));
					return friendship(a, b);
				case "reject_friend_request":
					// an incoming request is turned down, an outgoing one withdrawn
					if (!social.requests.remove(Social.edge(b, a)) && !social.requests.remove(Social.edge(a, b))) return AccountResource.code(101);
					return friendship(a, b);
				case "remove_friend":
					social.friends.remove(Social.pair(a, b));
					return friendship(a, b);
				case "add_favorite":
					social.favorites.add(Social.edge(a, b));
					return favorite(a, b);
				case "remove_favorite":
					social.favorites.remove(Social.edge(a, b));
					return favorite(a, b);
				default:
					return null;
			}
		}
	}

	private Map<String, Object> friendship(long a, long b) {
		Map<String, Object> answer = AccountResource.code(200);
		answer.put("friendship_status", social.friendship(a, b));
		return answer;
	}

	private Map<String, Object> favorite(long a, long b) {
		Map<String, Object> answer = AccountResource.code(200);
		answer.put("favorite_status", social.favorite(a, b));
		return answer;
	}
}
