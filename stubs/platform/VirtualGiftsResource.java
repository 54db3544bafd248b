package platform;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The platform stand-in's gifts: virtual_gifts/list (the catalogue), virtual_gifts/gift_image/{id}/{size}
 * (a PNG of the gift, one colour each) and, live at a table, poker_virtual_gifts/send_live/{giftId}:
 * the sender pays the price in diamonds for each player (110 when they are short) and the game
 * server is told, to show the gift to the table.
 */
public class VirtualGiftsResource implements PlatformServer.Resource {
	/** The game server a live gift goes to (the tournaments' or the tables'): gift, sender, players. */
	public interface Sink {
		void gift(boolean tournament, int giftId, long fromPlayerId, long[] toPlayerIds);
	}

	public static final String[] NAMES = {"Rose", "Coffee", "Cake", "Champagne", "Trophy"};
	public static final long[] PRICES = {0, 0, 5, 20, 50};
	private static final Color[] COLORS = {Color.RED, new Color(0x6F4E37), Color.PINK, Color.YELLOW, Color.ORANGE};
	public static volatile Sink sink;
	private final Accounts accounts;
	private final boolean send;

	VirtualGiftsResource(Accounts accounts, boolean send) {
		this.accounts = accounts;
		this.send = send;
	}

	@Override
	public Object answer(String action, Map<String, String> params) {
		String[] path = action.split("/");
		if (!send && path[0].equals("gift_image")) {
			int id = Integer.parseInt(path[1]), size = Integer.parseInt(path[2]);
			return id < 1 || id > NAMES.length ? null : image(COLORS[id - 1], size);
		}
		Accounts.Account account = accounts.bySession(params.get("access_code"));
		if (account == null) return AccountResource.code(102);
		if (!send) {
			List<Map<String, Object>> gifts = new ArrayList<>();
			for (int i = 0; i < NAMES.length; i++) {
				Map<String, Object> gift = new LinkedHashMap<>();
				gift.put("id", i + 1);
				gift.put("name", NAMES[i]);
				gift.put("price", PRICES[i]);
				gift.put("value", PRICES[i]);
				gifts.add(gift);
			}
			Map<String, Object> answer = AccountResource.code(200);
			answer.put("main_category_name", "Gifts");
			answer.put("virtualGiftsResponse", gifts);
			return answer;
		}
		int id = Integer.parseInt(path[1]);
		String to = params.containsKey("to_general_uids") ? params.get("to_general_uids") : params.get("to_general_uid");
		if (id < 1 || id > NAMES.length || to == null) return AccountResource.code(201);
		String[] ids = to.split(",");
		long[] players = new long[ids.length];
		for (int i = 0; i < ids.length; i++) players[i] = Long.parseLong(ids[i]);
		long price = PRICES[id - 1] * players.length;
		synchronized (account) {
			if (account.diamonds < price) return AccountResource.code(110);
			account.diamonds -= price;
		}
		Sink game = sink;
		if (game != null) game.gift("1".equals(params.get("game_mode")), id, account.id, players);
		return AccountResource.code(200);
	}

	private static byte[] image(Color color, int size) {
		BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
		java.awt.Graphics2D g = image.createGraphics();
		g.setColor(color);
		g.fillOval(0, 0, size, size);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(image, "png", out);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return out.toByteArray();
	}
}
