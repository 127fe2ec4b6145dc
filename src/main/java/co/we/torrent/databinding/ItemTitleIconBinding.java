/*
 * Binds a list row holding an icon and a title under a RelativeLayout root. Mapbindings fills a
 * three-slot array: the root from its tag, the icon and title from their ids. The private
 * constructor hands the icon and title to IconLabelBinding and keeps the root itself. No
 * expressions or observed fields exist, so the flag methods only track whether a rebind is
 * pending.
 */
package co.we.torrent.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.we.torrent.R;

public class ItemTitleIconBinding extends IconLabelBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    private final RelativeLayout mboundView0;
    /**
     * Initialised with every bit set so hasPendingBindings is true before the first pass.
     */
    private long mDirtyFlags = -1L;

    static {
        // Icon goes to slot 1 and title to slot 2. Slot 0 is left for the tagged root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.title, 2);
    }

    public ItemTitleIconBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view,
                ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags completes the pass because the layout has no expressions to
            // apply.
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
            // Sets a single bit so the binding counts as dirty, then asks for a rebind.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because zero observed fields are registered with the superclass.
        return false;
    }

    private ItemTitleIconBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Passes the icon and title in the superclass's parameter order. The 0 is the
        // observed-field count.
        super(bindingComponent, view, 0, (ImageView) bindings[1], (TextView) bindings[2]);
        mboundView0 = (RelativeLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(view);
        // Comes after tagging so a scheduled rebind finds the binding fully set up.
        invalidateAll();
    }
}
