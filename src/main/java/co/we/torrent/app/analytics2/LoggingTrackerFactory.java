/*
 * Needs no inputs: get() and newLoggingTracker both just construct a LoggingTracker, so every call
 * yields a separate instance.
 */
package co.we.torrent.app.analytics2;

import dagger.internal.Factory;

public final class LoggingTrackerFactory implements Factory<LoggingTracker> {
  public LoggingTrackerFactory() {
  }

  @Override
  public LoggingTracker get() {
    return newLoggingTracker();
  }

  public static LoggingTrackerFactory create() {
    return new LoggingTrackerFactory();
  }

  public static LoggingTracker newLoggingTracker() {
    return new LoggingTracker();
  }
}
