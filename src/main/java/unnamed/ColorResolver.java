package unnamed;

import android.content.res.Resources;

/**
 * Reads a colour resource for a theme.
 */
public final class ColorResolver {
    private ColorResolver() {
    }

    public static int getColor(Resources resources, int id, Resources.Theme theme) {
        // The theme may be null; the colour is then resolved without theme attributes.
        return resources.getColor(id, theme);
    }
}
