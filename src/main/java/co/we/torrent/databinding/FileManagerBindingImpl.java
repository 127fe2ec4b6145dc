/*
 * Finds the file manager views in an inflated root and sets their visibility from the view model's
 * config.showMode. Two dirty flags drive rebinding: 0x1 is set by setViewModel and 0x2 by
 * invalidateAll. executeBindings copies and clears the flags under the lock, derives two
 * visibilities from the show mode, applies them to the floating action button and the bottom-bar
 * container, and sets the file list's bottom padding on full invalidation only. No view model
 * fields are observed, so a config changed in place shows only after the next setViewModel or
 * invalidateAll.
 */
package co.we.torrent.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.we.torrent.R;

public class FileManagerBindingImpl  extends co.we.torrent.databinding.FileManagerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Id-mapped views go to slots 4 through 10. Slots 0 to 3 hold the root coordinator layout,
        // the file list, the floating action button and a container, and the constructor clears
        // their tags.
        sViewsWithIds.put(R.id.app_bar, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.storage_spinner, 6);
        sViewsWithIds.put(R.id.swipe_container, 7);
        sViewsWithIds.put(R.id.bottom_bar, 8);
        sViewsWithIds.put(R.id.layout_file_name, 9);
        sViewsWithIds.put(R.id.file_name, 10);
    }
    /**
     * A frame layout in slot 3 that gets no public field. Its visibility is bound to show mode 2,
     * and it wraps the bottom-bar controls.
     */
    private final android.widget.FrameLayout mboundView3;

    public FileManagerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The slot count of 11 covers indices 0 through 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FileManagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2]
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (android.widget.Spinner) bindings[6]
            , (co.we.torrent.base.ui.customviews.ThemedSwipeRefreshLayout) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            );
        this.fab.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.fileList.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This sets only 0x2, yet executeBindings tests 0x3, so both the visibility and
                // the padding branches run on full invalidation.
                mDirtyFlags = 0x2L;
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
    public void setViewModel(co.we.torrent.base.ui.filemanager.FileManagerViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Flag 0x1 alone re-runs the visibility branches but not the padding branch, which
            // tests only 0x2.
            mDirtyFlags |= 0x1L;
        }
        // Listeners of this binding are told the property changed, then a rebind is scheduled.
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the view model or its config is null. Show mode 0 then hides
        // both the button and the bottom bar.
        co.we.torrent.base.ui.filemanager.FileManagerConfig viewModelConfig = null;
        co.we.torrent.base.ui.filemanager.FileManagerViewModel viewModel = this.viewModel;
        int viewModelConfigShowMode = 0;
        boolean viewModelConfigShowModeInt2 = false;
        boolean viewModelConfigShowModeInt1 = false;
        int viewModelConfigShowModeInt2BottomSheetVISIBLEBottomSheetGONE = 0;
        int fabVISIBLEFABGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                // read viewModel.config
                if (viewModel != null) {
                    viewModelConfig = viewModel.config;
                }
                // read viewModel.config.showMode
                viewModelConfigShowMode = (viewModelConfig != null) ? viewModelConfig.showMode : 0;

                // read viewModel.config.showMode == 2
                viewModelConfigShowModeInt2 = (viewModelConfigShowMode) == (2);
                // read viewModel.config.showMode == 1
                viewModelConfigShowModeInt1 = (viewModelConfigShowMode) == (1);
                if((dirtyFlags & 0x3L) != 0) {
                    if(viewModelConfigShowModeInt2) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(viewModelConfigShowModeInt1) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                // The bottom bar is shown only in mode 2. Mode 1 or 0 gives GONE.
                viewModelConfigShowModeInt2BottomSheetVISIBLEBottomSheetGONE = ((viewModelConfigShowModeInt2)) ? (View.VISIBLE) : (View.GONE);
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // the FAB is shown in show modes 1 and 2
                boolean viewModelConfigShowModeInt1OrInt2 = viewModelConfigShowModeInt1 || viewModelConfigShowModeInt2;
                if((dirtyFlags & 0x3L) != 0) {
                    if(viewModelConfigShowModeInt1OrInt2) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                fabVISIBLEFABGONE = ((viewModelConfigShowModeInt1OrInt2)) ? (View.VISIBLE) : (View.GONE);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.fab.setVisibility(fabVISIBLEFABGONE);
            // Both visibilities are set together whenever either flag is dirty, so the button and
            // the bottom bar never come from different show modes.
            this.mboundView3.setVisibility(viewModelConfigShowModeInt2BottomSheetVISIBLEBottomSheetGONE);
        }
        // Only full invalidation applies the padding, because its value depends on resources and
        // not on the view model.
        if ((dirtyFlags & 0x2L) != 0) {
            // padding of FAB size plus FAB margin
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.fileList, this.fileList.getResources().getDimension(R.dimen.fab_size) + this.fileList.getResources().getDimension(R.dimen.fab_margin));
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
