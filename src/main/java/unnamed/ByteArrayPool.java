/*
 * Marks an ArrayPool type for byte arrays; it adds no members.
 */
package unnamed;

public interface ByteArrayPool extends ArrayPool {}
