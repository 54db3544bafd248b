package platform;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The platform stand-in's poker/general_user_profile_statistics/{id}: another player's profile as
 * the logged-in player sees it (friend, favourite), after adding or removing the friend (1 / 2 in
 * add_remove_friend_action) or the favourite (add_remove_favorite_action). 101 for an unknown player.
 */
class ProfileResource implements PlatformServer.Resource {
	private final Accounts accounts;
	/** Each player's favourites. */
	final Map<Long, Set<Long>> favorites = new ConcurrentHashMap<>();

	ProfileResource(Accounts accounts) {
		this.accounts = accounts;
	}

	@Override
	public Object answer(String action, Map<String, String> params) {
		if (!action.startsWith("general_user_profile_statistics/")) return null;
		Accounts.Account me = accounts.bySession(params.get("access_code"));
		if (me == null) return AccountResource.code(102);
		Accounts.Account other = accounts.byId(Long.parseLong(action.substring(action.indexOf('/') + 1)));
		if (other == null) return AccountResource.code(101);
		Set<Long> mine = favorites.computeIfAbsent(me.id, id -> ConcurrentHashMap.newKeySet());
		change(me.friends, other.id, params.get("add_remove_friend_action"));
		change(mine, other.id, params.get("add_remove_favorite_action"));
		Map<String, Object> user = new LinkedHashMap<>();
		user.put("id", other.id);
		user.put("inapp_name", other.name);
		Map<String, Object> answer = AccountResource.code(200);
		answer.put("generalUserLightResponse", user);
		answer.put("friendship_status", me == other ? "MYSELF" : me.friends.contains(other.id) ? "FRIENDS" : "NO_FRIENDS");
		answer.put("favorite_status", me == other ? "MYSELF" : mine.contains(other.id) ? "FAVORITE" : "NO_FAVORITE");
		return answer;
	}

	private static void change(Set<Long> set, long id, String action) {
		if ("1".equals(action)) set.add(id);
		if ("2".equals(action)) set.remove(id);
	}
}
