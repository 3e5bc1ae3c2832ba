/*
 * Translates between local player objects (Playable) and the MediaEvent message exchanged with a
 * cast receiver, in both directions. createMediaEvent reads a Playable plus current and next
 * program info, and private helpers fill each section of the event: stream, channel, program,
 * recording and stream info. Times go out in seconds, divided down from milliseconds.
 * createPlayable works the other way: it rebuilds a core StreamInfo from an event, then picks a
 * playable factory by stream mode, looking up channels and recordings in the injected loaders and
 * filling any gaps with defaults or cast metadata. The mode written by createStreamMode is the
 * value createPlayable later switches on, so the two mappings must stay in step.
 */
package com.lanvonex.mobile.models.cast

import app.channel.data.ChannelAvailabilityChecker
import app.channel.data.ChannelData
import app.channel.FavoritesLoader
import app.channel.RecordingListLoader
import app.player.host.Playable
import com.google.android.gms.cast.MediaMetadata
import com.lanvonex.core.component.channel.ChannelLogoUrlBuilder
import com.lanvonex.core.component.timeshift.TimeshiftSettings
import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.model.PaddingInfo
import com.lanvonex.core.model.ProgramBaseInfo
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.model.QualityLevel
import com.lanvonex.core.model.RecordingInfo
import com.lanvonex.core.model.StreamType
import com.lanvonex.core.model.WatchUrl
import com.lanvonex.core.player.types.AvodPlayable
import com.lanvonex.core.player.types.LiveStreamPlayable
import com.lanvonex.core.player.types.RecallPlayable
import com.lanvonex.core.player.types.RecordingPlayable
import com.lanvonex.core.player.types.TimeshiftStream
import com.lanvonex.core.util.ThumbnailUrlBuilder
import com.lanvonex.core.util.minutesBetween
import com.lanvonex.mobile.models.settopbox.Channel
import com.lanvonex.mobile.models.settopbox.LogoBlack
import com.lanvonex.mobile.models.settopbox.MediaEvent
import com.lanvonex.mobile.models.settopbox.NextMetadata
import com.lanvonex.mobile.models.settopbox.Program
import com.lanvonex.mobile.models.settopbox.Recording
import com.lanvonex.mobile.models.settopbox.Stream
import com.lanvonex.mobile.models.settopbox.StreamContent
import com.lanvonex.mobile.models.settopbox.StreamInfo
import com.lanvonex.mobile.models.settopbox.StreamMode

/**
 * Converting data from [com.lanvonex.core.model.StreamInfo] to [MediaEvent] and the other way around.
 */
