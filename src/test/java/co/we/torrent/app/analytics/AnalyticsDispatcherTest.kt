package co.we.torrent.app.analytics

import android.app.Application
import android.content.Context
import co.we.torrent.app.analytics2.FirebaseTrackerFactory
import co.we.torrent.app.analytics2.LoggingTrackerFactory
import co.we.torrent.app.analytics2.YandexAnalyticsFactory
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import dagger.internal.SetFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnalyticsDispatcherTest {

  // The dispatcher as the app component builds it: Yandex, Firebase and logging trackers.
  private val dispatcher by lazy {
    val context = InstanceFactory.create<Context>(RuntimeEnvironment.getApplication())
    val providers = SetFactory.builder<AnalyticsProvider>(3, 0)
        .addProvider(DoubleCheck.provider(YandexAnalyticsFactory.create(context)))
        .addProvider(DoubleCheck.provider(FirebaseTrackerFactory.create(context)))
        .addProvider(DoubleCheck.provider(LoggingTrackerFactory.create()))
        .build()
    DoubleCheck.provider(AnalyticsDispatcherFactory.create(providers))
  }

  @Before fun plantTree() = Timber.plant(Timber.DebugTree())

  @After fun uprootTree() = Timber.uprootAll()

  private fun logs(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

  @Test
  fun eventReachesEveryProviderWithItsParams() {
    val screens = IapScreenAnalyticsFactory.create(dispatcher).get()
    screens.logIapScreen("trial")
    screens.logMainScreen()

    assertEquals(listOf("Event: iap_screen {screen=trial}", "Event: main {}"), logs("AppMetrica").filter { it.startsWith("Event") })
    assertEquals(listOf("Logging event: iap_screen {screen=trial}", "Logging event: main {}"), logs("FirebaseAnalytics"))
    assertEquals(listOf("Analytics event \"iap_screen\" params: {screen:trial}", "Analytics event \"main\" "), logs("LoggingTracker"))
  }

  @Test
  fun revenueReachesEveryProviderInUsd() {
    PaymentAnalyticsFactory.create(dispatcher).get().logRevenue(9.99)

    assertEquals("Revenue: 9.99 USD x1", logs("AppMetrica").last())
    val firebase = logs("FirebaseAnalytics").single()
    assertTrue(firebase, firebase.startsWith("Logging event: purchase {") && "currency=USD" in firebase && "value=9.99" in firebase)
    assertEquals(listOf("Analytics revenue: [9.99 USD ]"), logs("LoggingTracker"))
  }
}
