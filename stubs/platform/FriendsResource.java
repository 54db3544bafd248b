/*
 * Lists every online account that is a friend or a favourite of the session's player; an unknown
 * session gives 102. A friend whose tableId matches no known table gets no bet fields.
 */
package platform;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The platform stand-in's poker_ranking/online_friends_and_favorites/v3 resource: the player's
 * friends and favourites who are online, each with the table where the friend plays, both as a
 * ranking (generalUserProfilesResponse) and as onlineFriends.
 */
class FriendsResource implements PlatformServer.Resource {
	private final Accounts accounts;
	private final Social social;
	private final Tables tables;

	FriendsResource(Accounts accounts, Social social, Tables tables) {
		this.accounts = accounts;
		this.social = social;
		this.tables = tables;
	}

	@Override
	public Object answer(String action, Map<String, String> params) {
		if (!action.equals("online_friends_and_favorites/v3")) return null;
		Accounts.Account account = accounts.bySession(params.get("access_code"));
		if (account == null) return AccountResource.code(102);
		List<Map<String, Object>> profiles = new ArrayList<>(), online = new ArrayList<>();
		for (Accounts.Account friend : accounts.all()) {
			if (!friend.online || !social.areFriends(account.id, friend.id) && !social.favorites.contains(Social.edge(account.id, friend.id))) continue;
			Map<String, Object> user = new LinkedHashMap<>(), table = new LinkedHashMap<>(), entry = new LinkedHashMap<>();
			user.put("id", friend.id);
			user.put("inapp_name", friend.name);
			table.put("game_server_id", friend.gameServerId);
			table.put("table_id", friend.tableId);
			for (Tables.Table t : tables.tables) {
				if (t.id == friend.tableId) {
					table.put("smallBet", t.smallBlindBet);
					table.put("bigBet", t.bigBlindBet);
				}
			}
			entry.put("onlineUserResponse", user);
			entry.put("onlineUserInfoResponse", table);
			online.add(entry);
			Map<String, Object> profile = RankingResource.profile(accounts, social, account, friend);
			profile.put("onlineUserInfoResponse", table);
			profiles.add(profile);
		}
		Map<String, Object> answer = AccountResource.code(200);
		answer.put("total_rankings", profiles.size());
		answer.put("generalUserProfilesResponse", profiles);
		answer.put("onlineFriends", online);
		return answer;
	}
}
