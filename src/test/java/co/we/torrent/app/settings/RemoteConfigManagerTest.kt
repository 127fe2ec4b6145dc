/*
 * Checks the factory-built RemoteConfigManager against the Firebase Remote Config instance, whose
 * fetch completes only when the main looper is idled. Before the fetch completes, the manager
 * answers from its local defaults and ignores values set on the Firebase instance. Afterwards it
 * maps the config strings to PriceOption and RatingBehavior. initWithTimeout emits true when the
 * fetch ends in time and fails with TimeoutException when it does not.
 */
package co.we.torrent.app.settings

import android.app.Application
import android.content.Context
import android.os.Looper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.NoSuchElementException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemoteConfigManagerTest {

  private val manager = RemoteConfigManagerFactory.create { RuntimeEnvironment.getApplication() as Context }.get()

  /**
   * The values go in as Firebase defaults, which the instance returns when nothing was fetched, so
   * no network is involved.
   */
  private fun setRemote(price: String, rating: String) =
      FirebaseRemoteConfig.getInstance().setDefaults(mapOf("test_price_new" to price, "rating_behavior" to rating))

  // The fetch result is delivered on the main looper, as Firebase does.
  private fun completeFetch() = shadowOf(Looper.getMainLooper()).idle()

  @Test
  fun initCompletesWithinTimeoutAndDefaultsStand() {
    val init = manager.initWithTimeout(1000).test()
    completeFetch()

    init.awaitTerminalEvent(1, TimeUnit.SECONDS)
    init.assertResult(true)
    assertEquals(PriceOption.TEN_DOLLARS, manager.priceTest)
    assertEquals(RatingBehavior.BAD, manager.ratingBehavior)
  }

  @Test
  fun initTimesOutWhileFetchIsPending() {
    // The looper is never idled here, so the fetch stays pending and the 50 ms timeout fires
    // first.
    val init = manager.initWithTimeout(50).test()

    init.awaitTerminalEvent(1, TimeUnit.SECONDS)
    init.assertError(TimeoutException::class.java)
  }

  @Test
  fun afterInitTheConfigValueIsRead() {
    completeFetch()
    setRemote("twenty", "good")

    assertEquals(PriceOption.TWENTY_DOLLARS, manager.priceTest)
    assertEquals(RatingBehavior.GOOD, manager.ratingBehavior)
  }

  @Test
  fun beforeInitTheLocalDefaultsAreRead() {
    setRemote("twenty", "good")

    assertEquals(PriceOption.TEN_DOLLARS, manager.priceTest)
    assertEquals(RatingBehavior.BAD, manager.ratingBehavior)
  }

  @Test(expected = NoSuchElementException::class)
  fun unknownLabelThrows() {
    completeFetch()
    // The unknown label is accepted when set and fails only when priceTest is read.
    setRemote("fifty", "good")

    manager.priceTest
  }
}
