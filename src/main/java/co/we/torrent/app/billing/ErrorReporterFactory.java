/*
 * Supplies ErrorReporter objects to the injection graph. Every get() constructs a new one through
 * newErrorReporter.
 */
package co.we.torrent.app.billing;

import dagger.internal.Factory;

/**
 * ErrorReporter takes nothing, so one shared factory instance serves every component.
 */
public final class ErrorReporterFactory implements Factory<ErrorReporter> {
  private static final ErrorReporterFactory INSTANCE = new ErrorReporterFactory();

  @Override
  public ErrorReporter get() {
    return newErrorReporter();
  }

  /**
   * Callers always share INSTANCE, but caching the ErrorReporter itself is left to whatever wraps
   * this factory.
   */
  public static ErrorReporterFactory create() {
    return INSTANCE;
  }

  public static ErrorReporter newErrorReporter() {
    return new ErrorReporter();
  }
}
