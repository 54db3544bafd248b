package platform;

import java.util.Map;

/**
 * The platform stand-in's poker_details/{full|short} resource: the logged-in player's main data
 * (chips, level, progress, the hand meter bought) and the game servers, found by access code;
 * 101 for an unknown one.
 */
class DetailsResource implements PlatformServer.Resource {
	private final Accounts accounts;

	DetailsResource(Accounts accounts) {
		this.accounts = accounts;
	}

	@Override
	public Object answer(String action, Map<String, String> params) {
		Accounts.Account account = accounts.bySession(params.get("access_code"));
		if (account == null) return AccountResource.code(101);
		account.online = true;
		Map<String, Object> answer = AccountResource.code(200);
		answer.put("general_uid", account.id);
		answer.put("access_code", account.accessCode);
		answer.put("name", account.name);
		answer.put("chips", account.chips);
		answer.put("level", account.level);
		answer.put("progress", account.progress);
		answer.put("hand_meter_purchased", account.handMeterPurchased);
		answer.put("gameServersResponse", accounts.gameServers);
		return answer;
	}
}
