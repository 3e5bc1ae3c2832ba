/*
 * Runs the daily channel refresh on the AppSchedulers background dispatcher. It first injects its
 * dependencies through ChannelWorkerInjector. It then updates channels with the hash from its
 * input data, and after that refreshes favorites.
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

class ChannelsUpdateWorker(context: Context, workerParams: WorkerParameters)
    : CoroutineWorker(context, workerParams) {

    @Inject lateinit var useCase: ChannelsUpdateUseCase
    @Inject lateinit var favoritesUpdateUseCase: FavoritesUpdateUseCase

    override suspend fun doWork(): Result = withContext(AppSchedulers.background()) {
        // Injection has to come before the lateinit use cases are read, or reading them throws.
        ChannelWorkerInjector
                .builder()
                .appComponent((applicationContext as App).appComponent)
                .withContextModule(ContextHolder(applicationContext))
                .build().inject(this@ChannelsUpdateWorker)

        val powerGuideHash: String? = inputData.getString(KEY_POWER_GUIDE_HASH)

        useCase.execute(powerGuideHash)
        favoritesUpdateUseCase.execute()
    }

    companion object {
        /**
         * This must match the key that ChannelsUpdateScheduler writes the hash under. A missing
         * value is read as null.
         */
        const val KEY_POWER_GUIDE_HASH = "KEY_POWER_GUIDE_HASH"
    }
}
