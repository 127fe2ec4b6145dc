/*
 * Wraps a layout whose root view is itself the toolbar. bind casts the given root and stores it as
 * both the root and the toolbar field, so the two always refer to the same object. A null root
 * throws a NullPointerException, and a root that is not a Toolbar fails the cast.
 */
package co.we.torrent.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ToolbarBinding implements ViewBinding {
  private final androidx.appcompat.widget.Toolbar rootView;

  public final androidx.appcompat.widget.Toolbar toolbar;

  private ToolbarBinding(androidx.appcompat.widget.Toolbar rootView,
      androidx.appcompat.widget.Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  public androidx.appcompat.widget.Toolbar getRoot() {
    return rootView;
  }

  public static ToolbarBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens, because the toolbar is the root itself.
    androidx.appcompat.widget.Toolbar toolbar = (androidx.appcompat.widget.Toolbar) rootView;

    return new ToolbarBinding((androidx.appcompat.widget.Toolbar) rootView, toolbar);
  }
}
