/*
 * Abstract data binding base that exposes a toolbar and its tab layout as public final fields,
 * assigned once by a subclass through the constructor, which forwards the remaining arguments to
 * ViewDataBinding.
 */
package co.we.torrent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

/**
 * Базовая привязка панели инструментов с вкладками.
 */
public abstract class ToolbarTabsBaseBinding extends ViewDataBinding {
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final Toolbar toolbar;

    protected ToolbarTabsBaseBinding( @Nullable Object bindingComponent, @NonNull View root, int localFieldCount, @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar ) {
        super( bindingComponent, root, localFieldCount );
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
    }
}
