package co.we.torrent.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import co.we.torrent.base.ui.customviews.ColorView;

/**
 * Shared view fields for a color list row. A subclass supplies the views.
 */
public abstract class ColorItemBaseBinding extends ViewDataBinding {
    public final ColorView color;
    public final ImageButton menu;
    public final TextView name;

    /**
     * Views arrive in color, menu, name order. localFieldCount is the observed-field count forwarded to
     * ViewDataBinding.
     */
    protected ColorItemBaseBinding(Object component, View view, int localFieldCount, ColorView color, ImageButton menu, TextView name) {
        super(component, view, localFieldCount);
        this.color = color;
        this.menu = menu;
        this.name = name;
    }
}
