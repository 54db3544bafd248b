package platform;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The platform stand-in's report/user (general_uid, report: the reason) and report/chat (chat,
 * reason, table_id, tournament_id): each report is kept, with the reporter's id first.
 */
public class ReportResource implements PlatformServer.Resource {
	public static final List<String> reports = new CopyOnWriteArrayList<>();
	private final Accounts accounts;

	ReportResource(Accounts accounts) {
		this.accounts = accounts;
	}

	@Override
	public Object answer(String action, Map<String, String> params) {
		Accounts.Account me = accounts.bySession(params.get("access_code"));
		if (me == null) return AccountResource.code(102);
		if (action.equals("user") && params.get("general_uid") != null) {
			reports.add(me.id + " user " + params.get("general_uid") + ": " + params.get("report"));
		} else if (action.equals("chat") && params.get("chat") != null) {
			reports.add(me.id + " chat " + params.get("table_id") + ": " + params.get("reason") + "\n" + params.get("chat"));
		} else {
			return AccountResource.code(201);
		}
		return AccountResource.code(200);
	}
}
