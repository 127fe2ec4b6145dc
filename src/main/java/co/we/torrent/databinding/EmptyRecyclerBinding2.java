/*
 * Holds the two views of a list screen, an EmptyRecyclerView and a TextView named emptyView, as
 * final fields that a subclass supplies once through the protected constructor after the base
 * binding is set up.
 */
package co.we.torrent.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import co.we.torrent.base.ui.customviews.EmptyRecyclerView;

public abstract class EmptyRecyclerBinding2 extends ViewDataBinding {
  @NonNull
  public final TextView emptyView;

  @NonNull
  public final EmptyRecyclerView recyclerView;

  protected EmptyRecyclerBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyView, EmptyRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
  }
}
