// Stand-in for Glide's RequestListener under the name ImageLoader uses (Glide can't be taken in here).
package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

/** Told how a load ended; true means the listener showed the result itself. */
public interface ImageRequestListener {
    boolean onResourceReady(Object resource, Object model, ImageTarget target, DataSource dataSource, boolean isFirstResource);

    boolean onLoadFailed(GlideException e, Object model, ImageTarget target, boolean isFirstResource);
}
