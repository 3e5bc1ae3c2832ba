/*
 * Fetches the catalog from the remote API and saves its catalog info only when the response
 * reports success, returning the WorkManager result the worker passes on.
 */
package com.lanvonex.core.component.shop.data

import androidx.work.ListenableWorker
import app.prefs.CatalogStore
import com.lanvonex.core.service.retrofit.ZapiApi

class UpdateCatalogUseCase(
    private val catalogPrefs: CatalogStore,
    private val zapiInterface: ZapiApi
) {
    suspend fun execute(): ListenableWorker.Result {
        return try {
            val catalogResponse = zapiInterface.getCatalog()
            if (catalogResponse.isSuccess) {
                catalogPrefs.save(catalogResponse.catalogInfo)
                ListenableWorker.Result.success()
            } else {
                ListenableWorker.Result.failure()
            }
        } catch (e: Exception) {
            // Exceptions from the fetch or the save also end as failure, so WorkManager does not
            // retry.
            ListenableWorker.Result.failure()
        }
    }
}
