package platform;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The platform stand-in's general_user/{id}/abzorba_personalized_avatar/{size}: a player's avatar,
 * a PNG of the asked size in one colour made from the player's id; none for an unknown player.
 */
class AvatarResource implements PlatformServer.Resource {
	private final Accounts accounts;

	AvatarResource(Accounts accounts) {
		this.accounts = accounts;
	}

	@Override
	public Object answer(String action, Map<String, String> params) {
		String[] path = action.split("/");
		if (path.length != 3 || !path[1].equals("abzorba_personalized_avatar")) return null;
		Accounts.Account account = accounts.find(a -> String.valueOf(a.id), path[0]);
		if (account == null) return null;
		return png(account, Math.min(Integer.parseInt(path[2]), 600));
	}

	/** A square PNG of the given size in the player's own colour. */
	static byte[] png(Accounts.Account account, int size) {
		BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
		Color color = Color.getHSBColor(account.id * 0.15f % 1, 0.6f, 0.8f);
		for (int y = 0; y < size; y++) for (int x = 0; x < size; x++) image.setRGB(x, y, color.getRGB());
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		try {
			ImageIO.write(image, "png", png);
		} catch (IOException e) {
			return null;
		}
		return png.toByteArray();
	}
}
