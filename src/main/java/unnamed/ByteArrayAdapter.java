/*
 * Adapts byte[] to ArrayAdapter: it allocates arrays of a given length, reports their length and
 * one byte per element, and names the pool tag.
 */
package unnamed;

/**
 * An {@link ArrayAdapter} for byte arrays.
 */
public final class ByteArrayAdapter implements ArrayAdapter<byte[]> {

    @Override
    public String getTag() {
        return "ByteArrayPool";
    }

    @Override
    public byte[] newArray(int length) {
        return new byte[length];
    }

    @Override
    public int getArrayLength(byte[] array) {
        return array.length;
    }

    @Override
    public int getElementSizeInBytes() {
        return 1;
    }
}
