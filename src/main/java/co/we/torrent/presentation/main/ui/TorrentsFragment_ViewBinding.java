/*
 * Finds the fragment's list and empty views in the inflated layout and assigns them to its fields;
 * unbind nulls both fields and can run only once.
 */
package co.we.torrent.presentation.main.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.we.torrent.R;
import co.we.torrent.presentation.custom_views.EmptyRecyclerView;

public class TorrentsFragment_ViewBinding implements Unbinder {
  private TorrentsFragment target;

  @UiThread
  public TorrentsFragment_ViewBinding(TorrentsFragment target, View source) {
    this.target = target;

    // Required lookups fail instead of returning null when the id is missing, and the quoted field
    // name is used in that error.
    target.torrentsList = Utils.findRequiredViewAsType(source, R.id.list, "field 'torrentsList'", EmptyRecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view_torrent_list, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TorrentsFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.torrentsList = null;
    target.emptyView = null;
  }
}
