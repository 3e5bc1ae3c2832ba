/*
 * Runs only the favorites refresh in the background. It injects its dependencies through
 * ChannelWorkerInjector, then returns the Result that FavoritesUpdateUseCase produces.
 */
package com.lanvonex.core.component.channel

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.base.BaseApplication as App
import com.lanvonex.core.util.coroutines.AppSchedulers
import app.di.ChannelWorkerInjector
import app.di.ContextHolder
import javax.inject.Inject
import kotlinx.coroutines.withContext

class FavoritesUpdateWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {

    @Inject
    lateinit var favoritesUpdateUseCase: FavoritesUpdateUseCase

    override suspend fun doWork(): Result = withContext(AppSchedulers.background()) {
        // This is the same injector that ChannelsUpdateWorker uses. It must run before
        // favoritesUpdateUseCase is read, because the field is lateinit.
        ChannelWorkerInjector
            .builder()
            .appComponent((applicationContext as App).appComponent)
            .withContextModule(ContextHolder(applicationContext))
            .build()
            .inject(this@FavoritesUpdateWorker)

        favoritesUpdateUseCase.execute()
    }
}
