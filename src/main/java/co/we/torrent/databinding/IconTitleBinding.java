/*
 * Holds an icon image view and a title text view. The constructor passes the common arguments to
 * ViewDataBinding and stores both views for IconTitleBindingImpl.
 */
package co.we.torrent.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class IconTitleBinding extends ViewDataBinding {
    public final android.widget.ImageView icon;
    public final android.widget.TextView title;
    protected IconTitleBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView icon
        , android.widget.TextView title
        ) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.title = title;
    }
}
