/*
 * Holds the torrent list layout's two views, an empty-state TextView and an EmptyRecyclerView, as
 * public final fields set once by the constructor; the layout binds no variables, so there is no
 * setter.
 */
package co.we.torrent.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import co.we.torrent.base.ui.customviews.EmptyRecyclerView;

public abstract class FragmentTorrentListBinding extends ViewDataBinding {
  public final TextView emptyView;

  public final EmptyRecyclerView recyclerView;

  protected FragmentTorrentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyView, EmptyRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
  }
}
