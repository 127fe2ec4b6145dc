package co.we.torrent.app.core.premium.activity

import f.a.a0.a
import app.congrats.CongratsDialogFragment

/**
 * Calls exitAndDismiss on the dialog it was built with.
 */
internal class CompleteAction
constructor(private val congrats: CongratsDialogFragment) : a {

    override fun run() {
        congrats.exitAndDismiss()
    }
}
