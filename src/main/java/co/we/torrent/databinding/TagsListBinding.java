/*
 * Finds a tags recycler view and an empty-list text view under a relative-layout root, and passes
 * them to the base class constructor. The layout binds no expressions. The single dirty flag only
 * tracks pending invalidation, and executeBindings just clears it. No fields are observed.
 */
package co.we.torrent.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.we.torrent.R;

public class TagsListBinding  extends co.we.torrent.databinding.FragmentTorrentListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The list and the empty view take slots 1 and 2. The root in slot 0 has no id entry.
        sViewsWithIds.put(R.id.tags_list, 1);
        sViewsWithIds.put(R.id.empty_list_view, 2);
    }
    private final android.widget.RelativeLayout mboundView0;

    public TagsListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TagsListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The text view in slot 2 is passed before the recycler view in slot 1, matching the order
        // of the base constructor's parameters.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (co.we.torrent.base.ui.customviews.EmptyRecyclerView) bindings[1]
            );
        // This is the root layout in slot 0. It is kept so its tag can be cleared.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // With no expressions, clearing the flags completes the pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
