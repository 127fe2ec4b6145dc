/*
 * Reports a single "new_user" analytics event with no parameters.
 */
package co.we.torrent.app.analytics

import javax.inject.Inject

class NewUserAnalytics @Inject constructor(private val analytics: Analytics) {

  fun logNewUser() {
    analytics.logEvent("new_user")
  }
}
