package platform;

import java.util.Map;

/**
 * The platform stand-in's poker/general_user_profile_statistics/{player id} resource: the player's
 * profile with statistics, trophies and ranking positions, as the asking player sees it, after
 * adding or removing the friend (1 / 2 in add_remove_friend_action) or the favourite
 * (add_remove_favorite_action); 101 for an unknown player, 102 for an unknown session.
 */
class GameResource implements PlatformServer.Resource {
	private final Accounts accounts;
	private final Social social;

	GameResource(Accounts accounts, Social social) {
		this.accounts = accounts;
		this.social = social;
	}

	@Override
	public Object answer(String action, Map<String, String> params) {
		if (!action.startsWith("general_user_profile_statistics/")) return null;
		Accounts.Account me = accounts.bySession(params.get("access_code"));
		if (me == null) return AccountResource.code(102);
		Accounts.Account other = accounts.find(a -> String.valueOf(a.id), action.substring(action.indexOf('/') + 1));
		if (other == null) return AccountResource.code(101);
		synchronized (social) {
			String friendAction = params.get("add_remove_friend_action"), favoriteAction = params.get("add_remove_favorite_action");
			if ("1".equals(friendAction)) social.befriend(me.id, other.id);
			if ("2".equals(friendAction)) social.friends.remove(Social.pair(me.id, other.id));
			if ("1".equals(favoriteAction)) social.favorites.add(Social.edge(me.id, other.id));
			if ("2".equals(favoriteAction)) social.favorites.remove(Social.edge(me.id, other.id));
		}
		return RankingResource.profile(accounts, social, me, other);
	}
}
