/*
 * Dagger component that injects app activities, fragments, view models and the application. It
 * draws its bindings from a Dependencies instance and a BillingComponent, both supplied through
 * its builder. DiContainer builds it with rootComponent as the Dependencies and caches the result.
 * Both builder setters must be called before build, because Dagger requires every declared
 * component dependency to be set.
 */
package co.we.torrent.app.di.module

import billing.di.BillingComponent
import co.we.torrent.app.MainApplication
import co.we.torrent.app.analytics.TorrentAnalytics
import co.we.torrent.app.core.premium.activity.BasePremiumActivity
import co.we.torrent.app.core.premium.activity.FeaturesWelcomePremiumActivity
import co.we.torrent.app.ui.BaseActivity
import co.we.torrent.app.ui.main.MainActivity
import co.we.torrent.app.ui.splash.SplashActivity
import co.we.torrent.app.ui.welcome.SimpleWelcomeActivity
import co.we.torrent.base.ui.addtorrent.AddTorrentViewModel
import co.we.torrent.base.ui.detailtorrent.DetailTorrentFragment
import co.we.torrent.base.ui.detailtorrent.DetailTorrentViewModel
import co.we.torrent.base.ui.detailtorrent.pages.files.DetailTorrentFilesFragment
import co.we.torrent.base.ui.settings.SettingsFragment
import co.we.torrent.base.ui.settings.sections.BehaviorSettingsFragment
import co.we.torrent.base.ui.settings.sections.ProxySettingsFragment
import dagger.Component

@Component(dependencies = [Dependencies::class, BillingComponent::class])
interface AppComponent {
    @Component.Builder
    interface Builder {
        fun setDependencies(dependencies: Dependencies): Builder
        fun setBillingComponent(billingComponent: BillingComponent): Builder
        fun build(): AppComponent
    }
    /**
     * Exposed directly so callers can fetch analytics without needing an injection target.
     */
    val torrentAnalytics: TorrentAnalytics
    /**
     * Dagger injects only the fields declared on the parameter's static type. A subclass passed
     * here gets BaseActivity's fields but not its own, unless it has its own overload.
     */
    fun inject(activity: BaseActivity)
    fun inject(activity: SimpleWelcomeActivity)
    fun inject(activity: FeaturesWelcomePremiumActivity)
    fun inject(activity: SplashActivity)
    fun inject(application: MainApplication)
    fun inject(viewModel: AddTorrentViewModel)
    fun inject(viewModel: DetailTorrentViewModel)
    fun inject(activity: BasePremiumActivity)
    fun inject(fragment: DetailTorrentFilesFragment)
    fun inject(fragment: DetailTorrentFragment)
    fun inject(fragment: SettingsFragment)
    fun inject(fragment: BehaviorSettingsFragment)
    fun inject(fragment: ProxySettingsFragment)
    fun inject(activity: MainActivity)
}
