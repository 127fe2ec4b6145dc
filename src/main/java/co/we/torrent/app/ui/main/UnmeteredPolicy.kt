/*
 * Reads, writes and observes the unmetered-connections-only setting through the settings
 * repository, which is looked up lazily from the Context on first use.
 */
package co.we.torrent.app.ui.main

import android.content.Context
import co.we.torrent.R
import co.we.torrent.base.core.RepositoryHelper
import io.reactivex.Flowable
import javax.inject.Inject

class UnmeteredPolicy @Inject constructor(context: Context){
    private val settingsLazy = lazy { RepositoryHelper.getSettingsRepository(context) }
    /**
     * Preference key used to pick this setting's change events out of all settings changes.
     */
    private val unmeteredKeyLazy = lazy { context.getString(R.string.pref_key_unmetered_connections_only) }

    private val settings get() = settingsLazy.value
    private val unmeteredKey get() = unmeteredKeyLazy.value

    /**
     * observeUnmeteredOnly calls this again for each matching change event instead of using the
     * event's payload.
     */
    fun isUnmeteredOnly(): Boolean = settings.unmeteredConnectionsOnly()

    /**
     * The isUnmeteredOnly() argument to startWith is read once when this method is called, not on every
     * subscription.
     */
    fun observeUnmeteredOnly(): Flowable<Boolean> = settings
        .observeSettingsChanged()
        .filter { it == unmeteredKey }
        .map { isUnmeteredOnly() }
        .startWith(isUnmeteredOnly())

    fun setUnmeteredOnly(
        unmeteredOnly: Boolean
    ){
        settings.unmeteredConnectionsOnly(unmeteredOnly)
    }
}
