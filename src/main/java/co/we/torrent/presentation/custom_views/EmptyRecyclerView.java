/*
 * Shows either this list or a separate placeholder view, based on the adapter's item count.
 * checkEmpty decides which one is visible. It runs when the adapter is replaced and when the
 * placeholder is set. It also runs when the adapter reports a full change, an insertion or a
 * removal. The observer is moved from the old adapter to the new one, so only the current adapter
 * triggers these checks.
 */
package co.we.torrent.presentation.custom_views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class EmptyRecyclerView extends RecyclerView {

	private View emptyView;

	final private AdapterDataObserver observer = new AdapterDataObserver() {
		@Override
		public void onChanged() {
			checkEmpty();
		}

		@Override
		public void onItemRangeInserted(int positionStart, int itemCount) {
			checkEmpty();
		}

		@Override
		public void onItemRangeRemoved(int positionStart, int itemCount) {
			checkEmpty();
		}
	};

	public EmptyRecyclerView(Context context) {
		super(context);
	}

	public EmptyRecyclerView(Context context, AttributeSet attr) {
		super(context, attr);
	}

	public EmptyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Does nothing until both an empty view and an adapter exist. For example, zero items makes
	 * the empty view VISIBLE and this list GONE, while three items do the reverse.
	 */
	void checkEmpty() {
		if (emptyView != null && getAdapter() != null) {
			final boolean emptyViewVisible = getAdapter().getItemCount() == 0;
			emptyView.setVisibility(emptyViewVisible ? VISIBLE : GONE);
			setVisibility(emptyViewVisible ? GONE : VISIBLE);
		}
	}

	@Override
	public void setAdapter(Adapter adapter) {
		// The old adapter has to be read and unregistered before super.setAdapter runs, because
		// afterwards getAdapter returns the new one.
		final Adapter oldAdapter = getAdapter();
		if (oldAdapter != null) {
			oldAdapter.unregisterAdapterDataObserver(observer);
		}
		super.setAdapter(adapter);
		if (adapter != null) {
			adapter.registerAdapterDataObserver(observer);
		}

		checkEmpty();
	}

	public void setEmptyView(View emptyView) {
		this.emptyView = emptyView;
		checkEmpty();
	}
}
