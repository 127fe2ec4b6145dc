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
     * Positional: title, divider, speed, status, progress value. The four TextViews share a type,
     * so an order slip still compiles.
     */
    protected StatusBaseBinding(Object component, View view, int i, TextView textView, View view2, TextView textView2, TextView textView3, TextView textView4) {
        super(component, view, i);
        this.title = textView;
        this.divider = view2;
        this.speed = textView2;
        this.status = textView3;
        this.progressValue = textView4;
    }
}
