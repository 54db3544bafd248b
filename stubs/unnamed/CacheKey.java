// Stand-in for Glide's Key under the name ImageLoader uses (Glide can't be taken in here).
package unnamed;

import java.security.MessageDigest;

/** The key an image is cached under. */
public interface CacheKey {
    void updateDiskCacheKey(MessageDigest messageDigest);
}
