package com.lanvonex.core.component.shop.data

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.base.BaseApplication
import app.di.CatalogWorkerInjector
import app.di.ShopContextHolder
import com.lanvonex.core.util.coroutines.AppSchedulers
import javax.inject.Inject
import kotlinx.coroutines.withContext

class CatalogUpdateWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    @Inject
    lateinit var useCase: UpdateCatalogUseCase

    override suspend fun doWork(): Result = withContext(AppSchedulers.io()) {
        // useCase is lateinit, so this injection must finish before it is read; the cast throws
        // ClassCastException unless the application is BaseApplication.
        CatalogWorkerInjector.builder()
            .withCoreComponent((applicationContext as BaseApplication).appComponent)
            .withContextModule(ShopContextHolder(applicationContext))
            .build()
            .injectCatalog(this@CatalogUpdateWorker)

        useCase.execute()
    }
}
