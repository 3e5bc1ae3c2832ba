/*
 * Injection contract: the Builder takes the AppComponent, and build returns the injector that
 * fills an EpgUpdateWorker.
 */
package com.lanvonex.core.epg

import app.di.providers.AppComponent

interface EpgUpdateWorkerInjector {

    fun inject(worker: EpgUpdateWorker)

    interface Builder {
        fun setDependencies(component: AppComponent): Builder
        fun build(): EpgUpdateWorkerInjector
    }
}
