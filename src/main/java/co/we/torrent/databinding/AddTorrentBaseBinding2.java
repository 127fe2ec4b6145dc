/*
 * Abstract base for a data binding that wraps one nested AddTorrentBaseBinding and holds an
 * optional AddTorrentViewModel; a subclass decides in setViewModel how the model reaches the
 * views.
 */
package co.we.torrent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.we.torrent.base.ui.addtorrent.AddTorrentViewModel;

/**
 * Базовая привязка, включающая привязку сведений о добавляемом торренте.
 */
public abstract class AddTorrentBaseBinding2 extends ViewDataBinding {
    @NonNull
    public final AddTorrentBaseBinding content;


    @Nullable
    protected AddTorrentViewModel viewModel;

    /**
     * Subclasses must store the model in the protected field and schedule a rebind themselves.
     */
    public abstract void setViewModel( @Nullable AddTorrentViewModel viewModel );


    protected AddTorrentBaseBinding2( @Nullable Object bindingComponent, @NonNull View root, int localFieldCount, @NonNull AddTorrentBaseBinding content ) {
        super( bindingComponent, root, localFieldCount );
        this.content = content;
    }
}
