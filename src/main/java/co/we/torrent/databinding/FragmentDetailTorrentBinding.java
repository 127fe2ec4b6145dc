/*
 * Declares the torrent detail screen's binding: eleven TextViews, one per statistic such as speed,
 * seeds or pieces, kept as public final fields set once by the constructor, plus the
 * DetailTorrentViewModel the layout reads. FragmentDetailTorrentBindingImpl supplies the views
 * from an inflated layout and implements setViewModel, which stores the model and schedules a
 * rebind.
 */
package co.we.torrent.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import co.we.torrent.base.ui.detailtorrent.DetailTorrentViewModel;

public abstract class FragmentDetailTorrentBinding extends ViewDataBinding {
  public final TextView timeRemaining;

  public final TextView activeTime;

  public final TextView availability;

  public final TextView progress;

  public final TextView leechers;

  public final TextView pieces;

  public final TextView seedingTime;

  public final TextView seeds;

  public final TextView shareRatio;

  public final TextView speed;

  public final TextView uploaded;

  /**
   * Null until setViewModel is called; executeBindings then formats every statistic from zero
   * values.
   */
  protected DetailTorrentViewModel mViewModel;

  protected FragmentDetailTorrentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView timeRemaining, TextView activeTime, TextView availability, TextView progress,
      TextView leechers, TextView pieces, TextView seedingTime, TextView seeds, TextView shareRatio,
      TextView speed, TextView uploaded) {
    super(_bindingComponent, _root, _localFieldCount);
    this.timeRemaining = timeRemaining;
    this.activeTime = activeTime;
    this.availability = availability;
    this.progress = progress;
    this.leechers = leechers;
    this.pieces = pieces;
    this.seedingTime = seedingTime;
    this.seeds = seeds;
    this.shareRatio = shareRatio;
    this.speed = speed;
    this.uploaded = uploaded;
  }

  public abstract void setViewModel(DetailTorrentViewModel viewModel);
}
