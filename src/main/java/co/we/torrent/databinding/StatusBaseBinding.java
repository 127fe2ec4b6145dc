/*
 * Holds a status row's views: a title, a divider, speed and status texts, and a progress value. A
 * subclass passes them up positionally.
 */
package co.we.torrent.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class StatusBaseBinding extends ViewDataBinding {
    public final TextView title;
    public final View divider;
    public final TextView speed;
    public final TextView status;
    public final TextView progressValue;

    /**
     * Arguments are positional: title, divider, speed, status, progress value. The divider is
     * typed as a plain View, and swapping same-typed TextView arguments would still compile.
     */
    protected StatusBaseBinding(Object component, View view, int localFieldCount, TextView title, View divider, TextView speed, TextView status, TextView progressValue) {
        super(component, view, localFieldCount);
        this.title = title;
        this.divider = divider;
        this.speed = speed;
        this.status = status;
        this.progressValue = progressValue;
    }
}
