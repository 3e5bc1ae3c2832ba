package com.lanvonex.core.lpvr.offline.metadata

import i.a.h

/**
 * Results are lists, so a recording id may match several rows or none.
 */
interface OfflineMetadataDataSource {

    fun getOfflineMetadata(remoteRecordingId: Long): h<List<OfflineMetadataEntity>>

    fun getAllOfflineMetadata(): h<List<OfflineMetadataEntity>>
}
