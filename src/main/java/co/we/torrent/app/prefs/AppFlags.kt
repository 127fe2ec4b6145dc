/*
 * Keeps app-wide one-time flags in PreferencesStore. Each property reads or writes its own key on
 * every access, except the first-open flag.
 */
package co.we.torrent.app.prefs

import javax.inject.Inject

class AppFlags @Inject constructor(
    private val prefs: PreferencesStore
) {

    /**
     * This is read once per AppFlags instance and then cached, so clearOpenedFirstTime changes
     * storage but not isOpenedFirstTime on this instance. A never-set key reads true.
     */
    private val openedFirstTimeLazy = lazy(LazyThreadSafetyMode.NONE) {
        prefs.getBoolean("opened_first_time", true)
    }

    var consentShown: Long
        get() = prefs.getLong("consent_shown")
        set(value) = prefs.putLong("consent_shown", value)

    val isOpenedFirstTime: Boolean by openedFirstTimeLazy

    var isWifiOnlyAsk: Boolean
        get() = prefs.getBoolean("wifi_only_ask", true)
        set(value) = prefs.putBoolean("wifi_only_ask", value)

    var isTutorialShown: Boolean
        get() = isOpenedFirstTime && prefs.getBoolean("tutorial_shown", true)
        set(value) = prefs.putBoolean("tutorial_shown", value)

    var isWelcomeShown: Boolean
        get() = isOpenedFirstTime && prefs.getBoolean("welcome_shown", true)
        set(value) = prefs.putBoolean("welcome_shown", value)

    var isWifiOnlyAskedFirstTime: Boolean
        get() = prefs.getBoolean("wifi_only_asked_first_time", true)
        set(value) = prefs.putBoolean("wifi_only_asked_first_time", value)

    fun clearOpenedFirstTime() {
        prefs.putBoolean("opened_first_time", false)
    }

}
