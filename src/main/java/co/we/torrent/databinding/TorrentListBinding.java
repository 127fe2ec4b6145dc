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

/**
 * Torrent list binding whose one bound expression sets a size derived from the fab dimensions on
 * the list.
 */
public class TorrentListBinding extends TorrentListBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseintarray;
        sViewsWithIds = sparseintarray = new SparseIntArray();
        // Slots 0 and 1 are absent here. They are the root coordinator and torrentList, found by
        // their binding tags, which the constructor then clears.
        sparseintarray.put(R.id.empty_view_torrent_list, 2);
        sparseintarray.put(R.id.empty_image, 3);
        sparseintarray.put(R.id.empty_text, 4);
        sparseintarray.put(R.id.fab_overlay, 5);
    }

    public TorrentListBinding(DataBindingComponent bindingcomponent, View view) {
        this(bindingcomponent, view,
                ViewDataBinding.mapBindings(bindingcomponent, view, 6, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long l;
        // Copies and clears the flags under the lock, then applies the change outside it.
        synchronized (this) {
            l = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Bit 0 is the only flag. Both invalidateAll and the initial -1L set it, so the call runs
        // on the first pass and after every invalidation.
        if ((l & 1L) != 0L) {
            // Both dimensions are in pixels. For example, 56 px plus 16 px passes 72 px.
            androidx.databinding.n.d_2.b(torrentList,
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int j) {
        return false;
    }

    private TorrentListBinding(DataBindingComponent bindingcomponent, View view, Object bindings[]) {
        // Slots are passed in superclass order: empty image 3, text 4, container 2, overlay 5,
        // coordinator 0, list 1.
        super(bindingcomponent, view, 0, (ImageView) bindings[3], (TextView) bindings[4],
                (ConstraintLayout) bindings[2], (SpeedDialOverlayLayout) bindings[5],
                (CoordinatorLayout) bindings[0], (EmptyRecyclerView) bindings[1]);
        coordinator.setTag(null);
        torrentList.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
