/*
 * Hands out settings repositories built on the application context, so a repository never holds
 * the Activity or Service context passed in.
 */
package co.we.torrent.base.core

import android.content.Context
import co.we.torrent.base.core.settings.SettingsRepository

object RepositoryHelper {

    /**
     * A new repository over the app's default SharedPreferences, which Android keeps one of per
     * process.
     */
    @JvmStatic
    fun getSettingsRepository(context: Context): SettingsRepository =
        SettingsRepository(context.applicationContext)
}
