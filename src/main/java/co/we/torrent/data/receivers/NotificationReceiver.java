/*
 * Turns notification action broadcasts into follow-up work: a pause action goes to
 * TorrentTaskService, an add-torrent action brings MainActivity forward, and shutdown does both,
 * starting MainActivity first and then the service. Each forwarded intent carries the same action
 * string it arrived with, so its target can tell why it was started.
 */
package co.we.torrent.data.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import co.we.torrent.data.services.TorrentTaskService;
import co.we.torrent.presentation.activities.MainActivity;

public class NotificationReceiver extends BroadcastReceiver {
    public static final String NOTIFY_ACTION_PAUSE = "NotificationReceiver.NOTIFY_ACTION_PAUSE";
    public static final String NOTIFY_ACTION_ADD_TORRENT = "NotificationReceiver.NOTIFY_ACTION_ADD_TORRENT";
    public static final String NOTIFY_ACTION_SHUTDOWN_APP = "NotificationReceiver.NOTIFY_ACTION_SHUTDOWN_APP";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A switch on a null string throws NullPointerException, so broadcasts without an action
        // are dropped here.
        if (action == null) return;

        Intent i;
        // Actions not matched by any case pass through the switch with no effect.
        switch (action) {
            case NOTIFY_ACTION_PAUSE:
                i = new Intent(context.getApplicationContext(), TorrentTaskService.class);
                i.setAction(NOTIFY_ACTION_PAUSE);
                context.startService(i);
                break;
            case NOTIFY_ACTION_ADD_TORRENT:
                i = new Intent(context.getApplicationContext(), MainActivity.class);
                // NEW_TASK is needed because a receiver's context is not an activity; CLEAR_TOP
                // removes any activities stacked above an existing MainActivity in its task.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                i.setAction(NOTIFY_ACTION_ADD_TORRENT);
                context.startActivity(i);
                break;
            case NOTIFY_ACTION_SHUTDOWN_APP:
                i = new Intent(context.getApplicationContext(), MainActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                i.setAction(NOTIFY_ACTION_SHUTDOWN_APP);
                context.startActivity(i);

                i = new Intent(context.getApplicationContext(), TorrentTaskService.class);
                i.setAction(NOTIFY_ACTION_SHUTDOWN_APP);
                context.startService(i);
                break;
        }
    }
}
