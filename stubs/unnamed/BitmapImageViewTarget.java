// Stand-in for Glide's BitmapImageViewTarget under the name ImageTargetFactory uses (Glide can't be taken in here).
package unnamed;

import android.widget.ImageView;

/** An ImageView that a bitmap is loaded into. */
public class BitmapImageViewTarget extends ImageTarget {
    public BitmapImageViewTarget(ImageView view) {
        super(view);
    }
}
