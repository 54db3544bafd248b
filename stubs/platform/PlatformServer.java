package platform;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the game's platform server (REST over HTTP) on loopback: it routes
 * /platform/rest/{resource}/{action...} to one handler per resource group, which answers from the
 * in-memory {@link Accounts} with a JSON body. A later resource group is one more {@link #add} line.
 */
public class PlatformServer {
	/** Answers one resource group; action is the path after the resource name, e.g. "abzorba_login". */
	public interface Resource {
		Object answer(String action, Map<String, String> params);
	}

	public final Accounts accounts = new Accounts();
	public final Tables tables = new Tables();
	public final Social social = new Social();
	private final Map<String, Resource> resources = new HashMap<>();
	private final Gson gson = new Gson();
	private HttpServer http;

	public PlatformServer() {
		add("account", new AccountResource(accounts));
		add("poker_details", new DetailsResource(accounts));
		add("poker_tables", new Tables.Resource(accounts, tables, false));
		add("poker_tournaments_sit_n_go", new Tables.Resource(accounts, tables, true));
		add("poker_ranking", new RankingResource(accounts, social));
		add("poker_ranking", new FriendsResource(accounts, social, tables));
		add("general", new GeneralResource(accounts, social));
		add("general", new MessagesResource(accounts));
		add("poker", new GameResource(accounts, social));
		add("social_gift", new SocialGiftResource(accounts, social));
		add("general_user", new PhotoResource(accounts));
		add("general_user", new AvatarResource(accounts));
		add("virtual_gifts", new VirtualGiftsResource(accounts, false));
		add("poker_virtual_gifts", new VirtualGiftsResource(accounts, true));
		add("report", new ReportResource(accounts));
	}

	/** A second handler for the same resource group answers first; the earlier one takes what it leaves (null). */
	public void add(String resource, Resource handler) {
		resources.merge(resource, handler, (before, next) -> (action, params) -> {
			Object answer = next.answer(action, params);
			return answer != null ? answer : before.answer(action, params);
		});
	}

	/** Starts on 127.0.0.1 (port 0 = any free one); returns the platform URL the app is pointed at. */
	public String start(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/platform/rest/", this::handle);
		http.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "PlatformServer");
			t.setDaemon(true);
			return t;
		}));
		http.start();
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/platform";
	}

	private void handle(HttpExchange exchange) throws IOException {
		String[] path = exchange.getRequestURI().getPath().substring("/platform/rest/".length()).split("/", 2);
		Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
		params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
		Resource resource = resources.get(path[0]);
		Object answer = resource == null ? null : resource.answer(path.length > 1 ? path[1] : "", params);
		byte[] body = answer instanceof byte[] ? (byte[]) answer : (answer == null ? "" : gson.toJson(answer)).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", answer instanceof byte[] ? "image/png" : "application/json");
		exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static Map<String, String> parse(String form) {
		Map<String, String> params = new HashMap<>();
		if (form == null || form.isEmpty()) {
			return params;
		}
		for (String pair : form.split("&")) {
			String[] kv = pair.split("=", 2);
			params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		return params;
	}
}
