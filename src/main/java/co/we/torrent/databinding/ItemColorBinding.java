/*
 * Holds a color item's two views, a ColorView and a name TextView, as public final fields set once
 * by the constructor; the item binds no variables, so there is no setter.
 */
package co.we.torrent.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import co.we.torrent.base.ui.customviews.ColorView;

public abstract class ItemColorBinding extends ViewDataBinding {
  public final ColorView colorView;

  public final TextView nameView;

  protected ItemColorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ColorView colorView, TextView nameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colorView = colorView;
    this.nameView = nameView;
  }
}
