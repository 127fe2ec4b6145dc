/*
 * Keeps one TorrentNotifier per process, built lazily under the class lock. makeNotifyChans
 * registers the app's default notification channel under DEFAULT_CHAN_ID, with its name taken from
 * a string resource.
 */
package co.we.torrent.base.ui;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import co.we.torrent.R;

/** The app's notifications; one per process. */
public class TorrentNotifier {
  public static final String DEFAULT_CHAN_ID = "co.we.torrent.DEFAULT_CHAN";

  private static TorrentNotifier instance;

  private final Context appContext;

  private TorrentNotifier(Context appContext) {
    this.appContext = appContext;
  }

  public static synchronized TorrentNotifier getInstance(Context context) {
    if (instance == null) {
      // Keeps only the application context, so the instance never pins the Activity or Service it
      // was first asked from.
      instance = new TorrentNotifier(context.getApplicationContext());
    }
    return instance;
  }

  /** Creates the app's notification channels; before Android 8 there are none to create. */
  public void makeNotifyChans() {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      return;
    }
    NotificationManager manager = appContext.getSystemService(NotificationManager.class);
    // Creating a channel whose id already exists adds no second channel, so repeated calls still
    // leave one channel with this id.
    manager.createNotificationChannel(new NotificationChannel(DEFAULT_CHAN_ID,
        appContext.getString(R.string.notification_channel_default), NotificationManager.IMPORTANCE_DEFAULT));
  }
}
