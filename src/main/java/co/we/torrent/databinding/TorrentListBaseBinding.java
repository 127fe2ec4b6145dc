/*
 * Gives torrent list screens one shared set of view references: an empty-state image, text and
 * container, a speed-dial overlay, a coordinator and an EmptyRecyclerView. A subclass gathers the
 * views and passes them up in constructor order, and each field is set exactly once there. The
 * superclass receives the observed-field count unchanged.
 */
package co.we.torrent.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import co.we.torrent.base.ui.customviews.EmptyRecyclerView;

import com.leinardi.android.speeddial.SpeedDialOverlayLayout;

public abstract class TorrentListBaseBinding extends ViewDataBinding {
    public final ImageView emptyImage;
    public final TextView emptyText;
    public final ConstraintLayout emptyViewTorrentList;
    /**
     * The speed-dial overlay view comes from the speeddial library. Only the reference is kept
     * here.
     */
    public final SpeedDialOverlayLayout fabOverlay;
    public final CoordinatorLayout coordinator;
    /**
     * EmptyRecyclerView is a project list type. This class stores the reference and does nothing
     * else with it.
     */
    public final EmptyRecyclerView torrentList;

    /**
     * Parameters are positional: empty image, empty text, empty-state container, fab overlay,
     * coordinator, list. localFieldCount is the observed-field count passed to ViewDataBinding.
     */
    protected TorrentListBaseBinding(Object component, View view, int localFieldCount, ImageView emptyImage, TextView emptyText, ConstraintLayout emptyViewTorrentList, SpeedDialOverlayLayout fabOverlay, CoordinatorLayout coordinator, EmptyRecyclerView torrentList) {
        super(component, view, localFieldCount);
        this.emptyImage = emptyImage;
        this.emptyText = emptyText;
        this.emptyViewTorrentList = emptyViewTorrentList;
        this.fabOverlay = fabOverlay;
        this.coordinator = coordinator;
        this.torrentList = torrentList;
    }
}
