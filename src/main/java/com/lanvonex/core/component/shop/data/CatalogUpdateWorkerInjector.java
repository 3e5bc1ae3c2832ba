/*
 * Assigns the given UpdateCatalogUseCase directly into a CatalogUpdateWorker's useCase field.
 */
package com.lanvonex.core.component.shop.data;

public final class CatalogUpdateWorkerInjector {
    public static void injectCatalog(CatalogUpdateWorker worker, UpdateCatalogUseCase useCase) {
        worker.useCase = useCase;
    }
}
