/*
 * Maps a peer row's views into fields and binds no data. It has no variables and observes nothing,
 * so its executeBindings only clears the dirty flags. All eight child views are found by id into
 * slots 1 to 8 of the bindings array, and the root LinearLayout takes slot 0.
 */
package co.we.torrent.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public class PeerItemBindingImpl extends PeerItemBinding {

    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(co.we.torrent.R.id.ip, 1);
        sViewsWithIds.put(co.we.torrent.R.id.progress, 2);
        sViewsWithIds.put(co.we.torrent.R.id.port, 3);
        sViewsWithIds.put(co.we.torrent.R.id.relevance, 4);
        sViewsWithIds.put(co.we.torrent.R.id.connection_type, 5);
        sViewsWithIds.put(co.we.torrent.R.id.up_down_speed, 6);
        sViewsWithIds.put(co.we.torrent.R.id.client, 7);
        sViewsWithIds.put(co.we.torrent.R.id.total_download_upload, 8);
    }

    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public PeerItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root plus the eight views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private PeerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means there are no observed fields, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
                    , (TextView) bindings[7]
                    , (TextView) bindings[5]
                    , (TextView) bindings[1]
                    , (TextView) bindings[3]
                    , (ProgressBar) bindings[2]
                    , (TextView) bindings[4]
                    , (TextView) bindings[8]
                    , (TextView) bindings[6]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit suffices, since there is nothing to track value by value.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != (0L)) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to write. Clearing the flags makes hasPendingBindings return false
            // until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
