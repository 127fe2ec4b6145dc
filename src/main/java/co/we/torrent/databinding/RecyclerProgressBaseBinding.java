/*
 * Describes the shared shape of a list screen used in the add-torrent flow: a RecyclerView with a
 * title, a progress bar and an empty-state layout with its text. A subclass supplies the views
 * positionally and the constructor stores each one once. The subclass also implements
 * setViewModel, which fills the protected viewModel field for its own binding logic.
 */
package co.we.torrent.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.we.torrent.base.ui.addtorrent.AddTorrentViewModel;

public abstract class RecyclerProgressBaseBinding extends ViewDataBinding {

  public final RecyclerView recyclerView;
  public final TextView titleText;
  public final TextView emptyText;
  public final ContentLoadingProgressBar progressBar;
  public final LinearLayout emptyLayout;
  /**
   * Not final and only written through the subclass's setViewModel. It stays null until that is
   * called.
   */
  protected AddTorrentViewModel viewModel;

  /**
   * Views are positional: list, title, empty text, progress bar, empty layout. localFieldCount is the
   * observed-field count passed to ViewDataBinding.
   */
  protected RecyclerProgressBaseBinding(Object component,
                                        View view,
                                        int localFieldCount,
                                        RecyclerView recyclerView,
                                        TextView titleText,
                                        TextView emptyText,
                                        ContentLoadingProgressBar progressBar,
                                        LinearLayout emptyLayout) {
    // Must run before the fields are set. It hands the observed-field count to ViewDataBinding.
    super(component, view, localFieldCount);
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.emptyText = emptyText;
    this.progressBar = progressBar;
    this.emptyLayout = emptyLayout;
  }

  /**
   * Abstract so the layout-specific subclass can record the model and schedule a rebind in its own
   * way.
   */
  public abstract void setViewModel(AddTorrentViewModel viewModel);
}
