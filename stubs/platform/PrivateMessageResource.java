package platform;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The platform stand-in's general/send_message/{to}: a private message (message) from the
 * logged-in player, kept as "from to: text"; 101 for an unknown recipient.
 */
public class PrivateMessageResource implements PlatformServer.Resource {
	public static final List<String> messages = new CopyOnWriteArrayList<>();
	private final Accounts accounts;

	PrivateMessageResource(Accounts accounts) {
		this.accounts = accounts;
	}

	@Override
	public Object answer(String action, Map<String, String> params) {
		if (!action.startsWith("send_message/")) return null;
		Accounts.Account me = accounts.bySession(params.get("access_code"));
		if (me == null) return AccountResource.code(102);
		Accounts.Account to = accounts.byId(Long.parseLong(action.substring(action.indexOf('/') + 1)));
		if (to == null) return AccountResource.code(101);
		messages.add(me.id + " " + to.id + ": " + params.get("message"));
		Map<String, Object> answer = AccountResource.code(200);
		answer.put("thread_id", messages.size());
		return answer;
	}
}
