/*
 * Exposes a torrent list row's icon, name, checkbox and status views as public final fields,
 * assigned once in the constructor from views a subclass passes in.
 */
package co.we.torrent.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TorrentItemBindingBase extends ViewDataBinding {

    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final TextView statusText;

    /**
     * Views are stored in parameter order; the two TextView parameters can be swapped without a
     * compile error, so callers must keep nameText before statusText.
     */
    protected TorrentItemBindingBase(Object bindingComponent, View root, int localFieldCount
            , ImageView iconView
            , TextView nameText
            , CheckBox checkBox
            , TextView statusText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.nameText = nameText;
        this.checkBox = checkBox;
        this.statusText = statusText;
    }

}
