package platform;

import java.util.Map;

/**
 * The platform stand-in's poker/general_user_profile_statistics/{player id} resource: the player's
 * profile with statistics, trophies and ranking positions, as the asking player sees it; 101 for an
 * unknown player, 102 for an unknown session.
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
		return other == null ? AccountResource.code(101) : RankingResource.profile(accounts, social, me, other);
	}
}
