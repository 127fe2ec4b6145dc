/*
 * Binds an empty-list layout whose only bound work sets the recycler view's bottom padding to the
 * sum of the fab_size and fab_margin dimensions. The layout has no variables or observed fields.
 * invalidateAll sets the single bit 0x1, and the next executeBindings applies the padding, so it
 * is reapplied only after another invalidateAll.
 */
package co.we.torrent.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import co.we.torrent.R;

public class EmptyPeerListBinding extends EmptyRecyclerBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only slot 2, the empty-state TextView, is found by id. Slot 0 (the RelativeLayout root)
        // and slot 1 (the recycler view) have no entry here.
        sViewsWithIds.put(co.we.torrent.R.id.empty_view_peer_list, 2);
    }

    @NonNull
    private final RelativeLayout mRoot;
    /**
     * Starts as all ones, so a binding counts as pending until its first pass. The constructor's
     * invalidateAll then replaces this with 0x1.
     */
    private long dirtyFlags = -1L;

    public EmptyPeerListBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: root, recycler view and empty text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private EmptyPeerListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (co.we.torrent.base.ui.customviews.EmptyRecyclerView) bindings[1]
        );
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots exist (0 is passed to super), so nothing can request a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // getDimension returns pixels as a float, and the two values are added before the call.
        // Example: 112 px and 32 px give a bottom padding of 144 px. The resources are read on
        // each pass, so the padding follows the current configuration.
        if ((dirtyFlags & 0x1L) != 0) {
            // fab_size + fab_margin
            ViewBindingAdapter.setPaddingBottom(recyclerView,
                    recyclerView.getResources()
                            .getDimension(R.dimen.fab_size) +
                    recyclerView.getResources()
                            .getDimension(R.dimen.fab_margin));
        }
    }
}
