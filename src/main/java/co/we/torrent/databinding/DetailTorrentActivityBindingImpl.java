/*
 * Binds the torrent detail screen: a coordinator layout that includes the detail_torrent_appbar
 * layout and holds a ViewPager2, with no variables of its own. Its work is to drive the included
 * appbar binding. Invalidation, pending-work checks and execution each pass through to that child.
 */
package co.we.torrent.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

public class DetailTorrentActivityBindingImpl extends DetailTorrentActivityBinding {

    private static final IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new IncludedLayouts(3);
        // Root slot 0 includes detail_torrent_appbar, whose binding lands in slot 1. The pager is
        // found by id into slot 2.
        sIncludes.setIncludes(0, new String[]{"detail_torrent_appbar"}, new int[]{1}, new int[]{co.we.torrent.R.layout.detail_torrent_appbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(co.we.torrent.R.id.fragment_viewpager, 2);
    }

    private long mDirtyFlags = -1L;

    public DetailTorrentActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DetailTorrentActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                    , (ToolbarTabsBaseBinding) bindings[1]
                    , (CoordinatorLayout) bindings[0]
            , (ViewPager2) bindings[2]
        );
        // Marks appbar as contained in this binding, so the child's rebind requests are forwarded
        // here.
        setContainedBinding(this.appbar);
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full rebind, and 0x1 is the appbar bit set by onChangeAppbar.
            mDirtyFlags = 2L;
        }
        // The child is invalidated as well, because this binding writes none of the child's views
        // itself.
        appbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != (0L)) {
                return true;
            }
        }
        // Pending work in the included appbar counts as pending here too.
        if (appbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeAppbar((ToolbarTabsBaseBinding) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeAppbar(ToolbarTabsBaseBinding Appbar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no values of its own to bind, the pass clears the flags and runs only the appbar's
        // pending bindings.
        synchronized (this) {
            mDirtyFlags = 0;
        }

        executeBindingsOn(this.appbar);
    }
}
