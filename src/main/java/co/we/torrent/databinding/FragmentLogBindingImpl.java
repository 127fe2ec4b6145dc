/*
 * Two-way binds five checkboxes to the boolean filters of viewModel.mutableParams. executeBindings
 * reads each filter and sets its box, and one InverseBindingListener per box writes the user's
 * toggle back through the matching setter. mutableParams is registered as observable local field
 * 0, so a change notice for a filter reaches onChangeMutableParams, which sets that filter's bit.
 * The next pass refreshes only the boxes whose mask overlaps the bits, and the listeners are
 * attached only on a full pass.
 */
package co.we.torrent.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import co.we.torrent.base.ui.log.LogMutableParams;
import co.we.torrent.base.ui.log.LogViewModel;

public class FragmentLogBindingImpl extends FragmentLogBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final LinearLayout mboundView0;

  /**
   * Reads the DHT box's new state and stores it with setLogDhtFilter only if both the view model
   * and mutableParams exist when the toggle happens; otherwise the toggle is not stored anywhere.
   * Because mViewModel is read at call time, a listener attached once follows any later
   * setViewModel.
   */
  private androidx.databinding.InverseBindingListener dhtCheckBoxandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      boolean dhtCheckBoxIsChecked = dhtCheckBox.isChecked();
      LogViewModel viewModel = mViewModel;
      if ((viewModel) != (null)) {
        LogMutableParams mViewModelMutableParams = viewModel.mutableParams;
        boolean viewModelMutableParamsJavaLangObjectNull = (mViewModelMutableParams) != (null);
        if (viewModelMutableParamsJavaLangObjectNull) {
          mViewModelMutableParams.setLogDhtFilter(dhtCheckBoxIsChecked);
        }
      }
    }
  };
  /**
   * Same pattern as the DHT listener, writing the peer box's state with setLogPeerFilter.
   */
  private androidx.databinding.InverseBindingListener peerCheckBoxandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      boolean peerCheckBoxIsChecked = peerCheckBox.isChecked();
      LogViewModel viewModel = mViewModel;
      if ((viewModel) != (null)) {
        LogMutableParams mViewModelMutableParams = viewModel.mutableParams;
        boolean viewModelMutableParamsJavaLangObjectNull = (mViewModelMutableParams) != (null);
        if (viewModelMutableParamsJavaLangObjectNull) {
          mViewModelMutableParams.setLogPeerFilter(peerCheckBoxIsChecked);
        }
      }
    }
  };
  /**
   * Same pattern, writing the portmap box's state with setLogPortmapFilter.
   */
  private androidx.databinding.InverseBindingListener portmapCheckBoxandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      boolean portmapCheckBoxIsChecked = portmapCheckBox.isChecked();
      LogViewModel viewModel = mViewModel;
      if ((viewModel) != (null)) {
        LogMutableParams mViewModelMutableParams = viewModel.mutableParams;
        boolean viewModelMutableParamsJavaLangObjectNull = (mViewModelMutableParams) != (null);
        if (viewModelMutableParamsJavaLangObjectNull) {
          mViewModelMutableParams.setLogPortmapFilter(portmapCheckBoxIsChecked);
        }
      }
    }
  };
  private androidx.databinding.InverseBindingListener sessionCheckBoxandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      boolean sessionCheckBoxIsChecked = sessionCheckBox.isChecked();
      LogViewModel viewModel = mViewModel;
      if ((viewModel) != (null)) {
        LogMutableParams mViewModelMutableParams = viewModel.mutableParams;
        boolean viewModelMutableParamsJavaLangObjectNull = (mViewModelMutableParams) != (null);
        if (viewModelMutableParamsJavaLangObjectNull) {
          mViewModelMutableParams.setLogSessionFilter(sessionCheckBoxIsChecked);
        }
      }
    }
  };
  private androidx.databinding.InverseBindingListener torrentCheckBoxandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      boolean torrentCheckBoxIsChecked = torrentCheckBox.isChecked();
      LogViewModel viewModel = mViewModel;
      if ((viewModel) != (null)) {
        LogMutableParams mViewModelMutableParams = viewModel.mutableParams;
        boolean viewModelMutableParamsJavaLangObjectNull = (mViewModelMutableParams) != (null);
        if (viewModelMutableParamsJavaLangObjectNull) {
          mViewModelMutableParams.setLogTorrentFilter(torrentCheckBoxIsChecked);
        }
      }
    }
  };
  /**
   * Bits: 0x1 mutableParams replaced, 0x2 view model set, 0x4 session, 0x8 dht, 0x10 peer, 0x20
   * portmap, 0x40 torrent, 0x80 first full pass. Starts with every bit set; the constructor's invalidateAll()
   * call narrows it to 0x80.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public FragmentLogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Six slots hold the LinearLayout root in slot 0 and the five boxes in slots 1 to 5.
    // sViewsWithIds is null, so every slot comes from binding tags.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FragmentLogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves the only observable slot, which mutableParams occupies.
    super(bindingComponent, root, 1
        , (CheckBox) bindings[2]
        , (CheckBox) bindings[3]
        , (CheckBox) bindings[4]
        , (CheckBox) bindings[1]
        , (CheckBox) bindings[5]
        );
    this.dhtCheckBox.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.peerCheckBox.setTag(null);
    this.portmapCheckBox.setTag(null);
    this.sessionCheckBox.setTag(null);
    this.torrentCheckBox.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Setting only 0x80 still satisfies every mask in executeBindings(), since each one includes 0x80. So all
      // five boxes are refreshed and the listeners attached.
      mDirtyFlags = 0x80L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeMutableParams((LogMutableParams) object, fieldId);
    }
    return false;
  }
  private boolean onChangeMutableParams(LogMutableParams MutableParams, int fieldId) {
    // fieldId 0 sets 0x1, which all five box masks include, so every box is refreshed. Each named
    // filter sets only its own bit, and unknown ids return false so no pass is scheduled.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    // logSessionFilter
    else if (fieldId == 14) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    // logDhtFilter
    else if (fieldId == 11) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    // logPeerFilter
    else if (fieldId == 12) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    // logPortmapFilter
    else if (fieldId == 13) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    // logTorrentFilter
    else if (fieldId == 15) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(LogViewModel ViewModel) {
    // 0x2 is in every box mask, so a new view model refreshes all five boxes and the next pass
    // registers its mutableParams. 0x80 is not set, so the listeners are not reattached; they do
    // not need to be, because they read mViewModel when they fire.
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(35);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // The bits are copied and cleared under the lock, so a toggle notice that arrives mid-pass
      // sets fresh bits for a later pass instead of being lost.
      mDirtyFlags = 0;
    }
    // viewModel
    LogViewModel viewModel = mViewModel;
    // viewModel.mutableParams
    LogMutableParams viewModelMutableParams = null;
    // viewModel.mutableParams.logDhtFilter
    boolean viewModelMutableParamsLogDhtFilter = false;
    // viewModel.mutableParams.logSessionFilter
    boolean viewModelMutableParamsLogSessionFilter = false;
    // viewModel.mutableParams.logPeerFilter
    boolean viewModelMutableParamsLogPeerFilter = false;
    // viewModel.mutableParams.logTorrentFilter
    boolean viewModelMutableParamsLogTorrentFilter = false;
    // viewModel.mutableParams.logPortmapFilter
    boolean viewModelMutableParamsLogPortmapFilter = false;

    // 0xff covers every bit, so mutableParams is read and registered again on any change. With a
    // null model or null params, every filter stays false.
    if ((dirtyFlags & 0xffL) != 0) {
        // read viewModel.mutableParams
        viewModelMutableParams = (viewModel != null) ? viewModel.mutableParams : null;
        updateRegistration(0, viewModelMutableParams);
        // Per-box masks: dht 0x8b, session 0x87, peer 0x93, portmap 0xa3, torrent 0xc3. Each is
        // that filter's bit plus 0x1, 0x2 and 0x80. Example: a peer change alone gives 0x10, which
        // matches only 0x93, so only isLogPeerFilter is called.
        if ((dirtyFlags & 0x8bL) != 0) {
                // read viewModel.mutableParams.logDhtFilter
                viewModelMutableParamsLogDhtFilter = (viewModelMutableParams != null) ? viewModelMutableParams.isLogDhtFilter() : false;
        }
        if ((dirtyFlags & 0x87L) != 0) {
                // read viewModel.mutableParams.logSessionFilter
                viewModelMutableParamsLogSessionFilter = (viewModelMutableParams != null) ? viewModelMutableParams.isLogSessionFilter() : false;
        }
        if ((dirtyFlags & 0x93L) != 0) {
                // read viewModel.mutableParams.logPeerFilter
                viewModelMutableParamsLogPeerFilter = (viewModelMutableParams != null) ? viewModelMutableParams.isLogPeerFilter() : false;
        }
        if ((dirtyFlags & 0xc3L) != 0) {
                // read viewModel.mutableParams.logTorrentFilter
                viewModelMutableParamsLogTorrentFilter = (viewModelMutableParams != null) ? viewModelMutableParams.isLogTorrentFilter() : false;
        }
        if ((dirtyFlags & 0xa3L) != 0) {
                // read viewModel.mutableParams.logPortmapFilter
                viewModelMutableParamsLogPortmapFilter = (viewModelMutableParams != null) ? viewModelMutableParams.isLogPortmapFilter() : false;
        }
    }
    // Each setChecked is guarded by the same mask as the read above it. A filter left false
    // because its read was skipped therefore never unchecks its box.
    if ((dirtyFlags & 0x8bL) != 0) {
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.dhtCheckBox, viewModelMutableParamsLogDhtFilter);
    }
    // Listeners are set only when 0x80 is dirty, which after construction happens only when invalidateAll()
    // runs again.
    if ((dirtyFlags & 0x80L) != 0) {
        // With null as the second argument, no extra OnCheckedChangeListener is installed, so a
        // check change only runs the inverse listener.
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.dhtCheckBox, null, dhtCheckBoxandroidCheckedAttrChanged);
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.peerCheckBox, null, peerCheckBoxandroidCheckedAttrChanged);
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.portmapCheckBox, null, portmapCheckBoxandroidCheckedAttrChanged);
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.sessionCheckBox, null, sessionCheckBoxandroidCheckedAttrChanged);
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.torrentCheckBox, null, torrentCheckBoxandroidCheckedAttrChanged);
    }
    if ((dirtyFlags & 0x93L) != 0) {
        // Round trip: a user toggle goes through the listener to the setter. If that setter sends
        // a change notice, the next pass writes the same value back, and the adapter's setChecked
        // writes only when the state differs, so the cycle ends there.
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.peerCheckBox, viewModelMutableParamsLogPeerFilter);
    }
    if ((dirtyFlags & 0xa3L) != 0) {
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.portmapCheckBox, viewModelMutableParamsLogPortmapFilter);
    }
    if ((dirtyFlags & 0x87L) != 0) {
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.sessionCheckBox, viewModelMutableParamsLogSessionFilter);
    }
    if ((dirtyFlags & 0xc3L) != 0) {
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.torrentCheckBox, viewModelMutableParamsLogTorrentFilter);
    }
  }
}
