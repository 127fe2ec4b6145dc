/*
 * Checks that CrashReporter passes a throwable to the crash-log tag and, unless told not to, also
 * writes a local log line. Robolectric's ShadowLog reads both tags back. A Timber DebugTree is
 * planted before each test and every tree is uprooted after, so local lines only appear while a
 * test runs. The last test checks that the activity-package reporter feeds the same two outputs.
 */
package co.we.torrent.app.core

import android.app.Application
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CrashReporterTest {

  @Before fun plantTree() = Timber.plant(Timber.DebugTree())

  @After fun uprootTree() = Timber.uprootAll()

  /**
   * Maps each entry to the throwable it carried, so an entry logged with only a message maps to
   * null.
   */
  private fun recorded() = ShadowLog.getLogsForTag("FirebaseCrashlytics").map { it.throwable }

  private fun loggedLocally() = ShadowLog.getLogsForTag("CrashReporter")

  @Test
  fun exceptionIsRecordedAndLogged() {
    val e = IllegalStateException("boom")
    CrashReporter.logException(e)

    assertSame(e, recorded().single())
    assertTrue(loggedLocally().single().msg.contains("boom"))
  }

  @Test
  fun nullIsIgnoredAndLogFalseOnlyRecords() {
    CrashReporter.recordException(null)
    assertEquals(emptyList<Throwable>(), recorded())

    val e = RuntimeException("quiet")
    CrashReporter.recordException(e, log = false)
    assertSame(e, recorded().single())
    assertTrue(loggedLocally().isEmpty())
  }

  @Test
  fun activityCrashReporterRecordsTheError() {
    val e = IllegalArgumentException("ad")
    app.activity.CrashReporter.reportError(e)

    assertSame(e, recorded().single())
    assertTrue(loggedLocally().single().msg.contains("ad"))
  }
}
