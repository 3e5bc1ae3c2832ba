/*
 * Models a stored offline recording for use outside storage. OfflineMetadataMapper builds it from
 * an OfflineMetadataEntity, copying the fields one to one. The exception is the two padding second
 * counts, which are combined into an LpvrPaddingInfo, and startedAtMs, positionMs and quality are
 * dropped.
 */
package com.lanvonex.core.lpvr.offline.metadata

import com.lanvonex.core.lpvr.offline.model.LpvrPaddingInfo
import com.lanvonex.core.model.StreamType
import java.util.UUID

/**
 * As a data class, its equals and hashCode compare licenseId by array identity, not contents.
 */
data class OfflineMetadata(
    val id: Long,
    val remoteRecordingId: Long,
    val showId: Long,
    val cid: String,
    val scheduledStartMs: Long,
    val scheduledEndMs: Long,
    val completedAtMs: Long?,
    val lpvrInfo: LpvrInfo,
    val workerId: UUID?,
    val streamType: StreamType,
    val lpvrPaddingInfo: LpvrPaddingInfo,
    val isForwardSeekingAllowed: Boolean,
    val licenseId: ByteArray?
) {

    class OfflineMetadataMapper {
        /**
         * lpvrInfo and the licenseId array are passed by reference, so the result and the entity
         * share them.
         */
        fun toOfflineMetadata(offlineMetadataEntity: OfflineMetadataEntity): OfflineMetadata {
            return OfflineMetadata(
                offlineMetadataEntity.id,
                offlineMetadataEntity.remoteRecordingId,
                offlineMetadataEntity.showId,
                offlineMetadataEntity.cid,
                offlineMetadataEntity.scheduledStartMs,
                offlineMetadataEntity.scheduledEndMs,
                offlineMetadataEntity.completedAtMs,
                offlineMetadataEntity.lpvrInfo,
                offlineMetadataEntity.workerId,
                offlineMetadataEntity.streamType,
                LpvrPaddingInfo(
                    offlineMetadataEntity.prePaddingInSec,
                    offlineMetadataEntity.postPaddingInSec
                ),
                offlineMetadataEntity.isForwardSeekingAllowed,
                offlineMetadataEntity.licenseId
            )
        }
    }
}
