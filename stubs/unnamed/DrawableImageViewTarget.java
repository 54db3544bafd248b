// Stand-in for Glide's DrawableImageViewTarget under the name ImageTargetFactory uses (Glide can't be taken in here).
package unnamed;

import android.widget.ImageView;

/** An ImageView that a drawable is loaded into. */
public class DrawableImageViewTarget extends ImageTarget {
    public DrawableImageViewTarget(ImageView view) {
        super(view);
    }
}
