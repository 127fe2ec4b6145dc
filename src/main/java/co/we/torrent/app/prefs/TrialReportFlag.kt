/*
 * Persists one boolean through PreferencesStore that reads false until first set, and is shared as
 * a singleton.
 */
package co.we.torrent.app.prefs

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TrialReportFlag @Inject constructor(
    private val store: PreferencesStore
) {

    var isReportAfterFreeTrial
        get() = store.getBoolean("report_after_free_trial")
        set(value) = store.putBoolean("report_after_free_trial", value)

}
