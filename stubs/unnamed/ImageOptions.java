// Stand-in for Glide's RequestOptions under the name ImageLoader uses (Glide can't be taken in here).
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.util.function.UnaryOperator;

/** The placeholder shown while loading, whether to cache, and a change made to the image. */
public class ImageOptions {
    public Drawable placeholder;
    public int placeholderResource;
    public boolean skipMemoryCache;
    public UnaryOperator<Bitmap> transformation = UnaryOperator.identity();

    public ImageOptions placeholder(Drawable drawable) {
        placeholder = drawable;
        return this;
    }

    public ImageOptions placeholderResource(int resource) {
        placeholderResource = resource;
        return this;
    }

    public ImageOptions diskCacheStrategy(CacheStrategy strategy) {
        return this;
    }

    public ImageOptions signature(CacheKey key) {
        return this;
    }

    public ImageOptions skipMemoryCache(boolean skip) {
        skipMemoryCache = skip;
        return this;
    }

    public ImageOptions transform(UnaryOperator<Bitmap> transformation) {
        this.transformation = transformation;
        return this;
    }

    /**
     * Does nothing here, where Glide scales and crops the image to fill the target.
     */
    public ImageOptions centerCrop() {
        return this;
    }
}
