/*
 * Injects dependencies into channel and favorites update workers through overloaded inject
 * methods. The builder collects an AppComponent and a ContextHolder, then build produces the
 * injector.
 */
package app.di

import app.di.providers.AppComponent
import com.lanvonex.core.component.channel.ChannelsUpdateWorker
import com.lanvonex.core.component.channel.FavoritesUpdateWorker

interface ChannelsInjector {
    fun inject(channelsUpdateWorker: ChannelsUpdateWorker)
    fun inject(favoritesUpdateWorker: FavoritesUpdateWorker)

    interface ChannelsInjectorBuilder {
        fun appComponent(appComponent: AppComponent): ChannelsInjectorBuilder
        fun withContextModule(contextHolder: ContextHolder): ChannelsInjectorBuilder
        fun build(): ChannelsInjector
    }
}
