package android.support.v4.c;

/**
 * Stand-in for the support library's memory cache under its shortened name: a
 * {@link android.util.LruCache}, with a() emptying it.
 */
public class a<K, V> extends android.util.LruCache<K, V> {
	public a(int maxSize) {
		super(maxSize);
	}

	/** Empties the cache. */
	public final void a() {
		evictAll();
	}
}
