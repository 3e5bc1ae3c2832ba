/*
 * Turns a playback request into a ready-to-use WatchIntent for live, recording, recall, timeshift,
 * AVOD, TVOD, VOD and offline-recording content. Channel-based kinds (live, recording, recall,
 * timeshift) first fetch channel data by cid and build the intent inside `map`. From that channel
 * they derive the DRM need, stream type, DRM/HDCP limits and access parameters. The other kinds
 * build from their params alone and return at once through `Single.just`. `createWatchIntent` runs
 * the validator first and wraps the outcome as WatchIntentCreated or ValidationError.
 * `createFromPlayable` skips validation and rebuilds intents from an existing Playable for six
 * kinds.
 */
package com.lanvonex.core.model.watchintent

import android.os.Build
import com.lanvonex.core.model.RecallableShow
import com.lanvonex.core.model.StreamType
import com.lanvonex.core.player.types.AvodPlayable
import com.lanvonex.core.player.types.LiveStreamPlayable
import com.lanvonex.core.player.types.OfflineRecordingPlayable
import com.lanvonex.core.player.types.RecallPlayable
import com.lanvonex.core.player.types.RecordingPlayable
import com.lanvonex.core.player.types.TimeshiftStream
import com.lanvonex.core.player.types.TvodRentalStream
import com.lanvonex.core.player.types.TvodTrailerStream
import com.lanvonex.core.player.types.VodEpisodeStream
import com.lanvonex.core.player.types.VodMovieStream
import com.lanvonex.core.player.types.VodTrailerStream
import com.lanvonex.core.service.retrofit.ZapiApi
import com.lanvonex.core.util.RecallPolicy
import com.lanvonex.core.util.ThumbnailUrlBuilder
import app.inject.download.DownloadDataSource
import app.channel.data.ChannelAvailabilityChecker
import app.channel.data.ChannelDataRepository
import app.player.host.Playable
import app.player.access.AccessPolicy
import app.util2.NetworkMonitor
import app.language.LanguageResolver
import app.util2.VersionChecker
import app.di.presenter.WatchRequestDrmCapabilitiesFactory
import io.reactivex.Single

/**
 * Holds only injected collaborators and no mutable state, so one instance can serve many requests.
 * Each intent gets the shared `zapiInterface` plus the playable factory for its own kind.
 */
