/*
 * Injects dependencies into a CatalogUpdateWorker. The nested builder takes an AppComponent and a
 * ShopContextHolder before build returns the injector.
 */
package app.di

import app.di.providers.AppComponent
import com.lanvonex.core.component.shop.data.CatalogUpdateWorker

interface CatalogInjector {
    fun injectCatalog(catalogUpdateWorker: CatalogUpdateWorker)

    interface CatalogInjectorBuilder {
        fun withCoreComponent(appComponent: AppComponent): CatalogInjectorBuilder
        fun withContextModule(shopContextHolder: ShopContextHolder): CatalogInjectorBuilder
        fun build(): CatalogInjector
    }
}
