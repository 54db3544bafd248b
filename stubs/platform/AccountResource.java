/*
 * Answers the account actions from the shared Accounts store. Each successful branch ends in
 * login, which issues a fresh access code, so that account's earlier code no longer matches
 * bySession.
 */
package platform;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The platform stand-in's account/* resource: guest, e-mail and Facebook login, sign up and password
 * reminder. Codes: 200 success, 101 wrong password, 102 unknown user, 103 name taken, 104 e-mail taken,
 * 105 unknown e-mail, 201 missing fields.
 */
class AccountResource implements PlatformServer.Resource {
	private final Accounts accounts;

	AccountResource(Accounts accounts) {
		this.accounts = accounts;
	}

	@Override
	public Object answer(String action, Map<String, String> params) {
		String name = params.get("username"), password = params.get("password"), email = params.get("email");
		switch (action) {
			case "guest_login": {
				String udid = params.get("udid");
				if (udid == null) return code(201);
				Accounts.Account account = accounts.find(a -> a.udid, udid);
				if (account == null) {
					account = accounts.create("Guest" + (udid.hashCode() & 0xffff));
					account.udid = udid;
				}
				return login(account);
			}
			case "abzorba_login": {
				if (name == null || password == null) return code(201);
				Accounts.Account account = accounts.find(a -> a.name, name);
				if (account == null || account.password == null) return code(102);
				return password.equals(account.password) ? login(account) : code(101);
			}
			case "abzorba_signup": {
				if (name == null || password == null || email == null) return code(201);
				if (accounts.find(a -> a.name, name) != null) return code(103);
				if (accounts.find(a -> a.email, email) != null) return code(104);
				Accounts.Account account = accounts.create(name);
				account.password = password;
				account.email = email;
				return login(account);
			}
			case "abzorba_recover_password":
				if (email == null) return code(201);
				return code(accounts.find(a -> a.email, email) == null ? 105 : 200);
			case "facebook_login": {
				String token = params.get("access_token");
				Accounts.Account account = token != null ? accounts.find(a -> a.facebookToken, token) : accounts.bySession(params.get("access_code"));
				if (account == null && token == null) return code(201);
				if (account == null) {
					account = accounts.create("Facebook" + (token.hashCode() & 0xffff));
					account.facebookToken = token;
				}
				return login(account);
			}
			default:
				return null;
		}
	}

	static Map<String, Object> code(int code) {
		Map<String, Object> answer = new LinkedHashMap<>();
		answer.put("code", code);
		return answer;
	}

	private Map<String, Object> login(Accounts.Account account) {
		Map<String, Object> answer = code(200);
		answer.put("access_code", accounts.login(account));
		answer.put("feedbackEmail", accounts.feedbackEmail);
		answer.put("releasedAppsResponse", accounts.releasedApps);
		return answer;
	}
}
