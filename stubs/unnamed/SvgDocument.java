package unnamed;

import android.graphics.Picture;

/**
 * Stand-in for svgandroid's parsed SVG (the library can't be had here): the picture drawn from it.
 */
public class SvgDocument {
	private final Picture picture;

	SvgDocument(Picture picture) {
		this.picture = picture;
	}

	public Picture getPicture() {
		return picture;
	}
}
