/*
 * Holds the views of a feed list screen: a floating action button for adding a channel, a
 * coordinator layout, a swipe-to-refresh wrapper, a recycler view and a text view for the empty
 * state. The constructor hands the binding component, root and observed-field count to
 * ViewDataBinding and stores each view. EmptyFeedsBindingImpl finds these views and applies the
 * only binding they have.
 */
package co.we.torrent.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyFeedsBinding extends ViewDataBinding {
    public final com.google.android.material.floatingactionbutton.FloatingActionButton addChannel;
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    public final android.widget.TextView emptyView;
    public final co.we.torrent.base.ui.customviews.EmptyRecyclerView recyclerView;
    public final co.we.torrent.base.ui.customviews.ThemedSwipeRefreshLayout swipeRefresh;
    /**
     * The order of these parameters is the order in which EmptyFeedsBindingImpl casts its binding
     * slots 4, 0, 3, 1 and 2.
     */
    protected EmptyFeedsBinding(Object bindingComponent, View root, int localFieldCount
        , com.google.android.material.floatingactionbutton.FloatingActionButton addChannel
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
        , android.widget.TextView emptyView
        , co.we.torrent.base.ui.customviews.EmptyRecyclerView recyclerView
        , co.we.torrent.base.ui.customviews.ThemedSwipeRefreshLayout swipeRefresh
        ) {
        super(bindingComponent, root, localFieldCount);
        this.addChannel = addChannel;
        this.coordinatorLayout = coordinatorLayout;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }
}
