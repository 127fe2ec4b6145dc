/*
 * Main screen entry point. start() relaunches it as the root of a fresh task, and onCreate injects
 * its dependencies from DiContainer's app component before inflating the layout and logging the
 * screen view.
 */
package co.we.torrent.app.ui.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import co.we.torrent.R
import co.we.torrent.app.analytics.IapScreenAnalytics
import co.we.torrent.app.analytics.TorrentAnalytics
import co.we.torrent.app.billing.IapUserStatus
import co.we.torrent.app.di.DiContainer
import co.we.torrent.app.prefs.AppFlags
import co.we.torrent.app.review.RatePromptController
import co.we.torrent.app.ui.BaseAdActivity
import javax.inject.Inject

/**
 * The main screen. Its torrent content is not part of this code; it shows ads on start through
 * BaseAdActivity and reports itself as shown.
 */
class MainActivity : BaseAdActivity() {

    companion object {
        fun start(context: Context) {
            // NEW_TASK with CLEAR_TASK clears the task first, so MainActivity becomes its only
            // activity; NEW_TASK also lets a non-activity Context start it.
            context.startActivity(
                Intent(context, MainActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
        }
    }

    /**
     * Set by the inject call in onCreate; reading any of these before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var iapScreenAnalytics: IapScreenAnalytics
    @Inject lateinit var ratePromptController: RatePromptController
    @Inject lateinit var unmeteredPolicy: UnmeteredPolicy
    @Inject lateinit var appFlags: AppFlags
    @Inject lateinit var viewModelFactory: ViewModelFactory
    @Inject lateinit var torrentAnalytics: TorrentAnalytics
    @Inject lateinit var userRepository: IapUserStatus

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection follows super.onCreate and precedes any use of the injected fields.
        DiContainer.appComponent.inject(this)
        setContentView(R.layout.activity_main)
        // Runs on every onCreate, including recreation after a configuration change.
        iapScreenAnalytics.logMainScreen()
    }
}
