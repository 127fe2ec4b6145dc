/*
 * Top-level singleton Dagger component whose builder binds the Android Context; it exposes both
 * AppDependencies and Dependencies to downstream components.
 */
package co.we.torrent.app.di.component

import android.content.Context
import billing.di.AppDependencies
import co.we.torrent.app.di.module.Dependencies
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component
interface RootComponent : AppDependencies, Dependencies {
	@Component.Builder
	interface Builder {
		@BindsInstance fun setContext(context: Context): Builder
		fun build(): RootComponent
	}
}
