// Stand-in for Glide's ArrayPool under the name ByteArrayPool extends (Glide can't be taken in here).
package unnamed;

/** A pool of arrays; ByteArrayPool calls none of its members. */
public interface ArrayPool {}
