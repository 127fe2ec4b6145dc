/*
 * Sends throwables to Firebase Crashlytics, can also log them through Timber, and sets custom
 * crash keys.
 */
package co.we.torrent.app.core

import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

object CrashReporter {
  @JvmStatic
  fun logException(e: Throwable?) {
    // Always logs through Timber before recording.
    recordException(e)
  }

  fun recordException(e: Throwable?, log: Boolean = true) {
    // A null throwable is dropped without being logged or recorded.
    if (e == null) {
      return
    }
    if (log) {
      Timber.e(e)
    }
    FirebaseCrashlytics.getInstance().recordException(e)
  }

  fun setCustomKey(
      key: String,
      value: String,
  ) {
    FirebaseCrashlytics.getInstance().setCustomKey(key, value)
  }
}
