/*
 * Starts activities with an options Bundle only when the activity's window has focus, falling back
 * to a launch without the bundle.
 */
package co.we.torrent.app.util;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public class ActivityLauncher {

    public static void startActivityForResultSafely(FragmentActivity activity, Intent intent, int requestCode, Bundle bundle) {
        if (activity.hasWindowFocus()) {
            // Any exception from the bundle launch triggers one retry without the bundle; an
            // exception from the retry, or from the unfocused path, propagates to the caller.
            try {
                activity.startActivityForResult(intent, requestCode, bundle);
            } catch (Exception e) {
                activity.startActivityForResult(intent, requestCode);
            }
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public static void startActivitySafely(FragmentActivity activity, Intent intent, Bundle bundle) {
        if (activity.hasWindowFocus()) {
            try {
                activity.startActivity(intent, bundle);
            } catch (Exception e) {
                activity.startActivity(intent);
            }
        } else {
            activity.startActivity(intent);
        }
    }
}
