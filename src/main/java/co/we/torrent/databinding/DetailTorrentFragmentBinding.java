/*
 * Abstract holder for the torrent detail fragment layout: a list, an empty-state text and a
 * loading bar. All are final and set once in the constructor, alongside the view model that
 * concrete subclasses receive through setViewModel.
 */
package co.we.torrent.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.we.torrent.base.ui.detailtorrent.DetailTorrentViewModel;

public abstract class DetailTorrentFragmentBinding extends ViewDataBinding {

    // variables
    protected DetailTorrentViewModel viewModel;

    public final RecyclerView recyclerView;
    public final TextView emptyText;
    public final ContentLoadingProgressBar progressBar;

    protected DetailTorrentFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView recyclerView
            , TextView emptyText
            , ContentLoadingProgressBar progressBar
    ) {
        // _localFieldCount tells the base binding how many observables the subclass will register.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.progressBar = progressBar;
    }

    public abstract void setViewModel(DetailTorrentViewModel viewModel);

}
