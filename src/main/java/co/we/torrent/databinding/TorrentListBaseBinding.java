package co.we.torrent.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import co.we.torrent.base.ui.customviews.EmptyRecyclerView;

import com.leinardi.android.speeddial.SpeedDialOverlayLayout;

/**
 * View fields for the torrent list screen, set once by the subclass constructor and never
 * reassigned.
 */
public abstract class TorrentListBaseBinding extends ViewDataBinding {
    public final ImageView emptyImage;
    public final TextView emptyText;
    public final ConstraintLayout emptyViewTorrentList;
    public final SpeedDialOverlayLayout fabOverlay;
    public final CoordinatorLayout coordinator;
    public final EmptyRecyclerView torrentList;

    /**
     * Parameters are positional: empty image, empty text, empty-state container, fab overlay,
     * coordinator, list. i is the observed-field count passed to ViewDataBinding.
     */
    protected TorrentListBaseBinding(Object component, View view, int i, ImageView imageView2, TextView textView, ConstraintLayout constraintLayout, SpeedDialOverlayLayout speedDialOverlayLayout, CoordinatorLayout coordinatorLayout, EmptyRecyclerView emptyRecyclerView) {
        super(component, view, i);
        this.emptyImage = imageView2;
        this.emptyText = textView;
        this.emptyViewTorrentList = constraintLayout;
        this.fabOverlay = speedDialOverlayLayout;
        this.coordinator = coordinatorLayout;
        this.torrentList = emptyRecyclerView;
    }
}