@Suppress("LongParameterList")
class WatchIntentFactory(
    private val channelsDataSource: ChannelDataRepository,
    private val connectivityProvider: NetworkMonitor,
    private val streamTypeResolver: StreamTypeResolver,
    private val watchIntentParamsValidator: WatchIntentParamsValidator,
    private val zapiInterface: ZapiApi,
    private val programInfoHelper: RecallPolicy,
    private val languageProvider: LanguageResolver,
    private val livePlayableFactory: LiveStreamPlayable.LiveStreamPlayableFactory,
    private val recordingPlayableFactory: RecordingPlayable.RecordingPlayableFactory,
    private val recallPlayableFactory: RecallPlayable.RecallPlayableFactory,
    private val timeshiftPlayableFactory: TimeshiftStream.TimeshiftFactory,
    private val avodPlayableFactory: AvodPlayable.AvodPlayableFactory,
    private val tvodRentalPlayableFactory: TvodRentalStream.TvodRentalFactory,
    private val tvodTrailerPlayableFactory: TvodTrailerStream.TvodTrailerFactory,
    private val vodTrailerPlayableFactory: VodTrailerStream.Factory,
    private val vodMoviePlayableFactory: VodMovieStream.Factory,
    private val vodEpisodePlayableFactory: VodEpisodeStream.Factory,
    private val localRecordingPlayableFactory: OfflineRecordingPlayable.OfflineRecordingPlayableFactory,
    private val watchRequestDrmCapabilitiesProvider: WatchRequestDrmCapabilitiesFactory,
    private val streamParamsFactory: AccessPolicy,
    private val zapiImageUrlFactory: ThumbnailUrlBuilder,
    private val channelFieldProvider: ChannelAvailabilityChecker,
    private val downloadDataSource: DownloadDataSource,
    private val androidOSProvider: VersionChecker
) {
    // Needs no channel lookup, because the DRM flag comes from the AVOD video itself. Youth
    // protection PIN is always null, and access parameters are always the unavailable variant,
    // since there is no channel to resolve them from.
    private fun createAvodWatchIntent(params: AvodWatchIntentParams, isCastDeviceSelected: Boolean): Single<WatchIntent> {
        val isDrmRequired = params.avodVideo.isDrmRequired

        // The local type depends on the video's DRM flag and on `enforceClearStream`. The cast
        // type is read from the resolver without either input, so the two can differ for the same
        // content.
        val localStreamType = streamTypeResolver.getStreamType(isDrmRequired, params.enforceClearStream)
        val castStreamType = streamTypeResolver.castStreamType
        // A fresh capabilities snapshot is taken on every call. It holds separate local and cast
        // parts, and both DRM level and HDCP level of each part are passed on, so the intent can
        // use whichever matches `isCasting`.
        val drmCapabilities = watchRequestDrmCapabilitiesProvider.create()

        @Suppress("MaxLineLength")
        return Single.just(
            AvodWatchIntent(
                zapiInterface = zapiInterface,
                avodVideo = params.avodVideo,
                streamType = localStreamType,
                castStreamType = castStreamType,
                youthProtectionPin = null,
                playWhenReady = params.playWhenReady,
                startPositionAfterPadding = params.startPositionAfterPadding,
                isCasting = isCastDeviceSelected,
                trackingObject = params.trackingObject,
                avodPlayableFactory = avodPlayableFactory,
                maxDrmLevel = drmCapabilities.local.drmLevel,
                maxHdcpType = drmCapabilities.local.maxHdcpLevel,
                castMaxDrmLevel = drmCapabilities.cast.drmLevel,
                castMaxHdcpType = drmCapabilities.cast.maxHdcpLevel,
                zapiImageUrlFactory = zapiImageUrlFactory,
                useHttps = isHttpsCapable(),
                streamParams = streamParamsFactory.getUnavailableAccess()
            )
        )
    }

    // Asynchronous: nothing is built until `getChannelByCid` emits. `get()` unwraps the lookup
    // result inside `map`, so anything it throws reaches subscribers as an error of the returned
    // Single, not as a crash here.
    private fun createLiveWatchIntent(
        watchIntentParams: LiveWatchIntentParams,
        isCastDeviceSelected: Boolean
    ): Single<WatchIntent> {

        return channelsDataSource.getChannelByCid(watchIntentParams.cid).map { it.get() }.map { channelData ->
            val usePortrait = if (connectivityProvider.isUnmetered()) FLAG_TRUE else FLAG_FALSE
            // The DRM need comes from the channel data, so the same cid with different channel
            // metadata can lead to a different stream type.
            val isDrmRequired = channelFieldProvider.isDrmRequired(channelData)
            val localStreamType =
                streamTypeResolver.getStreamType(isDrmRequired,
                    watchIntentParams.enforceClearStream)
            val castStreamType = streamTypeResolver.castStreamType
            val drmCapabilities = watchRequestDrmCapabilitiesProvider.create()

            // Arguments are positional, so their order must match the LiveWatchIntent constructor
            // exactly. The two DRM-level/HDCP pairs (local, then cast) are easy to swap unnoticed
            // if the constructor changes.
            @Suppress("MaxLineLength")
            LiveWatchIntent(
                zapiInterface,
                channelData,
                localStreamType,
                usePortrait,
                castStreamType,
                null,
                isCastDeviceSelected,
                watchIntentParams.trackingObject,
                livePlayableFactory,
                drmCapabilities.local.drmLevel,
                drmCapabilities.local.maxHdcpLevel,
                drmCapabilities.cast.drmLevel,
                drmCapabilities.cast.maxHdcpLevel,
                streamParamsFactory.resolveAccess(channelData),
                isHttpsCapable()
            )
        }
    }

    // Needs no stream type, DRM capabilities, HTTPS flag or casting state: the intent gets the
    // offline recording, the download data source and the OS version checker. This is also why
    // `isCastDeviceSelected` is not a parameter here.
    private fun createLocalRecordingWatchIntent(params: LocalRecordingWatchIntentParams): Single<WatchIntent> {
        return Single.just(
            LocalRecordingWatchIntent(
                params.offlineLocalRecording,
                params.trackingObject,
                localRecordingPlayableFactory,
                downloadDataSource,
                androidOSProvider
            )
        )
    }

    // Same channel-lookup pipeline as live, but the cid comes from the program info. A null cid is
    // not rejected here; it is passed on as an empty string, and the outcome is left to the
    // repository lookup.
    private fun createRecallWatchIntent(watchIntentParams: RecallWatchIntentParams, isCastDeviceSelected: Boolean): Single<WatchIntent> {
        return channelsDataSource.getChannelByCid(watchIntentParams.programInfo.cid ?: "").map { it.get() }.map { channelData ->
            val usePortrait = if (connectivityProvider.isUnmetered()) FLAG_TRUE else FLAG_FALSE
            val isDrmRequired = channelFieldProvider.isDrmRequired(channelData)
            val localStreamType =
                streamTypeResolver.getStreamType(isDrmRequired, watchIntentParams.enforceClearStream)
            val castStreamType = streamTypeResolver.castStreamType
            val drmCapabilities = watchRequestDrmCapabilitiesProvider.create()

            // `programInfo` is cast to RecallableShow to ask the recall policy whether it is a
            // selective recall show. If it is not that type, the cast throws inside `map` and the
            // Single fails.
            @Suppress("MaxLineLength")
            RecallWatchIntent(
                zapiInterface,
                programInfoHelper.isSelectiveRecallShow(watchIntentParams.programInfo as RecallableShow),
                watchIntentParams.programInfo,
                channelData,
                localStreamType,
                usePortrait,
                castStreamType,
                youthProtectionPin = null,
                watchIntentParams.playWhenReady,
                watchIntentParams.startPositionAfterPadding,
                isCastDeviceSelected,
                watchIntentParams.trackingObject,
                recallPlayableFactory,
                drmCapabilities.local.drmLevel,
                drmCapabilities.local.maxHdcpLevel,
                drmCapabilities.cast.drmLevel,
                drmCapabilities.cast.maxHdcpLevel,
                streamParams = streamParamsFactory.resolveAccess(channelData),
                useHttps = isHttpsCapable()
            )
        }
    }

    // Mirrors the recall pipeline, with the cid taken from the recording info and the same
    // empty-string fallback for a null cid.
    private fun createRecordingWatchIntent(
        watchIntentParams: RecordingWatchIntentParams,
        isCastDeviceSelected: Boolean
    ): Single<WatchIntent> {
        return channelsDataSource.getChannelByCid(watchIntentParams.recordingInfo.cid ?: "").map { it.get() }.map { channelData ->
            val usePortrait = if (connectivityProvider.isUnmetered()) FLAG_TRUE else FLAG_FALSE
            val isDrmRequired = channelFieldProvider.isDrmRequired(channelData)
            val localStreamType =
                streamTypeResolver.getStreamType(isDrmRequired,
                    watchIntentParams.enforceClearStream)
            val castStreamType = streamTypeResolver.castStreamType
            val drmCapabilities = watchRequestDrmCapabilitiesProvider.create()

            // Positional order differs from RecallWatchIntent: cast stream type comes before the
            // portrait flag, and start position before playWhenReady. Keep this order tied to
            // RecordingWatchIntent's constructor, not to the other intents.
            @Suppress("MaxLineLength")
            RecordingWatchIntent(
                zapiInterface,
                channelData,
                watchIntentParams.recordingInfo,
                localStreamType,
                castStreamType,
                usePortrait,
                youthProtectionPin = null,
                watchIntentParams.startPositionAfterPadding,
                watchIntentParams.playWhenReady,
                isCastDeviceSelected,
                watchIntentParams.trackingObject,
                recordingPlayableFactory,
                drmCapabilities.local.drmLevel,
                drmCapabilities.local.maxHdcpLevel,
                drmCapabilities.cast.drmLevel,
                drmCapabilities.cast.maxHdcpLevel,
                streamParamsFactory.resolveAccess(channelData),
                isHttpsCapable()
            )
        }
    }

    // Besides the shared channel-derived values, passes the moment timeshift was registered (in
    // seconds) and the start position (in milliseconds), as the parameter names state. Mixing the
    // two units up would shift playback.
    private fun createTimeshiftWatchIntent(
        watchIntentParams: TimeshiftWatchIntentParams,
        isCastDeviceSelected: Boolean
    ): Single<WatchIntent> {

        return channelsDataSource.getChannelByCid(watchIntentParams.cid).map { it.get() }.map { channelData ->
            val usePortrait = if (connectivityProvider.isUnmetered()) FLAG_TRUE else FLAG_FALSE
            val isDrmRequired = channelFieldProvider.isDrmRequired(channelData)
            val localStreamType =
                streamTypeResolver.getStreamType(isDrmRequired, watchIntentParams.enforceClearStream)
            val castStreamType = streamTypeResolver.castStreamType
            val drmCapabilities = watchRequestDrmCapabilitiesProvider.create()

            // Here channel data comes first and `zapiInterface` fifth, unlike the live and recall
            // intents, so this positional list must follow TimeshiftWatchIntent's own constructor.
            @Suppress("MaxLineLength")
            TimeshiftWatchIntent(
                channelData,
                localStreamType,
                null,
                usePortrait,
                zapiInterface,
                castStreamType,
                watchIntentParams.timeshiftRegisteredAtTimeInSecs,
                watchIntentParams.startPositionInMs,
                watchIntentParams.playWhenReady,
                isCastDeviceSelected,
                watchIntentParams.trackingObject,
                timeshiftPlayableFactory,
                drmCapabilities.local.drmLevel,
                drmCapabilities.local.maxHdcpLevel,
                drmCapabilities.cast.drmLevel,
                drmCapabilities.cast.maxHdcpLevel,
                streamParams = streamParamsFactory.resolveAccess(channelData),
                useHttps = isHttpsCapable()
            )
        }
    }

    // The stream type is fixed to DASH without asking the resolver, so `enforceClearStream` and
    // the DRM capabilities play no part. No separate cast stream type is passed.
    private fun createTrailerTvodWatchIntent(
        params: TrailerTvodWatchIntentParams,
        isCastDeviceSelected: Boolean
    ): Single<WatchIntent> {
        @Suppress("MaxLineLength")
        return Single.just(
            TrailerTvodWatchIntent(
                tvodFilm = params.tvodFilm,
                zapiInterface = zapiInterface,
                tvodProvider = params.tvodProvider,
                streamType = StreamType.DASH,
                casting = isCastDeviceSelected,
                trackingObject = params.trackingObject,
                startPosition = params.startPositionAfterPadding,
                tvodTrailerPlayableFactory = tvodTrailerPlayableFactory,
                useHttps = isHttpsCapable(),
                streamParams = streamParamsFactory.getUnavailableAccess()
            )
        )
    }

    // Always uses DASH_WIDEVINE, whatever the resolver would pick. It is the only kind here that
    // gets the language resolver.
    private fun createTvodWatchIntent(
        params: FilmTvodWatchIntentParams,
        isCastDeviceSelected: Boolean
    ): Single<WatchIntent> {
        @Suppress("MaxLineLength")
        return Single.just(
            FilmTvodWatchIntent(
                tvodFilmRental = params.tvodFilmRental,
                zapiInterface = zapiInterface,
                tvodProvider = params.tvodProvider,
                streamType = StreamType.DASH_WIDEVINE,
                isCasting = isCastDeviceSelected,
                trackingObject = params.trackingObject,
                startPosition = params.startPositionAfterPadding,
                languageProvider = languageProvider,
                tvodRentalPlayableFactory = tvodRentalPlayableFactory,
                useHttps = isHttpsCapable(),
                streamParams = streamParamsFactory.getUnavailableAccess()
            )
        )
    }

    // `drmRequired == true` treats a missing status or a missing flag as not required. For
    // example, `vodStatus = null` gives `isDrmRequired = false`, and the resolver is asked for the
    // non-DRM type, or the clear one if enforced.
    private fun createVodMovieWatchIntent(
        params: VodMovieWatchIntentParams,
        isCastDeviceSelected: Boolean
    ): Single<WatchIntent> {
        val isDrmRequired = params.vodStatus?.drmRequired == true

        val localStreamType =
            streamTypeResolver.getStreamType(isDrmRequired, params.enforceClearStream)
        val castStreamType = streamTypeResolver.castStreamType

        // No DRM capability snapshot is taken for VOD movies; only the resolved stream types and
        // the SVOD term go into the intent.
        @Suppress("MaxLineLength")
        return Single.just(
            VodMovieWatchIntent(
                vodMovie = params.vodMovie,
                vodStatus = params.vodStatus,
                svodTerm = params.svodTerm,
                zapiInterface = zapiInterface,
                streamType = localStreamType,
                castStreamType = castStreamType,
                isCasting = isCastDeviceSelected,
                trackingObject = params.trackingObject,
                startPosition = params.startPositionAfterPadding,
                vodMoviePlayableFactory = vodMoviePlayableFactory,
                useHttps = isHttpsCapable(),
                streamParams = streamParamsFactory.getUnavailableAccess()
            )
        )
    }

    // Same null handling as the movie case: a null status or flag counts as no DRM. The
    // episode-specific factory is passed into the intent's `vodMoviePlayableFactory` parameter.
    private fun createVodSeasonEpisodeWatchIntent(
        params: VodEpisodeWatchIntentParams,
        isCastDeviceSelected: Boolean
    ): Single<WatchIntent> {
        val isDrmRequired = params.vodStatus?.drmRequired == true
        val localStreamType =
            streamTypeResolver.getStreamType(isDrmRequired, params.enforceClearStream)
        val castStreamType = streamTypeResolver.castStreamType

        @Suppress("MaxLineLength")
        return Single.just(
            VodEpisodeWatchIntent(
                vodEpisodePlayableData = params.vodEpisodePlayableData,
                vodStatus = params.vodStatus,
                zapiInterface = zapiInterface,
                streamType = localStreamType,
                castStreamType = castStreamType,
                isAutoPlay = isCastDeviceSelected,
                trackingObject = params.trackingObject,
                startPosition = params.startPositionAfterPadding,
                vodMoviePlayableFactory = vodEpisodePlayableFactory,
                useHttps = isHttpsCapable(),
                streamParams = streamParamsFactory.getUnavailableAccess()
            )
        )
    }

    // Locally the trailer is always plain DASH, while the cast side still takes the resolver's
    // cast type.
    private fun createVodTrailerWatchIntent(
        params: VodTrailerWatchIntentParams,
        isCastDeviceSelected: Boolean
    ): Single<WatchIntent> {
        val localStreamType = StreamType.DASH
        val castStreamType = streamTypeResolver.castStreamType
        @Suppress("MaxLineLength")
        return Single.just(
            VodTrailerWatchIntent(
                vodTrailerInfo = params.vodTrailerInfo,
                zapiInterface = zapiInterface,
                streamType = localStreamType,
                castStreamType = castStreamType,
                isCasting = isCastDeviceSelected,
                trackingObject = params.trackingObject,
                startPosition = params.startPositionAfterPadding,
                vodTrailerPlayableFactory = vodTrailerPlayableFactory,
                useHttps = isHttpsCapable(),
                streamParams = streamParamsFactory.getUnavailableAccess()
            )
        )
    }

    // Returns a string flag rather than a Boolean: FLAG_TRUE on API level 21 (Lollipop) and above,
    // FLAG_FALSE below. Every intent except the offline recording receives it as `useHttps`.
    private fun isHttpsCapable(): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            FLAG_TRUE
        } else {
            FLAG_FALSE
        }
    }

    // Rebuilds an intent from a Playable without validation. Only six playable kinds are handled.
    // Any other playable, including the TVOD and VOD ones, throws synchronously from this method
    // instead of returning a failed Single. A mismatched `watchIntentParams` type also throws a
    // ClassCastException right away.
    fun createFromPlayable(playable: Playable, isCastDeviceSelected: Boolean): Single<WatchIntent> {
        @Suppress("MaxLineLength")
        return when (playable) {
            is LiveStreamPlayable ->
                createLiveWatchIntent(playable.watchIntentParams as LiveWatchIntentParams, isCastDeviceSelected)
            is RecordingPlayable ->
                createRecordingWatchIntent(playable.watchIntentParams as RecordingWatchIntentParams, isCastDeviceSelected)
            is AvodPlayable ->
                createAvodWatchIntent(playable.watchIntentParams as AvodWatchIntentParams, isCastDeviceSelected)
            is RecallPlayable ->
                createRecallWatchIntent(playable.watchIntentParams as RecallWatchIntentParams, isCastDeviceSelected)
            is TimeshiftStream ->
                createTimeshiftWatchIntent(playable.watchIntentParams as TimeshiftWatchIntentParams, isCastDeviceSelected)
            is OfflineRecordingPlayable ->
                createLocalRecordingWatchIntent(playable.watchIntentParams as LocalRecordingWatchIntentParams)
            else -> throw Exception("WatchIntent for $playable not implemented yet")
        }
    }

    // The entry point: validation runs first and gates everything after it. Any result other than
    // Successful is returned as a ValidationError value, not as a stream error. A failure while
    // building, such as a failed channel lookup, still arrives as an error of the returned Single.
    @Suppress("ComplexMethod")
    fun createWatchIntent(
        watchIntentParams: WatchIntentParams,
        isCastDeviceSelected: Boolean
    ): Single<WatchIntentResult> {
        return watchIntentParamsValidator.validate(watchIntentParams).flatMap { validationResult ->
            @Suppress("MaxLineLength")
            if (validationResult == Successful) {
                // `when` is used as an expression with no `else`, so every WatchIntentParams
                // subtype must have a branch. Adding a subtype makes this fail to compile until it
                // is handled here. Each branch's Single is then wrapped in WatchIntentCreated.
                when (watchIntentParams) {
                    is LiveWatchIntentParams -> createLiveWatchIntent(watchIntentParams, isCastDeviceSelected)
                    is RecordingWatchIntentParams -> createRecordingWatchIntent(watchIntentParams, isCastDeviceSelected)
                    is AvodWatchIntentParams -> createAvodWatchIntent(watchIntentParams, isCastDeviceSelected)
                    is RecallWatchIntentParams -> createRecallWatchIntent(watchIntentParams, isCastDeviceSelected)
                    is FilmTvodWatchIntentParams -> createTvodWatchIntent(watchIntentParams, isCastDeviceSelected)
                    is TrailerTvodWatchIntentParams -> createTrailerTvodWatchIntent(watchIntentParams, isCastDeviceSelected)
                    is TimeshiftWatchIntentParams -> createTimeshiftWatchIntent(watchIntentParams, isCastDeviceSelected)
                    is VodTrailerWatchIntentParams -> createVodTrailerWatchIntent(watchIntentParams, isCastDeviceSelected)
                    is VodMovieWatchIntentParams -> createVodMovieWatchIntent(watchIntentParams, isCastDeviceSelected)
                    is VodEpisodeWatchIntentParams -> createVodSeasonEpisodeWatchIntent(watchIntentParams, isCastDeviceSelected)
                    is LocalRecordingWatchIntentParams -> createLocalRecordingWatchIntent(watchIntentParams)
                }.map { WatchIntentCreated(it) }
            } else Single.just(ValidationError(validationResult))
        }
    }

    // String constants are used because intents take these flags as text, for example the portrait
    // flag and `useHttps`.
    companion object {
        internal const val FLAG_TRUE = "True"
        internal const val FLAG_FALSE = "False"
    }
}
