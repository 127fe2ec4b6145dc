/*
 * Sends every analytics call to each injected AnalyticsProvider. It also relays activity lifecycle
 * callbacks to any providers that implement Application.ActivityLifecycleCallbacks. The providers
 * arrive as a set, so they are called in that set's iteration order, and one singleton instance
 * serves the whole app. Nothing is filtered or buffered: each event goes straight to every
 * provider, synchronously, on the calling thread.
 */
package co.we.torrent.app.analytics

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.Currency
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class AnalyticsDispatcher
@Inject
constructor(private val providers: Set<@JvmSuppressWildcards AnalyticsProvider>) :
    Analytics, Application.ActivityLifecycleCallbacks {

  // Logs the simple class names of the injected providers once, at construction, in the form
  // "Analytics enabled: [A, B]".
  init {
    Timber.d(
        "Analytics enabled: ${providers.joinToString(prefix = "[", postfix = "]") { it.javaClass.simpleName }}"
    )
  }

  override fun logEvent(event: String, params: Map<String, Any>?) {
    providers.forEach { it.track(event, params) }
  }

  override fun logRevenue(amount: Double) {
    // Revenue is always tagged with the USD currency, whatever amount is passed in.
    val currency = Currency.getInstance("USD")
    providers.forEach { it.trackRevenue(amount, currency) }
  }

  // region ActivityLifecycleCallbacks delegation

  override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    providers.forEach {
      // Providers that are not lifecycle callbacks are skipped. return@forEach only moves on to
      // the next provider and does not end the loop. Each callback below uses the same pattern.
      val cb = it as? Application.ActivityLifecycleCallbacks ?: return@forEach
      cb.onActivityCreated(activity, savedInstanceState)
    }
  }

  override fun onActivityStarted(activity: Activity) {
    providers.forEach {
      val cb = it as? Application.ActivityLifecycleCallbacks ?: return@forEach
      cb.onActivityStarted(activity)
    }
  }

  override fun onActivityResumed(activity: Activity) {
    providers.forEach {
      val cb = it as? Application.ActivityLifecycleCallbacks ?: return@forEach
      cb.onActivityResumed(activity)
    }
  }

  override fun onActivityPaused(activity: Activity) {
    providers.forEach {
      val cb = it as? Application.ActivityLifecycleCallbacks ?: return@forEach
      cb.onActivityPaused(activity)
    }
  }

  override fun onActivityStopped(activity: Activity) {
    providers.forEach {
      val cb = it as? Application.ActivityLifecycleCallbacks ?: return@forEach
      cb.onActivityStopped(activity)
    }
  }

  override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    providers.forEach {
      val cb = it as? Application.ActivityLifecycleCallbacks ?: return@forEach
      cb.onActivitySaveInstanceState(activity, outState)
    }
  }

  override fun onActivityDestroyed(activity: Activity) {
    providers.forEach {
      val cb = it as? Application.ActivityLifecycleCallbacks ?: return@forEach
      cb.onActivityDestroyed(activity)
    }
  }

  // endregion
}
