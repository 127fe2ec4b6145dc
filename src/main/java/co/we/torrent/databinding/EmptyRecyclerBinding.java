/*
 * Holds two views of a list that can be empty: the text shown for the empty state and the recycler
 * view. The constructor passes the common arguments to ViewDataBinding and stores both views.
 */
package co.we.torrent.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyRecyclerBinding extends ViewDataBinding {
    public final android.widget.TextView emptyText;
    public final co.we.torrent.base.ui.customviews.EmptyRecyclerView recyclerView;
    protected EmptyRecyclerBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView emptyText
        , co.we.torrent.base.ui.customviews.EmptyRecyclerView recyclerView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.emptyText = emptyText;
        this.recyclerView = recyclerView;
    }
}
