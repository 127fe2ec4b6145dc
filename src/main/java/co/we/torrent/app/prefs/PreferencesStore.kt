/*
 * Wraps the app's default SharedPreferences with typed getters and setters. Unless a default is
 * passed, getters fall back to false for booleans and -1 for ints and longs. Each setter saves one
 * key in its own edit.
 */
package co.we.torrent.app.prefs

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import androidx.core.content.edit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PreferencesStore @Inject constructor(
    context: Context
) {

    private val preferences: SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    fun getBoolean(key: String, default: Boolean = false): Boolean =
        preferences.getBoolean(key, default)

    fun getInt(key: String, default: Int = -1): Int =
        preferences.getInt(key, default)

    fun getLong(key: String, default: Long = -1L): Long =
        preferences.getLong(key, default)

    fun putBoolean(key: String, value: Boolean) {
        // The androidx edit extension applies by default, so reads on this instance see the value
        // at once while the disk write happens later.
        preferences.edit {
            putBoolean(key, value)
        }
    }

    fun putInt(key: String, value: Int) {
        preferences.edit {
            putInt(key, value)
        }
    }

    fun putLong(key: String, value: Long) {
        preferences.edit {
            putLong(key, value)
        }
    }

}
