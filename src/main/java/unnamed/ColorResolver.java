package unnamed;

import android.content.res.Resources;

/**
 * Colour resources by id.
 */
public final class ColorResolver {
	public static int getColor(Resources resources, int id, Resources.Theme theme) {
		return resources.getColor(id, theme);
	}
}
