/*
 * Dagger component that injects UuidView. It depends on the app-wide AppComponent and the
 * view-specific module, and both must be given to the builder before build.
 */
package com.lanvonex.core.settings.uuid

import app.di.providers.AppComponent
import dagger.Component

@Component(dependencies = [AppComponent::class], modules = [UuidPresenterFactory::class])
interface UuidViewComponent {
    fun inject(view: UuidView)

    @Component.Builder
    interface Builder {
        fun viewModule(module: UuidPresenterFactory): Builder
        fun appComponent(component: AppComponent): Builder
        fun build(): UuidViewComponent
    }
}