internal class CastStreamInfoConverter(
    private val channelsDataProvider: FavoritesLoader,
    private val recordingsDataProvider: RecordingListLoader,
    private val livePlayableFactory: LiveStreamPlayable.LiveStreamPlayableFactory,
    private val recordingPlayableFactory: RecordingPlayable.RecordingPlayableFactory,
    private val recallPlayableFactory: RecallPlayable.RecallPlayableFactory,
    private val timeshiftPlayableFactory: TimeshiftStream.TimeshiftFactory,
    private val avodPlayableFactory: AvodPlayable.AvodPlayableFactory,
    private val zapiImageUrlFactory: ThumbnailUrlBuilder,
    private val channelLogoUriFactory: ChannelLogoUrlBuilder,
    private val channelFieldProvider: ChannelAvailabilityChecker
) {
    /**
     * Only AVOD playables carry brand data, as (brandTitle, brandLogoToken). Every other playable
     * type yields (null, null), so the event's stream section gets empty brand fields.
     */
    private fun getBrandInfo(playable: Playable): Pair<String?, String?> {
        return if (playable is AvodPlayable) {
            Pair<String?, String?>(
                playable.avodVideo.brandTitle,
                playable.avodVideo.brandLogoToken
            )
        } else {
            Pair<String?, String?>(null, null)
        }
    }

    /**
     * Returns null when the playable or its streamInfo is missing; otherwise success and autoplay
     * are both set to true. The start/end pair is computed once and shared by the stream, program
     * and recording sections, so all three carry the same second values. A missing next program
     * leaves NextMetadata with empty title and subtitle.
     */
    fun createMediaEvent(
        playable: Playable?,
        eventId: Int,
        streamId: Long,
        curProgram: ProgramBaseInfo?,
        nextProgram: ProgramBaseInfo?
    ): MediaEvent? {
        playable ?: return null
        val streamInfo = playable.streamInfo ?: return null
        // This is null when the playable has no channelId or the loader does not know it. The
        // channel section then falls back to an empty cid and title.
        val channelData = getChannelData(playable)
        // For example, a program running from 3600000 to 7200000 ms gives (3600, 7200). With no
        // current program the pair is (0, 0).
        val startEnd = getStartEnd(curProgram)
        return MediaEvent(
            currentTime = eventId,
            nextMetadata = NextMetadata(nextProgram?.title ?: "", nextProgram?.subtitle ?: ""),
            stream = createMediaEventStream(playable, startEnd, getBrandInfo(playable), streamId),
            success = true,
            channel = createMediaEventChannel(channelData),
            program = createMediaEventProgram(curProgram, startEnd),
            recording = createMediaEventRecording(curProgram, startEnd),
            streamInfo = createMediaEventStreamInfo(playable, curProgram),
            url = streamInfo.castUrl,
            autoplay = true,
            licenseUrl = streamInfo.castLicenseUrl,
            streamType = playable.streamType
        )
    }

    @Suppress("ComplexMethod")
    fun createPlayable(
        metadata: MediaMetadata?, mediaEvent: MediaEvent?
    ): Playable? {
        if (mediaEvent?.stream != null && mediaEvent.streamInfo != null) {
            // The rebuilt StreamInfo holds exactly one WatchUrl, made from the event's url and
            // licenseUrl. Padding and forward seeking are copied from the stream section.
            val streamInfo: com.lanvonex.core.model.StreamInfo =
                com.lanvonex.core.model.StreamInfo().also {
                    it.castUrl = mediaEvent.url
                    it.isForwardSeekingAllowed = mediaEvent.stream.forwardSeeking
                    it.paddingInfo = PaddingInfo(
                        mediaEvent.stream.startPadding,
                        mediaEvent.stream.endPadding
                    )
                    it.watchUrlList = mutableListOf(
                        WatchUrl(
                            mediaEvent.url,
                            mediaEvent.licenseUrl,
                            0
                        )
                    )
                }
            // The receiver sends times in seconds, and the factories below take milliseconds. For
            // example, 3600 becomes 3600000.
            val startInMillis = mediaEvent.stream.startInSeconds * 1000
            val endInMillis = mediaEvent.stream.endInSeconds * 1000

            return when (mediaEvent.stream.mode) {
                StreamMode.LIVE -> {
                    // LIVE needs a channel that the local loader knows. If the event has no
                    // channel, or getChannelById returns null, the result is null. A null stream
                    // type becomes UNKNOWN, and a null isTimeshiftAllowed counts as true.
                    mediaEvent.channel?.let { mediaEventChannel ->
                        val channelData = channelsDataProvider.getChannelById(mediaEventChannel.id)

                        channelData?.let {
                            livePlayableFactory.create(
                                streamInfo,
                                streamType = mediaEvent.streamType ?: StreamType.UNKNOWN,
                                castStreamType = mediaEvent.streamType ?: StreamType.UNKNOWN,
                                forceSurfaceView = true,
                                channel = it.channel,
                                timeShift = mediaEvent.streamInfo.isTimeshiftAllowed
                                    ?: true,
                                lowLatency = false,
                                initialPlayback = false
                            )
                        }
                    }
                }

                StreamMode.RECORDING -> {
                    // RECORDING never returns null from this branch. It prefers the locally loaded
                    // RecordingInfo for the event's recording id. Unlike the other branches,
                    // streamType is passed through without an UNKNOWN default.
                    val recording = mediaEvent.recording

                    val recordingInfoId = recording?.id
                    var recordingInfo: RecordingInfo? =
                        recordingInfoId?.let { recordingsDataProvider.getRecording(recordingInfoId) }

                    // When there is no recording id or the loader has no match, a RecordingInfo is
                    // synthesized. Its id and program id default to 0, and it uses the event's
                    // times. Title and subtitle come from the event's program first, then from the
                    // cast MediaMetadata.
                    if (recordingInfo == null) {
                        recordingInfo = RecordingInfo(
                            recordingInfoId ?: 0L,
                            mediaEvent.channel?.id,
                            startInMillis,
                            endInMillis,
                            mediaEvent.program?.id ?: 0L,
                            mediaEvent.program?.title ?: metadata?.getString(MediaMetadata.KEY_TITLE),
                            mediaEvent.program?.subtitle
                                ?: metadata?.getString(MediaMetadata.KEY_SUBTITLE),
                            null,
                            null,
                            0L,
                            false,
                            null,
                            null,
                            -1,
                            false,
                            null
                        )
                    }

                    recordingPlayableFactory.create(
                        streamInfo,
                        streamType = mediaEvent.streamType,
                        castStreamType = mediaEvent.streamType,
                        forceSurfaceView = true,
                        recordingInfo = recordingInfo,
                        timeShift = mediaEvent.streamInfo.isTimeshiftAllowed
                            ?: true,
                        lowLatency = false
                    )
                }

                StreamMode.RECALL -> {
                    // RECALL needs both a channel and a program in the event, otherwise it returns
                    // null. The ProgramInfo is built from their ids and titles and the converted
                    // times. Its last argument is the start-to-end span as computed by
                    // minutesBetween.
                    if (mediaEvent.channel == null || mediaEvent.program == null) {
                        null
                    } else recallPlayableFactory.create(
                        streamInfo,
                        streamType = mediaEvent.streamType ?: StreamType.UNKNOWN,
                        castStreamType = mediaEvent.streamType ?: StreamType.UNKNOWN,
                        forceSurfaceView = true,
                        programInfo = ProgramInfo(
                            mediaEvent.program.id,
                            mediaEvent.program.title,
                            mediaEvent.program.subtitle,
                            startInMillis,
                            endInMillis,
                            mediaEvent.channel.id,
                            emptyList(),
                            emptyList(),
                            false,
                            null,
                            null,
                            0L,
                            0,
                            null,
                            null,
                            null,
                            0,
                            false,
                            false,
                            null,
                            0,
                            0,
                            false,
                            false,
                            startInMillis.minutesBetween(endInMillis)
                        ),
                        timeShift = mediaEvent.streamInfo.isTimeshiftAllowed
                            ?: true,
                        lowLatency = false
                    )
                }

                StreamMode.TIMESHIFT -> {
                    // TIMESHIFT resolves the channel the same way as LIVE and returns null if it
                    // is missing. It then rebuilds the settings written by getPausedAt and
                    // getAllowedOffset. For example, allowedOffsetInSeconds 1800 becomes a
                    // timeWindowSize of 1800000 ms. pausedAtInSeconds is stored unchanged as
                    // registeredAt and times 1000 as the left edge.
                    mediaEvent.channel?.let { channel ->
                        channelsDataProvider.getChannelById(channel.id)?.let {
                            timeshiftPlayableFactory.create(
                                streamInfo,
                                streamType = mediaEvent.streamType ?: StreamType.UNKNOWN,
                                castStreamType = mediaEvent.streamType ?: StreamType.UNKNOWN,
                                secure = true,
                                timeshiftSettings = TimeshiftSettings(
                                    timeWindowSize = mediaEvent.stream.allowedOffsetInSeconds * 1000L,
                                    registeredAt = mediaEvent.stream.pausedAtInSeconds,
                                    timeWindowLeftEdge = mediaEvent.stream.pausedAtInSeconds * 1000L,
                                    watchRequestSuccessful = true,
                                    allowedQuality = QualityLevel.UNKNOWN,
                                    isForwardSeekingAllowed = mediaEvent.stream.forwardSeeking
                                ),
                                channel = it.channel,
                                lowLatency = false,
                                timeshift = mediaEvent.streamInfo.isTimeshiftAllowed
                                    ?: true,
                                startTime2 = 0L
                            )
                        }
                    }
                }

                StreamMode.AVOD -> {
                    // AVOD needs no lookup and always yields a playable. The brand title and logo
                    // token sent by the receiver are stored in the AvodVideo map under the keys
                    // declared at the bottom of the file. The title and subtitle come from the
                    // cast MediaMetadata, so a null metadata leaves them null.
                    avodPlayableFactory.create(
                        streamInfo,
                        streamType = mediaEvent.streamType ?: StreamType.UNKNOWN,
                        castStreamType = mediaEvent.streamType ?: StreamType.UNKNOWN,
                        secure = true,
                        timeshift = mediaEvent.streamInfo.isTimeshiftAllowed
                            ?: true,
                        lowLatency = false,
                        zapiImageUrlFactory = zapiImageUrlFactory,
                        avodVideo = AvodVideo(
                            null,
                            HashMap<String, String?>().apply {
                                put(BRAND_TITLE_KEY, mediaEvent.stream.brandTitle)
                                put(BRAND_LOGO_TOKEN_KEY, mediaEvent.stream.brandLogoToken)
                            },
                            null,
                            null,
                            null,
                            0L,
                            -1,
                            null,
                            null,
                            0L,
                            0,
                            metadata?.getString(MediaMetadata.KEY_SUBTITLE),
                            metadata?.getString(MediaMetadata.KEY_TITLE),
                            null,
                            0,
                            false,
                            null
                        )
                    )
                }

                // UNKNOWN has no factory, so no playable can be rebuilt for it.
                StreamMode.UNKNOWN -> null
            }
        }

        return null
    }

    /**
     * Maps the playable's runtime type to the mode sent to the receiver. Any type not listed,
     * including null, becomes UNKNOWN, which createPlayable turns back into null.
     */
    private fun createStreamMode(playable: Playable?): StreamMode {
        return when (playable) {
            is LiveStreamPlayable -> StreamMode.LIVE
            is RecallPlayable -> StreamMode.RECALL
            is AvodPlayable -> StreamMode.AVOD
            is TimeshiftStream -> StreamMode.TIMESHIFT
            is RecordingPlayable -> StreamMode.RECORDING
            else -> StreamMode.UNKNOWN
        }
    }

    /**
     * For TimeshiftStream, registeredAt is returned with no unit conversion, and createPlayable
     * reads it back the same way. Every other playable, or a null settings object, gives 0.
     */
    private fun getPausedAt(playable: Playable?): Int {
        (playable as? TimeshiftStream)?.timeshiftSettings?.let {
            return it.registeredAt
        }
        return 0
    }

    /**
     * Returns timeWindowSize in milliseconds, truncated to Int; the caller divides it by 1000.
     * Playables other than TimeshiftStream give 0.
     */
    private fun getAllowedOffset(playable: Playable?): Int {
        (playable as? TimeshiftStream)?.timeshiftSettings?.let {
            return it.timeWindowSize.toInt()
        }
        return 0
    }

    /**
     * Builds the stream section: mode, forward seeking, start/end in seconds, pre and post padding
     * in whole seconds, pause position, allowed offset and brand. streamId is narrowed to Int
     * here. createMediaEvent passes its own streamId, so the default of 0 applies only to other
     * callers.
     */
    private fun createMediaEventStream(
        playable: Playable,
        startEnd: Pair<Long, Long>,
        brandInfo: Pair<String?, String?>,
        streamId: Long = 0
    ): Stream {
        val mode = createStreamMode(playable)
        val isForwardSeeking = playable.streamInfo.isForwardSeekingAllowed
        val paddingStart = playable.streamInfo.paddingInfo.pre.standardSeconds.toInt()
        val paddingEnd = playable.streamInfo.paddingInfo.post.standardSeconds.toInt()
        val pausedAt = getPausedAt(playable)
        val allowedOffsetInSeconds = getAllowedOffset(playable) / 1000

        return Stream(
            mode,
            isForwardSeeking,
            startEnd.first,
            startEnd.second,
            paddingStart,
            paddingEnd,
            pausedAt,
            allowedOffsetInSeconds,
            streamId.toInt(),
            brandInfo.first,
            brandInfo.second
        )
    }

    /**
     * Returns null when there is no program. Otherwise the title and the episode title each appear
     * twice, in the order shown, with nulls replaced by empty strings.
     */
    private fun createMediaEventStreamContent(program: ProgramBaseInfo?): StreamContent? {
        program?.let {
            return StreamContent(
                it.programId,
                it.title ?: "",
                it.episodeTitle ?: "",
                it.title ?: "",
                it.episodeTitle ?: ""
            )
        }

        return null
    }

    /**
     * The logo URL is requested at the DIMEN_84_48 size and wrapped in LogoBlack only when the
     * builder returns a URL; otherwise the logo is null. A null channel also gives an empty cid
     * and an empty title.
     */
    private fun createMediaEventChannel(channelData: ChannelData?): Channel {
        return Channel(
            channelLogoUriFactory.buildLogoUrl(channelData, ChannelData.DIMEN_84_48)?.let {
                LogoBlack(it)
            },
            channelData?.cid ?: "",
            channelData?.let { channelFieldProvider.resolveTitle(it) } ?: ""
        )
    }

    /**
     * Arguments follow Program's order: subtitle, start, end, id, title. A missing program gives
     * empty strings and id 0, while the times still come from the shared pair.
     */
    private fun createMediaEventProgram(
        curProgram: ProgramBaseInfo?,
        streamTime: Pair<Long, Long>
    ): Program {
        return Program(
            curProgram?.subtitle ?: "",
            streamTime.first,
            streamTime.second,
            curProgram?.programId ?: 0,
            curProgram?.title ?: ""
        )
    }

    private fun createMediaEventRecording(
        curProgram: ProgramBaseInfo?,
        streamTime: Pair<Long, Long>
    ): Recording {
        // The recording section carries the current program's id, not a recording id. With no
        // program it is 0.
        return Recording(streamTime.first, streamTime.second, curProgram?.programId ?: 0)
    }

    private fun createMediaEventStreamInfo(
        playable: Playable,
        curProgram: ProgramBaseInfo?
    ): StreamInfo {
        // The content list always has two entries: an empty array first, then the stream content,
        // which is null when there is no current program. An AVOD or other playable without a cid
        // gives an empty string.
        return StreamInfo(
            getChannelCid(playable) ?: "",
            playable.isActive,
            listOf(arrayOf<Any>(), createMediaEventStreamContent(curProgram))
        )
    }

    /**
     * Reads the cid from whichever object each playable type carries: its channel, recording info
     * or program info. AVOD and any other type yield null.
     */
    private fun getChannelCid(playable: Playable?): String? {
        return when (playable) {
            is LiveStreamPlayable -> {
                playable.channel.cid
            }
            is RecordingPlayable -> {
                playable.recordingInfo.cid
            }
            is RecallPlayable -> {
                playable.programInfo.cid
            }
            is TimeshiftStream -> {
                playable.channel.cid
            }
            else -> {
                null
            }
        }
    }

    private fun getStartEnd(curProgram: ProgramBaseInfo?): Pair<Long, Long> {
        if (curProgram != null) {
            return Pair(
                curProgram.startInMillis / 1000,
                curProgram.endInMillis / 1000
            )
        }

        return Pair(0, 0)
    }

    /**
     * Returns null without querying the loader when the playable has no channelId.
     */
    private fun getChannelData(playable: Playable): ChannelData? {
        return playable.channelId?.let {
            channelsDataProvider.getChannelById(it)
        }
    }
}

/**
 * Keys under which the AVOD branch of createPlayable stores the brand title and logo token in the
 * AvodVideo map.
 */
private const val BRAND_TITLE_KEY = "title"
private const val BRAND_LOGO_TOKEN_KEY = "logo_token"
