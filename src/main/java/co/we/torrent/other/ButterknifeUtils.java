/*
 * Gives every view in a list one visibility value, using ButterKnife.apply with the VISIBILITY
 * setter. A null list is ignored; a list that contains null views is not checked.
 */
package co.we.torrent.other;

import android.view.View;

import butterknife.ButterKnife;

import java.util.List;

public class ButterknifeUtils {
    private static final ButterKnife.Setter<View, Integer> VISIBILITY = (view, value, index) ->
            view.setVisibility(value);

    public static void setVisibility(List<View> views, int visibility) {
        if (views == null)
            return;

        ButterKnife.apply(views, VISIBILITY, visibility);
    }
}
