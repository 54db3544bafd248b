// Stand-in for Glide's DiskCacheStrategy under the name ImageLoader uses (Glide can't be taken in here).
package unnamed;

/** Whether loaded images are kept; this stand-in keeps them in memory only. */
public enum CacheStrategy {
    /**
     * Only two strategies here, where Glide also has ALL, DATA and RESOURCE.
     */
    NONE, AUTOMATIC
}
