/*
 * Declares the torrent detail screen's views as public final fields plus the bound
 * DetailTorrentViewModel, so a concrete binding can fill them and callers can reach each view
 * directly. The constructor only stores what it is given. Dirty tracking, view updates and the
 * setViewModel body belong to the subclass.
 */
package co.we.torrent.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import co.we.torrent.base.ui.detailtorrent.DetailTorrentViewModel;
import co.we.torrent.base.ui.tag.TorrentTagsList;

public abstract class DetailTorrentBindingBase extends ViewDataBinding {

    /**
     * Each view field below is non-null per its annotation and fixed for the life of the binding.
     */
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView sizeText;
    @NonNull
    public final TextView pathText;
    @NonNull
    public final ImageButton copyPathButton;
    @NonNull
    public final TextView hashText;
    @NonNull
    public final ImageButton copyHashButton;
    @NonNull
    public final TextView createdText;
    @NonNull
    public final TextView createdByText;
    @NonNull
    public final TextView commentText;
    @NonNull
    public final TextView totalSizeText;
    @NonNull
    public final LinearLayout nameLayout;
    @NonNull
    public final LinearLayout sizeLayout;
    @NonNull
    public final LinearLayout pathLayout;
    @NonNull
    public final LinearLayout hashLayout;
    @NonNull
    public final LinearLayout tagsLayout;
    @NonNull
    public final TextView tagsTitleText;
    @NonNull
    public final TextView tagsHintText;
    @NonNull
    public final CheckBox sequentialCheckBox;
    @NonNull
    public final TextView priorityText;
    @NonNull
    public final TorrentTagsList tagsList;
    @NonNull
    public final TextView statusText;
    /**
     * Bindable so the viewModel variable gets a generated id; the subclass assigns it in
     * setViewModel and reads it when binding.
     */
    @Bindable
    protected DetailTorrentViewModel mViewModel;

    /**
     * Many parameters share the type TextView or LinearLayout, so passing two of them in the wrong
     * order still compiles but wires the wrong views; the argument order must match this list
     * exactly. localFieldCount is handed to ViewDataBinding as the number of observable slots the
     * subclass will register.
     */
    protected DetailTorrentBindingBase(Object bindingComponent, View root, int localFieldCount
            , TextView nameText
            , TextView sizeText
            , TextView pathText
            , ImageButton copyPathButton
            , TextView hashText
            , ImageButton copyHashButton
            , TextView createdText
            , TextView createdByText
            , TextView commentText
            , TextView totalSizeText
            , LinearLayout nameLayout
            , LinearLayout sizeLayout
            , LinearLayout pathLayout
            , LinearLayout hashLayout
            , LinearLayout tagsLayout
            , TextView tagsTitleText
            , TextView tagsHintText
            , CheckBox sequentialCheckBox
            , TextView priorityText
            , TorrentTagsList tagsList
            , TextView statusText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.sizeText = sizeText;
        this.pathText = pathText;
        this.copyPathButton = copyPathButton;
        this.hashText = hashText;
        this.copyHashButton = copyHashButton;
        this.createdText = createdText;
        this.createdByText = createdByText;
        this.commentText = commentText;
        this.totalSizeText = totalSizeText;
        this.nameLayout = nameLayout;
        this.sizeLayout = sizeLayout;
        this.pathLayout = pathLayout;
        this.hashLayout = hashLayout;
        this.tagsLayout = tagsLayout;
        this.tagsTitleText = tagsTitleText;
        this.tagsHintText = tagsHintText;
        this.sequentialCheckBox = sequentialCheckBox;
        this.priorityText = priorityText;
        this.tagsList = tagsList;
        this.statusText = statusText;
    }

    public abstract void setViewModel(@Nullable DetailTorrentViewModel viewModel);

}
