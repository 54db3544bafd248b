// Stand-in for Glide's ArrayAdapterInterface under the name ByteArrayAdapter implements (Glide can't be taken in here).
package unnamed;

/** Makes and measures the arrays of one element type for a pool. */
public interface ArrayAdapter<T> {
    String getTag();

    T newArray(int length);

    int getArrayLength(T array);

    int getElementSizeInBytes();
}
