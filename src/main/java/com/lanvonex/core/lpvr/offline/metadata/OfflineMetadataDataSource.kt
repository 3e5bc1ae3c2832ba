/*
 * Streams lists of offline metadata entities, either for one remote recording id or all of them.
 */
package com.lanvonex.core.lpvr.offline.metadata

import io.reactivex.Flowable

interface OfflineMetadataDataSource {

    fun getOfflineMetadata(remoteRecordingId: Long): Flowable<List<OfflineMetadataEntity>>

    fun getAllOfflineMetadata(): Flowable<List<OfflineMetadataEntity>>
}
