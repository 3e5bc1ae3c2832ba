/*
 * Dagger module that builds a UuidPresenter bound to the single view given to its constructor.
 */
package com.lanvonex.core.settings.uuid

import dagger.Module
import dagger.Provides

@Module
class UuidPresenterFactory(private val view: UuidView) {

    @Provides
    fun createPresenter(uuidFactory: MaskedUuidProvider): UuidPresenter {
        return UuidPresenter(uuidFactory, view)
    }
}
