/*
 * Mutable record of an offline recording's metadata. Beyond what OfflineMetadata holds, it also
 * keeps startedAtMs, positionMs and quality, and it stores pre- and post-padding as separate
 * second counts.
 */
package com.lanvonex.core.lpvr.offline.metadata

import com.lanvonex.core.model.StreamType
import java.util.UUID

data class OfflineMetadataEntity(

    var id: Long,

    var remoteRecordingId: Long,

    var showId: Long,

    var cid: String,

    var scheduledStartMs: Long,

    var scheduledEndMs: Long,

    var startedAtMs: Long?,

    var completedAtMs: Long?,

    var lpvrInfo: LpvrInfo,

    var positionMs: Long,

    var quality: String?,

    var workerId: UUID?,

    var streamType: StreamType,

    var prePaddingInSec: Int,

    var postPaddingInSec: Int,

    var isForwardSeekingAllowed: Boolean,

    var licenseId: ByteArray?
)
