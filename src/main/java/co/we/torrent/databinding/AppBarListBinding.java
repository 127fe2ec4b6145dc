/*
 * Holds direct references to the views of a list screen with an app bar: the app bar, the toolbar,
 * a coordinator layout, a swipe-to-refresh wrapper, a recycler view and a text view for the empty
 * state. The constructor passes the binding component, the root view and the count of observed
 * fields up to ViewDataBinding, then stores each view. Subclasses find the views and supply any
 * binding logic.
 */
package co.we.torrent.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AppBarListBinding extends ViewDataBinding {
    public final com.google.android.material.appbar.AppBarLayout appBar;
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    public final android.widget.TextView emptyView;
    public final co.we.torrent.base.ui.customviews.EmptyRecyclerView recyclerView;
    public final co.we.torrent.base.ui.customviews.ThemedSwipeRefreshLayout swipeRefresh;
    public final androidx.appcompat.widget.Toolbar toolbar;
    /**
     * Each view argument is stored unchanged in the public field of the same name, so callers
     * reach the views without any lookups.
     */
    protected AppBarListBinding(Object bindingComponent, View root, int localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBar
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
        , android.widget.TextView emptyView
        , co.we.torrent.base.ui.customviews.EmptyRecyclerView recyclerView
        , co.we.torrent.base.ui.customviews.ThemedSwipeRefreshLayout swipeRefresh
        , androidx.appcompat.widget.Toolbar toolbar
        ) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.coordinatorLayout = coordinatorLayout;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
    }
}
