/*
 * Holds a process-wide cache of Dagger components, keyed by class and built on first request. init
 * must run first so that rootComponent exists. The app component is built from rootComponent plus
 * the billing component, which is fetched through the same cache, so asking for AppComponent first
 * also builds and caches BillingComponent.
 */
package co.we.torrent.app.di

import android.app.Application
import co.we.torrent.app.di.component.DaggerRootComponent
import co.we.torrent.app.di.component.RootComponent
import co.we.torrent.app.di.module.AppComponent
import co.we.torrent.app.di.module.DaggerAppComponent
import billing.di.BillingComponent
import lib.iap.billing.di.BillingComponentFactory

object DiContainer {
	/**
	 * Entries are only ever added, never removed.
	 */
	private val componentCache = mutableMapOf<Class<*>, Any>()
	/**
	 * Set by init and read by both providers; reading it before init throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var rootComponent: RootComponent

	// Returns the cached component, building and caching it on first request.
	@Suppress("UNCHECKED_CAST")
	fun <Component : Any> getComponent(componentClass: Class<Component>): Component {
		return if (componentCache.containsKey(componentClass)) {
			componentCache[componentClass] as Component
		} else {
			createComponent(componentClass) as Component
		}
	}

	val appComponent: AppComponent
		get() = getComponent(AppComponent::class.java)

	fun init(app: Application) = apply { rootComponent = DaggerRootComponent.builder().setContext(app).build() }

	private fun cacheComponent(componentClass: Class<*>, factory: () -> Any): Any {
		return factory().also { componentCache[componentClass] = it }
	}

	private object AppComponentProvider : () -> Any {
		override fun invoke(): Any = DaggerAppComponent.builder().setDependencies(rootComponent).setBillingComponent(getComponent(BillingComponent::class.java)).build()
	}

	private object CoreComponentProvider : () -> Any {
		override fun invoke(): Any = BillingComponentFactory.builder().setDependencies(rootComponent).build()
	}

	/**
	 * Any class other than the two listed here throws, so each new component type needs its own
	 * branch.
	 */
	private fun createComponent(c: Class<*>): Any = when (c) {
		AppComponent::class.java -> cacheComponent(c, AppComponentProvider)
		BillingComponent::class.java -> cacheComponent(c, CoreComponentProvider)
		else -> throw IllegalStateException("Unknown component: $c")
	}
}
