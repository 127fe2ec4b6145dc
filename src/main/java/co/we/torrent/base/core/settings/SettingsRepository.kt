/*
 * Reads and writes typed settings in the preferences file named after the package plus
 * "_preferences". That is the same file that PreferenceManager's default SharedPreferences uses,
 * which is where the Tray migration in Utils puts its values. Every key is looked up from a string
 * resource on each call, so the resource text, not the resource id, is what gets stored. Writes go
 * through apply(), so readers see the new value at once while the disk write happens later.
 * observeSettingsChanged reports each changed key to subscribers.
 */
package co.we.torrent.base.core.settings

import android.content.Context
import android.content.SharedPreferences
import co.we.torrent.R
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

/**
 * The app's settings, kept in its default SharedPreferences under the keys of the pref_key_*
 * string resources. Each getter has a setter of the same name.
 */
class SettingsRepository(private val context: Context) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    private fun key(resId: Int): String = context.getString(resId)

    /**
     * Settings never written read as false, so every boolean option starts off.
     */
    private fun getBoolean(resId: Int): Boolean = prefs.getBoolean(key(resId), false)

    private fun putBoolean(resId: Int, value: Boolean) {
        prefs.edit().putBoolean(key(resId), value).apply()
    }

    fun unmeteredConnectionsOnly(): Boolean = getBoolean(R.string.pref_key_unmetered_connections_only)

    fun unmeteredConnectionsOnly(value: Boolean) = putBoolean(R.string.pref_key_unmetered_connections_only, value)

    fun shutdownDownloadsComplete(): Boolean = getBoolean(R.string.pref_key_shutdown_downloads_complete)

    fun shutdownDownloadsComplete(value: Boolean) = putBoolean(R.string.pref_key_shutdown_downloads_complete, value)

    fun batteryControl(): Boolean = getBoolean(R.string.pref_key_battery_control)

    fun batteryControl(value: Boolean) = putBoolean(R.string.pref_key_battery_control, value)

    fun customBatteryControl(): Boolean = getBoolean(R.string.pref_key_custom_battery_control)

    fun customBatteryControl(value: Boolean) = putBoolean(R.string.pref_key_custom_battery_control, value)

    /**
     * 0 is no proxy.
     */
    fun proxyType(): Int = prefs.getInt(key(R.string.pref_key_proxy_type), 0)

    fun proxyType(value: Int) {
        prefs.edit().putInt(key(R.string.pref_key_proxy_type), value).apply()
    }

    /**
     * The key of each setting that changes, from subscription until cancelled.
     */
    fun observeSettingsChanged(): Flowable<String> = Flowable.create({ emitter ->
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key != null) emitter.onNext(key)
        }
        // Registered for the life of one subscription; the cancellable below removes it again, so
        // each subscriber gets its own listener and none stays after disposal. With BUFFER, keys
        // pile up without bound while a subscriber lags.
        prefs.registerOnSharedPreferenceChangeListener(listener)
        emitter.setCancellable { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
    }, BackpressureStrategy.BUFFER)
}
