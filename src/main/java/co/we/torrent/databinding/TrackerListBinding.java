/*
 * Finds a tracker list's recycler view and empty-state text under a relative-layout root, and
 * stores them through EmptyRecyclerBinding. The one fixed binding gives the recycler view bottom
 * padding equal to the fab_size dimension plus the fab_margin dimension. invalidateAll sets flag
 * 0x1 and requests a rebind. executeBindings takes and clears the flags under the lock and applies
 * the padding when 0x1 was set. No fields are observed, so only invalidation leads to a rebind.
 */
package co.we.torrent.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.we.torrent.R;

public class TrackerListBinding  extends co.we.torrent.databinding.EmptyRecyclerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the empty view is found by id, in slot 2. The root in slot 0 and the recycler view
        // in slot 1 have no id entry, and the constructor clears their tags.
        sViewsWithIds.put(R.id.empty_view_tracker_list, 2);
    }
    private final android.widget.RelativeLayout mboundView0;

    public TrackerListBinding(DataBindingComponent bindingComponent, View root) {
        // The slot count of 3 covers indices 0 through 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TrackerListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (co.we.torrent.base.ui.customviews.EmptyRecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // This call sets the flag that makes the first executeBindings apply the padding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step keeps an invalidation that arrives during
            // binding for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // padding of FAB size plus FAB margin
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.recyclerView, this.recyclerView.getResources().getDimension(R.dimen.fab_size) + this.recyclerView.getResources().getDimension(R.dimen.fab_margin));
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
