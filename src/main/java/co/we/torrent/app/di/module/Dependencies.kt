/*
 * Provision interface listing the objects a dependent component such as AppComponent may read from
 * its parent; RootComponent extends it, so Dagger implements each getter.
 */
package co.we.torrent.app.di.module

import android.content.Context
import co.we.torrent.app.analytics.Analytics
import co.we.torrent.app.analytics.AnalyticsDispatcher
import co.we.torrent.app.prefs.PreferencesStore
import co.we.torrent.app.settings.RemoteConfigManager

interface Dependencies {
	fun getContext(): Context
	fun getRemoteConfigManager(): RemoteConfigManager
	fun getPreferencesStore(): PreferencesStore
	fun getAnalyticsDispatcher(): AnalyticsDispatcher
	fun getAppAnalytics(): Analytics
}
