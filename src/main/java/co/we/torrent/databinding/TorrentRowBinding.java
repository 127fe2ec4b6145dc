/*
 * Abstract holder for a torrent list row. It exposes the status icon, name text, selection box,
 * progress bar and size text as final fields set once by the constructor. It declares no variables
 * or setters, so it supplies only view references.
 */
package co.we.torrent.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TorrentRowBinding extends ViewDataBinding {

    public final ImageView statusIcon;

    public final TextView nameText;

    public final CheckBox selectBox;

    public final ProgressBar progressBar;

    public final TextView sizeText;

    protected TorrentRowBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView statusIcon
            , TextView nameText
            , CheckBox selectBox
            , ProgressBar progressBar
            , TextView sizeText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusIcon = statusIcon;
        this.nameText = nameText;
        this.selectBox = selectBox;
        this.progressBar = progressBar;
        this.sizeText = sizeText;
    }
}
