/*
 * Declares the log filter screen's binding: five checkboxes, one per log category, kept as public
 * final fields set once by the constructor, plus the LogViewModel the layout binds to.
 * FragmentLogBindingImpl finds the boxes in the inflated layout and implements setViewModel.
 */
package co.we.torrent.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.ViewDataBinding;

import co.we.torrent.base.ui.log.LogViewModel;

public abstract class FragmentLogBinding extends ViewDataBinding {
  public final CheckBox dhtCheckBox;

  public final CheckBox peerCheckBox;

  public final CheckBox portmapCheckBox;

  public final CheckBox sessionCheckBox;

  public final CheckBox torrentCheckBox;

  /**
   * Null until setViewModel is called; while it is null, the implementation's checkbox listeners
   * drop the user's toggles.
   */
  protected LogViewModel mViewModel;

  protected FragmentLogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox dhtCheckBox, CheckBox peerCheckBox, CheckBox portmapCheckBox,
      CheckBox sessionCheckBox, CheckBox torrentCheckBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dhtCheckBox = dhtCheckBox;
    this.peerCheckBox = peerCheckBox;
    this.portmapCheckBox = portmapCheckBox;
    this.sessionCheckBox = sessionCheckBox;
    this.torrentCheckBox = torrentCheckBox;
  }

  public abstract void setViewModel(LogViewModel viewModel);
}
