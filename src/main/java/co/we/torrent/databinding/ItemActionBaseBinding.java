/*
 * Abstract data binding base that exposes an item's button and two text lines as public final
 * fields. A subclass passes the already-located views to the constructor, together with the
 * bindingComponent and localFieldCount, which are forwarded to ViewDataBinding.
 */
package co.we.torrent.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Базовая привязка элемента с кнопкой и двумя строками текста.
 */
public abstract class ItemActionBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton button;
    @NonNull
    public final TextView primaryText;
    @NonNull
    public final TextView secondaryText;

    /**
     * Views are assigned once here and never replaced, so a holder may cache them.
     */
    protected ItemActionBaseBinding( @Nullable Object bindingComponent, @NonNull View root, int localFieldCount, @NonNull ImageButton button, @NonNull TextView primaryText, @NonNull TextView secondaryText ) {
        super( bindingComponent, root, localFieldCount );
        this.button = button;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
