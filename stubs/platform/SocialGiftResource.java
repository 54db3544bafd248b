package platform;

import java.util.Map;

/**
 * The platform stand-in's social_gift/send_playable_friends resource: a free gift to each of the
 * players in gids (comma separated), kept in memory. Codes: 200 sent, 101 a player is unknown or
 * not a friend, 102 unknown session, 201 no players.
 */
class SocialGiftResource implements PlatformServer.Resource {
	private final Accounts accounts;
	private final Social social;

	SocialGiftResource(Accounts accounts, Social social) {
		this.accounts = accounts;
		this.social = social;
	}

	@Override
	public Object answer(String action, Map<String, String> params) {
		if (!action.equals("send_playable_friends")) return null;
		Accounts.Account me = accounts.bySession(params.get("access_code"));
		if (me == null) return AccountResource.code(102);
		String gids = params.get("gids");
		if (gids == null || gids.isEmpty()) return AccountResource.code(201);
		for (String gid : gids.split(",")) {
			Accounts.Account other = accounts.find(a -> String.valueOf(a.id), gid);
			if (other == null || !social.areFriends(me.id, other.id)) return AccountResource.code(101);
		}
		for (String gid : gids.split(",")) social.gifts.add(new Object[] { me.id, Long.parseLong(gid), "gift" });
		return AccountResource.code(200);
	}
}
