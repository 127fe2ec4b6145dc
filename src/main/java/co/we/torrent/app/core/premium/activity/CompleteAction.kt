/*
 * Rx Action that calls exitAndDismiss on its congrats dialog when run, four seconds after the
 * dialog is shown.
 */
package co.we.torrent.app.core.premium.activity

import io.reactivex.functions.Action
import app.congrats.CongratsDialogFragment

internal class CompleteAction
constructor(private val congrats: CongratsDialogFragment) : Action {

    override fun run() {
        congrats.exitAndDismiss()
    }
}
