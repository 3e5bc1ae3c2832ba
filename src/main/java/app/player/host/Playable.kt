/*
 * Describes one stream to play: its stream info, its playback and cast stream types, and flags
 * such as timeshift, DVR, secure and low latency. Subclasses supply the stream-specific parts,
 * such as the fragment, the watch intent params, a playable built with new options, EPG info,
 * tracking and progress reporting. This base derives the MIME type from the stream type and picks
 * a watch url by bitrate.
 */
package app.player.host

import androidx.fragment.app.Fragment
import com.lanvonex.core.epg.EpgCache
import com.lanvonex.core.model.Bitrate
import com.lanvonex.core.model.ProgramBaseInfo
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.model.StreamInfo
import com.lanvonex.core.model.StreamType
import com.lanvonex.core.model.WatchUrl
import com.lanvonex.core.model.watchintent.WatchIntentParams
import com.lanvonex.core.service.retrofit.ZapiClient
import com.lanvonex.core.util.Tracking.TrackingObject
import io.reactivex.Single
import org.joda.time.Duration

abstract class Playable(
    val streamInfo: StreamInfo,
    val streamType: StreamType,
    val castStreamType: StreamType,

    protected val zapiClient: ZapiClient,
    val isTimeshift: Boolean = true,
    val startOffset: Long? = null,
    val isDvr: Boolean = false,
    val trackingObject: TrackingObject? = null,
    val clockTime: Duration? = null,
    val position: Long = -1L,
    val sessionKey: String? = null,
    var isActive: Boolean,
    val isSecure: Boolean,
    val isLowLatency: Boolean = false
) {

    val prePadding get() = streamInfo.paddingInfo.pre.millis

    val mimeType: String
        get() = when (streamType) {
            StreamType.SMOOTH, StreamType.SMOOTH_PLAYREADY -> "application/vnd.ms-sstr+xml"
            StreamType.HLS -> "application/vnd.apple.mpegurl"
            StreamType.DASH, StreamType.DASH_PLAYREADY, StreamType.DASH_WIDEVINE -> "application/dash+xml"
            else -> "video/mp4"
        }

    val watchIntentParams: WatchIntentParams
        get() = createWatchIntentParams(null)

    abstract fun createFragment(position: Int, programInfo: ProgramInfo): Fragment?

    abstract fun createWatchIntentParams(recordingId: Long?): WatchIntentParams

    abstract fun withOptions(timeshift: Boolean, dvr: Boolean, position: Long): Playable

    abstract fun loadProgramBaseInfo(epgRepository: EpgCache): Single<ProgramBaseInfo>

    abstract fun setTrackingKey(trackingKey: String?)

    abstract fun updateZapiProgress(active: Boolean = false, position: Long = -1)

    abstract fun isSameAs(playable: Playable): Boolean

    open val channelId: String? = null

    abstract fun onPlaybackStarted(): String

    open val isLive: Boolean = false

    open val isVod: Boolean = false

    /**
     * Whether seeking within the stream is offered; kinds that allow it override this.
     */
    open val seekable: Boolean = false

    open fun getCategory3Id(): String? = null

    /**
     * Selects the watch url from a list of watch urls, based on a bitrate param.
     */
    fun selectWatchUrl(bitrate: Bitrate): WatchUrl {
        // The list held by streamInfo is sorted in place in WatchUrl's natural order, so other
        // readers of streamInfo see the new order too; a null list becomes an empty one.
        val watchUrls = streamInfo.watchUrlList ?: mutableListOf()
        if (bitrate == Bitrate.LOW) {
            watchUrls.sort()
        } else {
            watchUrls.sortDescending()
        }
        // With urls ordered a < b < c, LOW returns a and any other bitrate returns c; an empty
        // list makes first() throw NoSuchElementException.
        return watchUrls.first()
    }
}
