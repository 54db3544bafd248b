// Stand-in for Glide's Target under the name ImageLoader uses (Glide can't be taken in here).
package unnamed;

import android.widget.ImageView;

/** The view an image is loaded into. */
public class ImageTarget {
    public final ImageView view;

    public ImageTarget(ImageView view) {
        this.view = view;
    }
}
