package androidx.recyclerview.widget;

import android.content.Context;

/**
 * Stand-in for androidx's GridLayoutManager: the number of columns of a {@link RecyclerView}.
 */
public class GridLayoutManager extends RecyclerView.LayoutManager {
	private final int spanCount;

	public GridLayoutManager(Context context, int spanCount) {
		this.spanCount = spanCount;
	}

	public int getSpanCount() {
		return spanCount;
	}
}
