package unnamed;

import android.content.res.Resources;
import android.view.Display;
import android.view.DisplayCutout;

/**
 * The screen's cutout (notch), which the table layout widens the screen by.
 */
public final class DisplayCutoutHelper {
    private DisplayCutoutHelper() {
    }

    public static boolean hasCutout(Display display) {
        // A null display, or a display with no cutout, gives false.
        return display != null && display.getCutout() != null;
    }

    /** The cutout's depth into the screen, in pixels: the status bar's height, which holds it. */
    public static int getCutoutSize(Resources resources) {
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // If the resource is missing, this gives 0, so nothing is added to the width.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
