/*
 * Binds a single color list item: a color swatch, a name and a menu button under a RelativeLayout
 * root. The public constructor has mapBindings collect four views into an array, and the private
 * constructor passes the swatch, menu and name to ColorItemBaseBinding in that order. No binding
 * expressions or observed fields exist. Dirty-flag handling therefore only reports whether a
 * rebind is pending.
 */
package co.we.torrent.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.we.torrent.R;
import co.we.torrent.base.ui.customviews.ColorView;

public class ItemColorBinding2 extends ColorItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    /**
     * The root is kept separately because ColorItemBaseBinding has no slot for it.
     */
    private final RelativeLayout mboundView0;
    /**
     * All bits start set, so a pending rebind is reported until executeBindings first runs.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slots 1 to 3 are looked up by id. Slot 0, the root, is found by its binding tag instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.color, 1);
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.menu, 3);
    }

    public ItemColorBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view,
                ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no expressions in the layout, clearing the flags is the whole binding pass.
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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (the count passed up is 0), so nothing ever requests a rebind
        // from here.
        return false;
    }

    private ItemColorBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Array slots do not follow the parameter order. Color is slot 1, menu is slot 3 and name
        // is slot 2, which matches the superclass order color, menu, name.
        super(bindingComponent, view, 0, (ColorView) bindings[1], (ImageButton) bindings[3],
                (TextView) bindings[2]);
        mboundView0 = (RelativeLayout) bindings[0];
        // Clears the tag used to locate the root before the root is tagged with this binding.
        mboundView0.setTag(null);
        setRootTag(view);
        // Called last so the first rebind runs on a fully built object.
        invalidateAll();
    }
}
