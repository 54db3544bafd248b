package platform;

import java.util.Map;


/**
 * The platform stand-in's general_user/photoUrl/{player id}/{game}/{access code}?size= resource: the
 * player's avatar, a square PNG of the asked size in a colour of its own per player (no photos are
 * kept); nothing for an unknown player or session.
 */
class PhotoResource implements PlatformServer.Resource {
	private final Accounts accounts;

	PhotoResource(Accounts accounts) {
		this.accounts = accounts;
	}

	@Override
	public Object answer(String action, Map<String, String> params) {
		String[] parts = action.split("/");
		if (parts.length != 4 || !parts[0].equals("photoUrl") || accounts.bySession(parts[3]) == null) return null;
		Accounts.Account player = accounts.find(a -> String.valueOf(a.id), parts[1]);
		if (player == null) return null;
		int size = Math.max(1, Math.min(300, Integer.parseInt(params.getOrDefault("size", "50"))));
		return AvatarResource.png(player, size);
	}
}
