package unnamed;

/**
 * Screen size in pixels, width the longer side, as CommonApplication measured it at start.
 */
public final class DisplayConfig {
	/**
	 * Both stay 0 until setScreenSize is called.
	 */
	public static int screenWidth, screenHeight;

	public static void setScreenSize(int width, int height) {
		screenWidth = width;
		screenHeight = height;
	}
}
