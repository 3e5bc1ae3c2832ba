/*
 * Describes one recording built from stored offline metadata and makes it Parcelable, so it can
 * pass between Android components. The nested factory copies an OfflineMetadata field by field,
 * with showId becoming programId and id becoming metadataId. Parcel reads are positional, so
 * writeToParcel and ParcelCreator must keep exactly the same field order, and a new field has to
 * be added to both.
 */
package com.lanvonex.core.lpvr.localrecording.data

import android.os.Parcel
import android.os.Parcelable
import com.lanvonex.core.lpvr.offline.metadata.LpvrInfo
import com.lanvonex.core.lpvr.offline.metadata.OfflineMetadata
import com.lanvonex.core.lpvr.offline.model.LpvrPaddingInfo
import com.lanvonex.core.model.StreamType

data class OfflineLocalRecording(
    override val remoteRecordingId: Long,
    override val programId: Long,
    val cid: String,
    val scheduledStartMs: Long,
    val scheduledEndMs: Long,
    val metadataId: Long,
    val lpvrInfo: LpvrInfo,
    val streamType: StreamType,
    val lpvrPaddingInfo: LpvrPaddingInfo,
    val isForwardSeekingAllowed: Boolean,
    val licenseId: ByteArray?
) : LocalRecordingInfo, Parcelable {

    class OfflineLocalRecordingFactory {

        fun create(metadata: OfflineMetadata): OfflineLocalRecording {
            return OfflineLocalRecording(
                remoteRecordingId = metadata.remoteRecordingId,
                programId = metadata.showId,
                cid = metadata.cid,
                scheduledStartMs = metadata.scheduledStartMs,
                scheduledEndMs = metadata.scheduledEndMs,
                metadataId = metadata.id,
                lpvrInfo = metadata.lpvrInfo,
                streamType = metadata.streamType,
                lpvrPaddingInfo = metadata.lpvrPaddingInfo,
                isForwardSeekingAllowed = metadata.isForwardSeekingAllowed,
                licenseId = metadata.licenseId
            )
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeLong(remoteRecordingId)
            writeLong(programId)
            writeString(cid)
            writeLong(scheduledStartMs)
            writeLong(scheduledEndMs)
            writeLong(metadataId)
            // Nested objects write their own fields inline and are read back through their CREATOR
            // at the same position.
            lpvrInfo.writeToParcel(dest, 0)
            // The enum travels by its name, and valueOf throws if a written name no longer matches
            // a constant.
            writeString(streamType.name)
            lpvrPaddingInfo.writeToParcel(dest, 0)
            // Written as 1 or 0; the reader treats any non-zero value as true.
            writeInt(if (isForwardSeekingAllowed) 1 else 0)
            // writeByteArray accepts null, and createByteArray then reads it back as null.
            writeByteArray(licenseId)
        }
    }

    class ParcelCreator : Parcelable.Creator<OfflineLocalRecording> {
        override fun createFromParcel(parcel: Parcel): OfflineLocalRecording =
            OfflineLocalRecording(
                remoteRecordingId = parcel.readLong(),
                programId = parcel.readLong(),
                cid = parcel.readString()!!,
                scheduledStartMs = parcel.readLong(),
                scheduledEndMs = parcel.readLong(),
                metadataId = parcel.readLong(),
                lpvrInfo = LpvrInfo.CREATOR.createFromParcel(parcel),
                streamType = StreamType.valueOf(parcel.readString()!!),
                lpvrPaddingInfo = LpvrPaddingInfo.CREATOR.createFromParcel(parcel),
                isForwardSeekingAllowed = parcel.readInt() != 0,
                licenseId = parcel.createByteArray()
            )

        override fun newArray(size: Int): Array<OfflineLocalRecording?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Parcelable machinery looks up by
         * that name.
         */
        @JvmField
        val CREATOR = ParcelCreator()
    }
}
