/*
 * Plays a locally downloaded recording. execute looks up the download by the recording's metadata
 * id and wraps it into a playable from the injected factory, together with padding and
 * forward-seeking settings taken from the recording. The intent is never casting and is not
 * zappable. The recording alone decides equality and the hash.
 */
package com.lanvonex.core.model.watchintent

import android.annotation.SuppressLint
import app.inject.download.DownloadDataSource
import app.util2.VersionChecker
import app.player.host.Playable
import com.lanvonex.core.lpvr.localrecording.data.OfflineLocalRecording
import com.lanvonex.core.model.StreamInfo
import com.lanvonex.core.player.types.OfflineRecordingPlayable
import com.lanvonex.core.util.Tracking
import com.lanvonex.core.util.TrackingObjects
import io.reactivex.Single

class LocalRecordingWatchIntent(
    private val offlineLocalRecording: OfflineLocalRecording,
    trackingObject: Tracking.TrackingObject?,
    private val localRecordingPlayableFactory: OfflineRecordingPlayable.OfflineRecordingPlayableFactory,
    private val downloadDataSource: DownloadDataSource,
    private val androidOSProvider: VersionChecker
) : WatchIntent(false, TrackingObjects.lpvr, trackingObject) {

    override val channelId: String
        get() = offlineLocalRecording.cid

    override fun isContentZappable(): Boolean
        = false

    /**
     * The pin is ignored; the copy carries the same recording and collaborators.
     */
    override fun copyWithPin(pin: String): WatchIntent = LocalRecordingWatchIntent(
        offlineLocalRecording,
        trackingObject,
        localRecordingPlayableFactory,
        downloadDataSource,
        androidOSProvider
    )

    /**
     * Only the recording is compared, which matches hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LocalRecordingWatchIntent

        if (offlineLocalRecording != other.offlineLocalRecording) return false

        return true
    }

    /**
     * NewApi is suppressed because the code after the check runs only on API level 24 or higher.
     * Below that level the returned Single fails at once.
     */
    @SuppressLint("NewApi")
    override fun execute(): Single<Playable> {
        if (!androidOSProvider.isSdkAtLeast(24)) {
            return Single.error(Throwable("Local recordings not available on this build"))
        }

        // A null lookup result means no download exists for this metadata id, and execution falls
        // through to the error below.
        val download = downloadDataSource[offlineLocalRecording.metadataId]
        if (download != null) {
            val streamInfo = StreamInfo().apply {
                paddingInfo = offlineLocalRecording.lpvrPaddingInfo.toPaddingInfo()
                setForwardSeekingAllowed(offlineLocalRecording.isForwardSeekingAllowed)
            }
            val offlinePlayable = localRecordingPlayableFactory.create(
                streamInfo,
                offlineLocalRecording,
                download,
                trackingObject
            )
            // The playable is built before anyone subscribes, and Single.just emits that same
            // instance to every subscriber.
            return Single.just(offlinePlayable)
        }

        return Single.error(Throwable("No download available for that metadata id"))
    }

    override fun hashCode(): Int {
        return offlineLocalRecording.hashCode()
    }
}
