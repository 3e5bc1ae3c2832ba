/*
 * Resolves a recorder id as a Single, taking it from app settings when the config hasNotice,
 * otherwise from an in-memory cache, otherwise from the first recorder the data source returns.
 */
package com.lanvonex.core.lpvr.localrecording.data

import app.base.AppSettings
import app.base.DefaultAppConfig
import com.lanvonex.core.lpvr.localrecording.model.LocalRecordersResponse
import io.reactivex.Single

class RecorderIdProvider(
    private val localRecordingZapiDataSource: LocalRecordingZapiDataSource,
    private val variant: DefaultAppConfig,
    private val appPrefs: AppSettings
) {

    // -1 marks that no recorder id is known
    private var cachedRecorderId = -1L

    fun hasCachedRecorderId() = cachedRecorderId != -1L

    fun fetchRecorderId(): Single<Long> {
        if (variant.hasNotice()) {
            return Single.just(appPrefs.recorderId ?: -1L)
        } else if (cachedRecorderId != -1L) {
            return Single.just(cachedRecorderId)
        }
        return localRecordingZapiDataSource.getRecorders().map { response: LocalRecordersResponse ->
            cachedRecorderId = response.localRecorders?.firstOrNull()?.recorderId ?: -1
            cachedRecorderId
        }
    }
}
