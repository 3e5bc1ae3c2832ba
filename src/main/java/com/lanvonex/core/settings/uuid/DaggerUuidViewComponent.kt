package com.lanvonex.core.settings.uuid

import app.di.providers.AppComponent
import dagger.internal.Preconditions

/**
 * Written by hand in the shape of the component Dagger generates from [UuidViewComponent] (this
 * build runs no annotation processing). The AppSettings for [MaskedUuidProvider] come from the
 * AppComponent; each inject() builds a new presenter through the module.
 */
class DaggerUuidViewComponent private constructor(
    private val uuidPresenterFactory: UuidPresenterFactory,
    private val appComponent: AppComponent
) : UuidViewComponent {

    override fun inject(view: UuidView) {
        view.presenter = uuidPresenterFactory.createPresenter(
            MaskedUuidProvider(
                Preconditions.checkNotNull(appComponent.bootstrapper, "Cannot return null from a non-@Nullable component method")
            )
        )
    }

    private class Builder : UuidViewComponent.Builder {
        private var uuidPresenterFactory: UuidPresenterFactory? = null
        private var appComponent: AppComponent? = null

        override fun viewModule(module: UuidPresenterFactory): UuidViewComponent.Builder = apply {
            uuidPresenterFactory = Preconditions.checkNotNull(module)
        }

        override fun appComponent(component: AppComponent): UuidViewComponent.Builder = apply {
            appComponent = Preconditions.checkNotNull(component)
        }

        override fun build(): UuidViewComponent {
            val module = checkNotNull(uuidPresenterFactory) { UuidPresenterFactory::class.java.canonicalName + " must be set" }
            val component = checkNotNull(appComponent) { AppComponent::class.java.canonicalName + " must be set" }
            return DaggerUuidViewComponent(module, component)
        }
    }

    companion object {
        @JvmStatic
        fun builder(): UuidViewComponent.Builder = Builder()
    }
}
