package unnamed;

import android.content.res.Resources;

/**
 * A colour resource for a theme (null: none).
 */
public class ColorResolver {
	public static int getColor(Resources resources, int id, Resources.Theme theme) {
		return resources.getColor(id, theme);
	}
}
