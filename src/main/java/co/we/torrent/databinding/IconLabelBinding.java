/*
 * Holds an image view and a text view as the icon and title of a labelled item. The constructor
 * stores both after calling ViewDataBinding.
 */
package co.we.torrent.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class IconLabelBinding extends ViewDataBinding {
    public final android.widget.ImageView icon;
    public final android.widget.TextView title;
    protected IconLabelBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView icon
        , android.widget.TextView title
        ) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.title = title;
    }
}
