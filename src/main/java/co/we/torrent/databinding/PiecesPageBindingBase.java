/*
 * Holds the views of a torrent's pieces page (a loading progress bar, a PiecesView, a scroll view
 * and a status text) together with a bindable DetailTorrentViewModel. A concrete binding passes
 * the four views once through the constructor and implements setModel.
 */
package co.we.torrent.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import co.we.torrent.base.ui.detailtorrent.DetailTorrentViewModel;
import co.we.torrent.base.ui.detailtorrent.pages.pieces.PiecesView;

public abstract class PiecesPageBindingBase extends ViewDataBinding {

    @NonNull
    public final ContentLoadingProgressBar progressBar;

    @NonNull
    public final PiecesView piecesView;
    @NonNull
    public final NestedScrollView scrollView;
    /**
     * model is null until setModel is called; it is protected so the subclass's binding code can
     * read it.
     */
    @Bindable
    protected DetailTorrentViewModel model;
    @NonNull
    public final TextView statusText;

    protected PiecesPageBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , ContentLoadingProgressBar progressBar
            , PiecesView piecesView
            , NestedScrollView scrollView
            , TextView statusText
    ) {
        // The views are stored in constructor parameter order, so a subclass must pass them in the
        // same order.
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.piecesView = piecesView;
        this.scrollView = scrollView;
        this.statusText = statusText;
    }

    /**
     * Implementations store the model and schedule a rebind; the views change only on a later
     * binding pass.
     */
    public abstract void setModel(@Nullable DetailTorrentViewModel Model);

}
