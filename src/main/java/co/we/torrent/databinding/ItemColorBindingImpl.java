/*
 * Builds a color item's binding from an inflated root. mapBindings fills three slots: the
 * RelativeLayout root in slot 0, and through sViewsWithIds the color and name views in slots 1 and
 * 2, which the private constructor casts into the parent's fields. No expressions are bound, so
 * the single dirty bit 0x1 only marks a pending pass, and executeBindings just clears it.
 */
package co.we.torrent.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import co.we.torrent.R;
import co.we.torrent.base.ui.customviews.ColorView;

public class ItemColorBindingImpl extends ItemColorBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.color, 1);
    sViewsWithIds.put(R.id.name, 2);
  }
  private final RelativeLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ItemColorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemColorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ColorView) bindings[1]
        , (TextView) bindings[2]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    // Clearing the root's layout tag and then calling setRootTag lets this binding be found later
    // from the root view.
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
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so nothing is registered for observation and every change is
    // ignored.
    return false;
  }
}
