/*
 * Binds the torrent list layout and applies its one computed value, the list's bottom padding. The
 * public constructor fills a six-slot array: the coordinator root and the list come from their
 * binding tags, the other four views from their ids. They are then passed to
 * TorrentListBaseBinding. Invalidateall marks the single dirty bit and requests a rebind.
 * Executebindings then snapshots and clears the flags under the lock and applies the padding
 * outside it.
 */
package co.we.torrent.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.we.torrent.R;
import co.we.torrent.base.ui.customviews.EmptyRecyclerView;

import com.leinardi.android.speeddial.SpeedDialOverlayLayout;

public class TorrentListBinding extends TorrentListBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    /**
     * All bits set at start, so the padding is applied on the first pass and hasPendingBindings
     * reads true until then.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slots 0 and 1 are missing from this map. The coordinator and list carry binding tags
        // because they are the views with expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.empty_view_torrent_list, 2);
        sViewsWithIds.put(R.id.empty_image, 3);
        sViewsWithIds.put(R.id.empty_text, 4);
        sViewsWithIds.put(R.id.fab_overlay, 5);
    }

    public TorrentListBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view,
                ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reads and resets the flags in one locked step, so an invalidation arriving during
            // the pass sets them again for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Bit 1 covers the padding expression. It is set both by the initial -1 and by
        // invalidateAll.
        if ((dirtyFlags & 1L) != 0L) {
            // Getdimension returns pixels, so the padding is the sum of both dimensions in px. For
            // example, 56dp plus 16dp at density 2 gives 112 + 32 = 144 px, enough for the list's
            // last item to scroll clear of the floating button.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(torrentList,
                    torrentList.getResources().getDimension(R.dimen.fab_size)
                            + torrentList.getResources().getDimension(R.dimen.fab_margin));
        }
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only dirty bit this binding defines.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private TorrentListBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots follow the base constructor order: image 3, text 4, empty container 2, overlay 5,
        // coordinator 0, list 1.
        super(bindingComponent, view, 0, (ImageView) bindings[3], (TextView) bindings[4],
                (ConstraintLayout) bindings[2], (SpeedDialOverlayLayout) bindings[5],
                (CoordinatorLayout) bindings[0], (EmptyRecyclerView) bindings[1]);
        coordinator.setTag(null);
        // Both tagged views have their tags cleared after mapping, because the tags were only
        // needed to locate them.
        torrentList.setTag(null);
        setRootTag(view);
        // Runs last so the padding pass happens on a fully constructed binding.
        invalidateAll();
    }
}
