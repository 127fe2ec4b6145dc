/*
 * Starts the app's process-wide services when Android creates the application. onCreate first runs
 * the debug initializer and then branches. The main process configures AppCompat, time data,
 * preference migration, notification channels, dependency injection, the crash handler and
 * appSetup. Any other process only activates analytics. Within the main branch, injection has to
 * come before appSetup is used.
 */
package co.we.torrent.app

import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDexApplication
import co.we.torrent.app.core.AppSetup
import co.we.torrent.app.core.CrashReporter
import co.we.torrent.app.core.NoOpInitializer
import co.we.torrent.app.core.ProcessUtils
import co.we.torrent.app.analytics2.YandexAnalytics
import co.we.torrent.app.di.DiContainer
import co.we.torrent.base.core.utils.Utils
import co.we.torrent.base.ui.TorrentNotifier
import javax.inject.Inject
import net.danlew.android.joda.JodaTimeAndroid
import timber.log.Timber

class MainApplication : MultiDexApplication() {

    @Inject
    lateinit var appSetup: AppSetup

    /**
     * Holds what DiContainer.init returns, while the injection below goes through
     * DiContainer.appComponent instead.
     */
    private var diContainer: DiContainer? = null

    private fun initComponent() {
        diContainer = DiContainer.init(this)
        DiContainer.appComponent.inject(this)
    }

    private fun initDebugTools() {
        NoOpInitializer.initialize()
    }

    override fun onCreate() {
        super.onCreate()

        initDebugTools()

        // Android creates one Application per process of the app, so onCreate runs in each
        // process, and this check keeps the full setup to the main process.
        if (ProcessUtils.isMainProcess(this))
            onMainProcess()
        else
            onAuxProcess()

    }

    private fun onAuxProcess() {
        Timber.d("Process: onAuxProcess")
        YandexAnalytics.activate(this)
    }

    private fun onMainProcess() {

        Timber.d("Process: onMainProcess")
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        // Pins the light theme for every AppCompat screen, whatever the system night setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        JodaTimeAndroid.init(this)

        Utils.migrateTray2SharedPreferences(this)

        TorrentNotifier.getInstance(this).makeNotifyChans()


        // Must run before appSetup is used below, because inject(this) is what sets that
        // lateinit field.
        initComponent()

        // The runtime has set its own handler already; it gets each crash after this one.
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler(Thread.getDefaultUncaughtExceptionHandler()))

        appSetup.setup()
        // Only activities created after this call are reported to the tracker.
        registerActivityLifecycleCallbacks(appSetup.getActivityTracker())
    }

    private class CrashHandler(
        private val previous: Thread.UncaughtExceptionHandler?
    ) : Thread.UncaughtExceptionHandler {
        /**
         * Logs and reports the crash, then forwards it to the earlier handler, which ends the
         * process.
         */
        override fun uncaughtException(thread: Thread, e: Throwable) {
            Timber.e("Uncaught exception in $thread : ${Log.getStackTraceString(e)}")
            CrashReporter.recordException(e)
            previous?.uncaughtException(thread, e)
        }
    }


}
