/*
 * Binds the logging switch to viewModel.mutableParams in both directions. On a rebind,
 * executeBindings reads mutableParams, registers it as observed object 0 and sets the switch's
 * checked state from isLogging(). Changes to that object arrive through onFieldChange and
 * onChangeParams, which set dirty flags and trigger another rebind. Toggles of the switch run
 * checkedListener, which writes the new state back with setLogging. The listener is attached only
 * on full invalidation (flag 0x8), and setViewModel sets flag 0x2.
 */
package co.we.torrent.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import co.we.torrent.R;

public class LogBindingImpl  extends co.we.torrent.databinding.LogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Id-mapped views go to slots 3 through 7. Slots 0 to 2 hold the root layout, the switch
        // and the included toolbar.
        sViewsWithIds.put(R.id.coordinator_layout, 3);
        sViewsWithIds.put(R.id.log_list, 4);
        sViewsWithIds.put(R.id.empty_view_log, 5);
        sViewsWithIds.put(R.id.fab_up, 6);
        sViewsWithIds.put(R.id.fab_down, 7);
    }
    /**
     * The included toolbar layout from slot 2, bound through ToolbarBinding. It is null when that
     * slot is empty.
     */
    private final co.we.torrent.databinding.ToolbarBinding toolbar;
  /**
   * Runs when the switch changes. If the view model or its mutableParams is null, the new state is
   * not stored anywhere.
   */
  private InverseBindingListener checkedListener = new InverseBindingListener() {


    @Override
    public void onChange() {
      // Inverse of viewModel.mutableParams.isLogging()
      //         is viewModel.mutableParams.setLogging(checked)
      boolean checked = loggingSwitch.isChecked();
      // viewModel
      co.we.torrent.base.ui.log.LogViewModel viewModel = LogBindingImpl.this.viewModel;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.mutableParams != null
      boolean viewModelMutableParamsJavaLangObjectNull = false;
      // viewModel.mutableParams
      co.we.torrent.base.ui.log.LogMutableParams viewModelMutableParams = null;



      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {


        viewModelMutableParams = viewModel.mutableParams;

        viewModelMutableParamsJavaLangObjectNull = (viewModelMutableParams) != (null);
        if (viewModelMutableParamsJavaLangObjectNull) {

          viewModelMutableParams.setLogging(checked);
        }
      }
    }
  };

    public LogBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The slot count of 8 covers indices 0 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed-field slot is reserved, used for mutableParams at local id 0 by
        // updateRegistration.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (co.we.torrent.base.ui.customviews.SwitchBar) bindings[1]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[7]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[6]
            , (co.we.torrent.base.ui.customviews.EmptyRecyclerView) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.loggingSwitch.setTag(null);
        this.toolbar = (bindings[2] != null) ? co.we.torrent.databinding.ToolbarBinding.bind((View) bindings[2]) : null;
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the listener flag is set, but executeBindings tests 0xf for the checked
                // state, so full invalidation both attaches the listener and sets the switch.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        // 35 is the view model's variable id, as in setViewModel.
        if (35 == variableId) {
            setViewModel((co.we.torrent.base.ui.log.LogViewModel) variable);
            return true;
        }
        // Any other variable id is not handled, and false tells the caller so.
        return false;
    }

    @Override
    public void setViewModel(co.we.torrent.base.ui.log.LogViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Flag 0x2 re-reads mutableParams and re-registers it, so the previous model's params
            // no longer trigger rebinds.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeParams((co.we.torrent.base.ui.log.LogMutableParams) object, fieldId);
        }
        return false;
    }
    private boolean onChangeParams(co.we.torrent.base.ui.log.LogMutableParams Params, int fieldId) {
        // Field id 0 means the whole params object changed, so the checked state is read again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 16) {
            // This id sets the flag that the mapping below names viewModel.mutableParams.logging.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Other properties of the params do not affect this layout and cause no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.we.torrent.base.ui.log.LogViewModel viewModel = this.viewModel;
        boolean viewModelParamsLoggingGet = false;
        co.we.torrent.base.ui.log.LogMutableParams viewModelParams = null;


        // Any of the four flags leads to a fresh read, so the switch never keeps a value from a
        // replaced model or params object.
        if ((dirtyFlags & 0xfL) != 0) {


                // read viewModel.mutableParams
                viewModelParams = (viewModel != null) ? viewModel.mutableParams : null;
                // The observer in slot 0 now follows the current params object, so its later
                // change notifications reach onFieldChange.
                updateRegistration(0, viewModelParams);


                if (viewModelParams != null) {
                    // read viewModel.mutableParams.isLogging()
                    viewModelParamsLoggingGet = viewModelParams.isLogging();
                }
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // If the view model or params is null, the value stays false and the switch shows
            // unchecked.
            CompoundButtonBindingAdapter.setChecked(this.loggingSwitch, viewModelParamsLoggingGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Attaching the listener only on full invalidation keeps a setViewModel call from
            // replacing it again.
            CompoundButtonBindingAdapter.setListeners(this.loggingSwitch, null, checkedListener);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mutableParams
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): viewModel.mutableParams.logging
        flag 3 (0x8L): null
    flag mapping end*/
}
