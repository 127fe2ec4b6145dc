/*
 * Holds references to a torrent list item's views without binding any data to them. The
 * constructor finds the root and eleven child views and hands them to the base class.
 * executeBindings only clears the dirty flags, so every value shown in these views is set from
 * outside this class.
 */
package co.we.torrent.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TorrentItemBinding extends CircleProgressLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 11 are found by view id. Slot 0, the root ConstraintLayout, has no entry
        // here.
        sViewsWithIds.put(co.we.torrent.R.id.item_progress, 1);
        sViewsWithIds.put(co.we.torrent.R.id.item_progress_text, 2);
        sViewsWithIds.put(co.we.torrent.R.id.percent, 3);
        sViewsWithIds.put(co.we.torrent.R.id.item_title, 4);
        sViewsWithIds.put(co.we.torrent.R.id.item_state, 5);
        sViewsWithIds.put(co.we.torrent.R.id.item_watch, 6);
        sViewsWithIds.put(co.we.torrent.R.id.item_time, 7);
        sViewsWithIds.put(co.we.torrent.R.id.item_size, 8);
        sViewsWithIds.put(co.we.torrent.R.id.item_speed, 9);
        sViewsWithIds.put(co.we.torrent.R.id.item_btn_play_pause, 10);
        sViewsWithIds.put(co.we.torrent.R.id.item_btn_info, 11);
    }

    /**
     * All ones until the constructor's invalidateAll replaces it with 0x1.
     */
    private long dirtyFlags = -1L;

    public TorrentItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root plus the eleven id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private TorrentItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageButton) bindings[10]
                , (co.we.torrent.base.ui.customviews.CircleProgress) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[4]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.TextView) bindings[3]
        );
        // Only the root's tag is cleared, because the child views were found by id rather than by
        // tag.
        this.rootLayout.setTag(null);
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
            // 0x1 only marks a pass as pending; no view depends on it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots exist (0 is passed to super), so field changes never request a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With nothing to push, the pass only clears the flags, after which hasPendingBindings
            // returns false.
            this.dirtyFlags = 0;
        }
    }
}
