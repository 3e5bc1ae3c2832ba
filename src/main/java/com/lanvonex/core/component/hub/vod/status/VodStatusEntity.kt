/*
 * Defines the Room row for a VOD status and the mapping between it and the domain VodStatus. The
 * row key is built from teasable type and id, while both also stay in their own columns so the DAO
 * can filter on them. Saving a status replaces a missing type, quality or title with a default, so
 * reading it back yields those defaults rather than the nulls that were passed in.
 */
package com.lanvonex.core.component.hub.vod.status

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.lanvonex.core.model.TeasableType
import com.lanvonex.core.model.VodQuality
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.model.VodType

@Entity(tableName = "vod_status")
data class VodStatusEntity(
        @PrimaryKey @ColumnInfo(name = "_id") val entityId: String,
        val subtitlesLanguageCode: String?,
        val ordered: Boolean?,
        val orderId: Long?,
        val price: String?,
        val vodType: VodType,
        val videoToken: String?,
        val rentalPeriodInSeconds: Long?,
        val orderedAtTimestamp: Long?,
        val vodQuality: VodQuality,
        val audioLanguageCode: String?,
        val orderedUntilTimestamp: Long?,
        val title: String,
        val expired: Boolean?,
        val teasableId: String,
        val termToken: String?,
        val teasableType: TeasableType,
        val positionInSeconds: Long?,
        val drmRequired: Boolean?
) {
    class VodStatusEntityMapper {
        /**
         * Not an exact inverse of toVodStatus: a null vodType or vodQuality becomes UNKNOWN and a
         * null title becomes an empty string, because those columns are non-null.
         */
        fun toEntity(vodStatus: VodStatus) =
            VodStatusEntity(
                // the key combines teasable type and id
                "${vodStatus.teasableType}:${vodStatus.teasableId}",
                vodStatus.subtitlesLanguageCode,
                vodStatus.ordered,
                vodStatus.orderId,
                vodStatus.price,
                vodStatus.vodType ?: VodType.UNKNOWN,
                vodStatus.videoToken,
                vodStatus.rentalPeriodInSeconds,
                vodStatus.orderedAtTimestamp,
                vodStatus.vodQuality ?: VodQuality.UNKNOWN,
                vodStatus.audioLanguageCode,
                vodStatus.orderedUntilTimestamp,
                vodStatus.title ?: "",
                vodStatus.expired,
                vodStatus.teasableId,
                vodStatus.termToken,
                vodStatus.teasableType,
                vodStatus.positionInSeconds,
                vodStatus.drmRequired
            )

        /**
         * Copies every column except the _id key, which is not passed to VodStatus and is rebuilt
         * by toEntity from type and id.
         */
        fun toVodStatus(vodStatusEntity: VodStatusEntity) =
            VodStatus(
                vodStatusEntity.subtitlesLanguageCode,
                vodStatusEntity.ordered,
                vodStatusEntity.orderId,
                vodStatusEntity.price,
                vodStatusEntity.vodType,
                vodStatusEntity.videoToken,
                vodStatusEntity.rentalPeriodInSeconds,
                vodStatusEntity.orderedAtTimestamp,
                vodStatusEntity.vodQuality,
                vodStatusEntity.audioLanguageCode,
                vodStatusEntity.orderedUntilTimestamp,
                vodStatusEntity.title,
                vodStatusEntity.expired,
                vodStatusEntity.teasableId,
                vodStatusEntity.termToken,
                vodStatusEntity.teasableType,
                vodStatusEntity.positionInSeconds,
                vodStatusEntity.drmRequired
            )
    }
}
