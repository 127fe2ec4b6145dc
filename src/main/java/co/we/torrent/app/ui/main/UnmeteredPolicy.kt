package co.we.torrent.app.ui.main

import android.content.Context
import co.we.torrent.R
import co.we.torrent.base.core.RepositoryHelper
import f.a.h_2
import javax.inject.Inject

class UnmeteredPolicy @Inject constructor(context: Context){
    /**
     * Deferred so construction through injection does no repository or resource lookup. The first
     * call pays that cost.
     */
    private val settingsLazy = lazy { RepositoryHelper.getSettingsRepository(context) }
    private val unmeteredKeyLazy = lazy { context.getString(R.string.pref_key_unmetered_connections_only) }

    private val settings get() = settingsLazy.value
    private val unmeteredKey get() = unmeteredKeyLazy.value

    fun isUnmeteredOnly(): Boolean = settings.unmeteredConnectionsOnly()

    /**
     * The isUnmeteredOnly() argument to A is read once when this method is called, not on every
     * subscription.
     */
    fun observeUnmeteredOnly(): h_2<Boolean> = settings
        .observeSettingsChanged()
        .l { it == unmeteredKey }
        .w { isUnmeteredOnly() }
        .A(isUnmeteredOnly())

    fun setUnmeteredOnly(
        unmeteredOnly: Boolean
    ){
        settings.unmeteredConnectionsOnly(unmeteredOnly)
    }
}
