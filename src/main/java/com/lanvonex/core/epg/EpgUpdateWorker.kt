/*
 * Injects its dependencies, reads the EPG time window and two flags from its input data, and hands
 * them to UpdateEpgUseCase, whose result it returns. Injection has to come first because useCase
 * is lateinit.
 */
package com.lanvonex.core.epg

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.base.BaseApplication
import com.lanvonex.core.util.coroutines.AppSchedulers
import javax.inject.Inject
import kotlinx.coroutines.withContext

class EpgUpdateWorker(context: Context, private val workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    /**
     * Callers must build inputData with these key names, or the defaults below apply.
     */
    companion object {
        const val BUNDLE_START = "start"
        const val BUNDLE_END = "end"
        const val BUNDLE_SEND_BROADCAST = "send_broadcast"
        const val BUNDLE_RESET_JSON = "reset_json"
    }

    @Inject
    lateinit var useCase: UpdateEpgUseCase

    override suspend fun doWork(): Result = withContext(AppSchedulers.io()) {
        // The cast throws ClassCastException unless the application is BaseApplication.
        EpgUpdateWorkerComponent
            .builder()
            .setDependencies((applicationContext as BaseApplication).appComponent)
            .build()
            .inject(this@EpgUpdateWorker)

        // Absent keys fall back to defaults: start and end become 0 s, both flags false.
        with(workerParams.inputData) {
            useCase.execute(
                UpdateEpgUseCase.Params(
                    startInSeconds = getLong(BUNDLE_START, 0L),
                    endInSeconds = getLong(BUNDLE_END, 0),
                    sendUpdateBroadcast = getBoolean(BUNDLE_SEND_BROADCAST, false),
                    resetJson = getBoolean(BUNDLE_RESET_JSON, false)
                )
            )
        }
    }
}
