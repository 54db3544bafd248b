// Stand-in for Glide's DataSource (the Glide image library can't be taken in here).
package com.bumptech.glide.load;

/** Where a loaded image came from. */
public enum DataSource {
    LOCAL, REMOTE, MEMORY_CACHE
}
