/*
 * Holds the views of a log screen and the view model behind them: a root layout, an inner layout
 * stored as coordinatorLayout, a logging switch bar, a log recycler view with its empty-state
 * text, and buttons to scroll up and down. The constructor passes the common arguments to
 * ViewDataBinding and stores each view. LogBindingImpl supplies setViewModel and ties the switch
 * to the model's logging setting in both directions.
 */
package co.we.torrent.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LogBinding extends ViewDataBinding {
    public final android.widget.RelativeLayout coordinatorLayout;
    public final android.widget.TextView emptyView;
    public final co.we.torrent.base.ui.customviews.SwitchBar loggingSwitch;
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fabDown;
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fabUp;
    public final co.we.torrent.base.ui.customviews.EmptyRecyclerView logList;
    /**
     * Read by LogBindingImpl while binding and from the switch listener. It may be null, and then
     * the switch shows unchecked and its toggles are dropped.
     */
    protected co.we.torrent.base.ui.log.LogViewModel viewModel;
    public final android.widget.RelativeLayout rootLayout;
    protected LogBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.RelativeLayout coordinatorLayout
        , android.widget.TextView emptyView
        , co.we.torrent.base.ui.customviews.SwitchBar loggingSwitch
        , com.google.android.material.floatingactionbutton.FloatingActionButton fabDown
        , com.google.android.material.floatingactionbutton.FloatingActionButton fabUp
        , co.we.torrent.base.ui.customviews.EmptyRecyclerView logList
        , android.widget.RelativeLayout rootLayout
        ) {
        super(bindingComponent, root, localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
        this.emptyView = emptyView;
        this.loggingSwitch = loggingSwitch;
        this.fabDown = fabDown;
        this.fabUp = fabUp;
        this.logList = logList;
        this.rootLayout = rootLayout;
    }
    /**
     * The subclass must store the model, mark it dirty and schedule a rebind.
     */
    public abstract void setViewModel(co.we.torrent.base.ui.log.LogViewModel viewModel);
}
