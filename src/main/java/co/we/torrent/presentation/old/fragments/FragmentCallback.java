/*
 * Lets a fragment report that it has finished to its host, passing an Intent and a ResultCode.
 */
package co.we.torrent.presentation.old.fragments;

import android.content.Intent;

public interface FragmentCallback {

    String TAG = "FragmentCallback";

    enum ResultCode {
        OK,
        CANCEL,
        BACK
    }

    void fragmentFinished(Intent intent, ResultCode resultCode);
}
