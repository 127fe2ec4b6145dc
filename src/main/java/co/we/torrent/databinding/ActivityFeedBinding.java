/*
 * Holds typed references to the feed screen's views: an app bar, toolbar, swipe-refresh container,
 * list and empty-state text under a coordinator root. The public constructor has
 * ViewDataBinding.mapBindings gather six views into an array, and the private constructor hands
 * them to the superclass by position. No views have binding expressions and no fields are
 * observed. The dirty-flag methods therefore only track whether a rebind is pending, and
 * executeBindings does nothing beyond clearing that state.
 */
package co.we.torrent.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.we.torrent.R;
import co.we.torrent.base.ui.customviews.EmptyRecyclerView;
import co.we.torrent.base.ui.customviews.ThemedSwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

public class ActivityFeedBinding extends AppBarListBinding {

    /**
     * No included layouts are mapped, so mapBindings resolves only the views listed in
     * sViewsWithIds plus the tagged root.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is absent because the root
        // is found through its binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.swipe_container, 3);
        sViewsWithIds.put(R.id.feed_items_list, 4);
        sViewsWithIds.put(R.id.empty_view_feed_items, 5);
    }

    public ActivityFeedBinding(DataBindingComponent bindingComponent, View view) {
        // The 6 is the array size, covering slots 0 to 5.
        this(bindingComponent, view,
                ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole binding pass, because this layout has no expressions
            // to evaluate.
            mDirtyFlags = 0L;
            return;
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
            // Marks one dirty bit so hasPendingBindings turns true, then requestRebind schedules
            // executeBindings.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass is told there are zero observed fields, so no change ever needs a rebind.
        return false;
    }

    private ActivityFeedBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots are reordered to match the superclass parameter order: app bar 1, coordinator root
        // 0, empty text 5, list 4, swipe container 3, toolbar 2.
        super(bindingComponent, view, 0, (AppBarLayout) bindings[1], (CoordinatorLayout) bindings[0],
                (TextView) bindings[5], (EmptyRecyclerView) bindings[4], (ThemedSwipeRefreshLayout) bindings[3],
                (Toolbar) bindings[2]);
        // Clears the binding tag that mapBindings used to locate the root, then tags the root with
        // this binding.
        coordinatorLayout.setTag(null);
        setRootTag(view);
        // Runs last so the first scheduled rebind sees a fully built binding.
        invalidateAll();
    }
}
