/*
 * Holds three stats text views, passed once by a subclass constructor and exposed as public final
 * fields; it declares no bindable variables.
 */
package co.we.torrent.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TorrentStatsBindingBase extends ViewDataBinding {

    @NonNull
    public final TextView statsText1;
    @NonNull
    public final TextView statsText2;
    @NonNull
    public final TextView statsText3;

    protected TorrentStatsBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , TextView statsText1
            , TextView statsText2
            , TextView statsText3
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The views are assigned in parameter order, so a subclass must pass them as statsText1,
        // statsText2, statsText3.
        this.statsText1 = statsText1;
        this.statsText2 = statsText2;
        this.statsText3 = statsText3;
    }

}
