package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

/**
 * Stand-in for androidx's RecyclerView (its archive can't be taken into this build): a grid that
 * makes and binds one view holder per item of its adapter, in as many columns as its
 * GridLayoutManager gives, and does so again when the adapter's data change.
 */
public class RecyclerView extends GridLayout {
	private Adapter adapter;

	public RecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setLayoutManager(LayoutManager layoutManager) {
		if (layoutManager instanceof GridLayoutManager) setColumnCount(((GridLayoutManager) layoutManager).getSpanCount());
	}

	/** Item views here always take their grid cell, so there is nothing to set. */
	public void setHasFixedSize(boolean hasFixedSize) {
	}

	public void setAdapter(Adapter adapter) {
		this.adapter = adapter;
		// Unlike androidx, where setAdapter(null) clears the list, a null adapter throws here.
		adapter.recyclerView = this;
		bind();
	}

	@SuppressWarnings("unchecked")
	private void bind() {
		removeAllViews();
		for (int i = 0; i < adapter.getItemCount(); i++) {
			// Unlike androidx, which makes holders only for visible items and recycles them, every
			// item gets a new holder here.
			ViewHolder holder = adapter.onCreateViewHolder(this, 0);
			adapter.onBindViewHolder(holder, i);
			LayoutParams params = new LayoutParams(spec(UNDEFINED), spec(UNDEFINED, 1f));
			params.width = 0;
			addView(holder.itemView, params);
		}
	}

	public abstract static class Adapter<VH extends ViewHolder> {
		private RecyclerView recyclerView;

		public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

		public abstract void onBindViewHolder(VH holder, int position);

		public abstract int getItemCount();

		public final void notifyDataSetChanged() {
			if (recyclerView != null) recyclerView.bind();
		}
	}

	public abstract static class ViewHolder {
		public final View itemView;

		public ViewHolder(View itemView) {
			this.itemView = itemView;
		}
	}

	public abstract static class LayoutManager {
	}
}
