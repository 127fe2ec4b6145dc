/*
 * Reports the welcome, main and purchase screens as their own analytics events, and names the
 * purchase screen through a parameter.
 */
package co.we.torrent.app.analytics

import javax.inject.Inject

class IapScreenAnalytics @Inject constructor(private val analytics: Analytics) {
  fun logWelcomeScreen() {
    analytics.logEvent("welcome")
  }

  fun logWelcomeIapScreen() {
    analytics.logEvent("welcome_iap")
  }

  fun logMainScreen() {
    analytics.logEvent("main")
  }

  fun logIapScreen(screenName: String) {
    analytics.logEvent("iap_screen", mapOf("screen" to screenName))
  }
}
