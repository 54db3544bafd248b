// Stand-in for svgandroid's SVG, under the name unnamed.Utilities uses (the SVG library, a
// renderer, is not served here): the parsed picture.
package unnamed;

import android.graphics.Picture;

public class SvgDocument {
    private final Picture picture;

    SvgDocument(Picture picture) {
        this.picture = picture;
    }

    public Picture getPicture() {
        return picture;
    }
}
