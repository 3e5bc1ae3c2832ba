/*
 * Plays a Playable stream through a SimpleExoPlayer with optional IMA ads, keeps per-type audio,
 * video and text track lists, and relays player and ad events to two listener sets. loadStream is
 * the entry path: it stops and releases any earlier player, computes a padded seek position,
 * builds the DRM session manager and media source, may wrap that source with an ads loader, then
 * creates and prepares the player. onTracksChanged rebuilds the track lists and then reapplies
 * pending audio and subtitle choices. Ad events toggle stopRequested, which marks ad playback and
 * changes how stop, state callbacks and the ad queries behave. releasePlayer is the shared
 * teardown: it saves the resume position and audio choice before dropping the player, selector,
 * source, listeners and ads loader.
 */
package app.player.host

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaCodec
import android.net.NetworkInfo
import android.os.Handler
import android.util.SparseIntArray
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import app.ads.AdReporter
import app.base.DefaultAppConfig
import app.base.StreamSettingsCache
import app.metrics.ping.PingTimeCalculator
import app.player.host.PlayerLogTag.TAG
import app.player.api.PlaybackSession
import app.player.api.PlayerControl
import app.player.api.PlayerListener
import app.player.api.PlayerView
import app.player.api.StreamingListener
import app.prefs.SessionStore
import app.prefs.SettingsStore
import app.util2.NetworkMonitor
import app.util2.StringResolver
import app.util2.ToastFactory
import app.util2.UriBuilderFactory
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.RendererCapabilities
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader
import com.google.android.exoplayer2.source.BehindLiveWindowException
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.util.MimeTypes
import com.google.common.base.Optional
import com.mnet.player.R
import com.lanvonex.core.model.Bitrate
import com.lanvonex.core.model.MediaTrack
import com.lanvonex.core.model.StreamType
import com.lanvonex.core.player.types.LiveStreamPlayable
import com.lanvonex.core.util.AnalyticsTracker
import com.lanvonex.core.util.ContentTrackingObjects
import com.lanvonex.core.util.Logger
import com.lanvonex.core.util.TrackingObjects
import com.lanvonex.core.util.getColorCompat
import com.lanvonex.core.util.getVectorDrawable
import com.lanvonex.core.util.subscribeWithErrorLog
import io.reactivex.functions.Consumer
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.CopyOnWriteArraySet

/**
 * setView(PlayerView) must be called before loading, because initializePlayer takes its surfaces,
 * ad views and text output from that renderer; without it, initializePlayer logs an error and
 * creates no player.
 */
class ExoVideoPlayer(
        private val context: Context,
        private val sessionPrefs: SessionStore,
        private val stringProvider: StringResolver,
        private val streamSettingsCache: StreamSettingsCache,
        private val trackingHelper: AnalyticsTracker,
        private val settingsPrefs: SettingsStore,
        private val connectivityProvider: NetworkMonitor,
        private val exoPlayerFactory: PlayerFactory,
        private val mediaSourceFactory: MediaSourceFactory,
        private val imaAdsLoaderFactory: AdsLoaderFactory,
        private val pingTimeCalculator: PingTimeCalculator,
        private val uriProvider: UriBuilderFactory,
        private val variant: DefaultAppConfig,
        private val adsCompletionUseCase: AdReporter,
        toastProvider: ToastFactory,
        private val imaAdPresenter: AdTimerController,
        private val drmSessionManagerFactory: DrmSessionFactory
) : Player.EventListener, ApiConfig, PlayerControl, AdView {

    /**
     * Created per load by attachAdsLoader only when ads are attached; released and cleared in
     * releasePlayer.
     */
    private var imaAdsLoader: ImaAdsLoader? = null
    /**
     * Non-null from initializePlayer until releasePlayer; most queries return a default such as
     * -1, 0, false or C.TIME_UNSET while it is null.
     */
    private var exoPlayer: SimpleExoPlayer? = null
    /**
     * Supplies the video surface, ad container, skip TextView and text output; its
     * streamingListener is kept registered in adListeners by setView.
     */
    private var adVideoRenderer: app.player.api.PlayerView? = null
    /**
     * Preferred audio language passed into loadStream; clearAudioTrack applies it once after
     * tracks arrive and then sets it back to null.
     */
    private var audioLanguage: String? = null
    private var mediaSourceListener: MediaSourceEventListener? = null
    private var analyticsListener: AnalyticsListener? = null
    private var mediaSource: MediaSource? = null
    private var tracksInitialized: Boolean = false
    private var trackSelector: DefaultTrackSelector? = null
    /**
     * Set by loadStream after stop(); stop() always resets it to null.
     */
    private var currentStream: Playable? = null
    /**
     * Counts STARTED ad events for cue point IDs; releasePlayer does not reset it, so numbering
     * continues across loads.
     */
    private var adCount: Int = 0
    /**
     * Audio language captured at the last release and returned by getTrackLanguage while not
     * playing.
     */
    private var savedAudioLanguage: String? = null
    /**
     * Subtitle language requested through setTrackingKey; clearSubtitleTrack applies it when
     * tracks change.
     */
    private var subtitleLanguage: String? = null
    /**
     * Ad-mode flag: set on ad STARTED, cleared on CONTENT_RESUME_REQUESTED and in releasePlayer.
     */
    private var stopRequested: Boolean = false
    private var adsManager: AdsManager? = null
    private var viewListener: Ticker? = null
    /**
     * The no-argument Handler binds to the looper of the constructing thread, so media source and
     * DRM events are delivered on that thread.
     */
    private val handler = Handler()
    /**
     * Copy-on-write iteration works over a snapshot, so a listener may add or remove listeners
     * during a callback.
     */
    private val stateListeners = CopyOnWriteArraySet<PlayerListener>()
    /**
     * Maps a C.TRACK_TYPE_* value to the renderer index whose groups produced tracks of that type;
     * setTrackOverride treats a missing entry as -1.
     */
    private val trackGroupIndexes = SparseIntArray()
    private val adListeners = HashSet<StreamingListener>()
    /**
     * The keys are fixed in init, and the lists are cleared and refilled but never replaced, so a
     * list returned by getTracks changes on the next onTracksChanged.
     */
    @SuppressLint("UseSparseArrays")
    private val mediaTracks = HashMap<Int, MutableList<MediaTrack>>()
    private var preferredBitrate: Bitrate = Bitrate.HIGH
    /**
     * Padded start position applied after prepare; it is -1 after release until the next
     * loadStream.
     */
    private var seekPosition: Long = -1
    /**
     * Unpadded last known position; it keeps its earlier value whenever the current position is
     * unknown.
     */
    private var resumePosition: Long = -1
    /**
     * Selected audio index saved at the last release, or -1 if none was enabled.
     */
    private var defaultAudioTrack: Int = -1
    /**
     * Audio track index to select once tracks arrive; -1 means none pending.
     */
    private var pendingAudioTrack: Int = -1

    /**
     * Added to each new ads loader in attachAdsLoader and removed in releasePlayer. Once ads load,
     * it hands the cue points to the ad listeners, stores the manager and attaches the event
     * listener built below.
     */
    private val adsLoadedListener = AdsLoader.AdsLoadedListener { adsManagerLoadedEvent ->
        val adEventListener = AdEvent.AdEventListener { event ->
            when (event.type) {
                AdEvent.AdEventType.CLICKED -> Logger.debug(TAG, "AdEvent: CLICKED")
                AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED -> Logger.debug(TAG, "AdEvent: CONTENT_PAUSE_REQUESTED")
                AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> {
                    Logger.debug(TAG, "AdEvent: CONTENT_RESUME_REQUESTED")
                    // Leaving ad mode lets later READY states reach ad listeners through
                    // onPlayerStateChanged again.
                    setStopRequested(false)
                    notifyAdListenersPlaying()
                }
                AdEvent.AdEventType.COMPLETED -> {
                    Logger.debug(TAG, "AdEvent: COMPLETED")
                    // adCount was already incremented by STARTED, so a completion carries the same
                    // cue ID as its start, for example "CS1" for the first ad.
                    trackingHelper.trackEventWithObjects(null, null, ContentTrackingObjects.advertising, TrackingObjects.complete, getCuePointId(adCount))
                }
                AdEvent.AdEventType.THIRD_QUARTILE -> {
                    Logger.debug(TAG, "AdEvent: THIRD_QUARTILE")
                    // hideAdSkipButton only reports ad completion, and does so only for live
                    // streams.
                    hideAdSkipButton()
                }
                AdEvent.AdEventType.FIRST_QUARTILE, AdEvent.AdEventType.MIDPOINT -> Logger.debug(TAG, "AdEvent: " + event.type.name)
                AdEvent.AdEventType.STARTED -> {
                    // Entering ad mode means stop() skips saving progress and a READY state no
                    // longer calls onLive on ad listeners.
                    setStopRequested(true)
                    notifyAdListenersVideoProgress()
                    notifyAdListenersMidRoll()
                    Logger.debug(TAG, "AdEvent: STARTED")
                    // The count is incremented before tracking, so the first ad reports "CS1".
                    adCount++
                    trackingHelper.trackEventWithObjects(null, null, ContentTrackingObjects.advertising, TrackingObjects.start, getCuePointId(adCount))
                }
                AdEvent.AdEventType.SKIPPED -> {
                    Logger.debug(TAG, "AdEvent: SKIPPED")
                    trackingHelper.trackEventWithObjects(null, null, ContentTrackingObjects.advertising, TrackingObjects.skip, getCuePointId(adCount))
                    hideAdSkipButton()
                }
                AdEvent.AdEventType.LOG -> {
                    val adData = event.adData
                    // LOG events carry their error details in the ad data map under the keys
                    // errorCode and errorMessage.
                    Logger.debug(TAG, "Ads: Code: " + adData["errorCode"] + ", message: " + adData["errorMessage"])
                }
                else -> {}
            }
            // Runs for every event type after the logging and tracking above, and drives the skip
            // countdown view.
            handleAdEvent(event)
        }
        val adsManager = adsManagerLoadedEvent.adsManager
        // Cue points reach ad listeners before this manager's events are listened to.
        setAdsManager(adsManager)
        adsManager.addAdEventListener(adEventListener)
        this@ExoVideoPlayer.adsManager = adsManager
    }

    /**
     * Pre-creating the three lists lets onTracksChanged and the selection methods add to and index
     * them without null checks.
     */
    init {
        mediaTracks[C.TRACK_TYPE_VIDEO] = ArrayList()
        mediaTracks[C.TRACK_TYPE_TEXT] = ArrayList()
        mediaTracks[C.TRACK_TYPE_AUDIO] = ArrayList()
        settingsPrefs.addListener(object : SettingsStore.SettingsListener {
            override fun onSettingsChanged() {
                updatePreferredBitrate()
            }
        })

        // The emitted Optional is ignored, and each emission only triggers a bitrate recheck.
        // Errors go to IgnoreErrorConsumer.
        connectivityProvider.observeNetworkInfo()
                .subscribe(object : Consumer<Optional<NetworkInfo>> {
                    override fun accept(unused: Optional<NetworkInfo>) {
                        updatePreferredBitrate()
                    }
                }, IgnoreErrorConsumer.INSTANCE)
    }

    override fun getDuration(): Long {
        // Returns C.TIME_UNSET both when there is no player and when the player reports no
        // duration.
        return exoPlayer?.duration ?: C.TIME_UNSET
    }

    override fun getType(): PlaybackSession.SourceType {
        return PlaybackSession.SourceType.LOCAL
    }

    /**
     * Returns the Ticker set through setView(Ticker), not the PlayerView.
     */
    fun getVideoRenderer(): Ticker? {
        return viewListener
    }

    fun getSelectedAudioLanguage(): String? {
        val mediaTrack = getSelectedTrack(C.TRACK_TYPE_AUDIO)
        // Returns null when no audio track is enabled.
        return if (mediaTrack == null || !mediaTrack.isEnabled) null else mediaTrack.languageIso
    }

    /**
     * Reached from the settings and network callbacks. An unchanged bitrate does nothing, and a
     * changed one reloads the stream only while it is playing.
     */
    protected fun updatePreferredBitrate() {
        val bitrate = getPreferredBitrate()
        if (preferredBitrate == bitrate) {
            return
        }
        Logger.debug(TAG, "updatePreferredBitrate: " + bitrate.name)
        preferredBitrate = bitrate
        resumeStreamIfPlaying()
    }

    private fun getSelectedTrack(trackType: Int): MediaTrack? {
        val selectedTrackIndex = getSelectedTrackIndex(trackType)
        // A negative index means no enabled track.
        if (selectedTrackIndex <= -1) return null
        val mediaTracks = getTracks(trackType)
        // Guards against an index past the end of the list.
        if (selectedTrackIndex >= mediaTracks.size) return null
        val mediaTrack = mediaTracks[selectedTrackIndex]
        // getSelectedTrackIndex only returns enabled tracks, so this check repeats that rule.
        return if (!mediaTrack.isEnabled) null else mediaTrack
    }

    private fun getPreferredBitrate(): Bitrate {
        val settingsInfo = settingsPrefs.load()
        // An unmetered connection uses the wifi bitrate setting; any other connection uses the
        // mobile setting.
        return if (connectivityProvider.isUnmetered()) settingsInfo.wifiBitrate else settingsInfo.mobileBitrate
    }

    override fun getTrackLanguage(): String? {
        // While playing, reads from the live track list; otherwise falls back to the language
        // saved at the last release, since releasePlayer clears the lists.
        return if (isPlaying()) getSelectedAudioLanguage() else savedAudioLanguage
    }

    fun setStopRequested(stopRequested: Boolean) {
        this.stopRequested = stopRequested
    }

    override fun updateProgress(adContentState: Int) {
        val adForcedSkipView = adForcedSkipView() ?: return
        // The same number selects the plural form and fills it in.
        adForcedSkipView.text = stringProvider.getQuantityFormattedString(R.plurals.skip_ad_seconds_plurals, adContentState, adContentState)
    }

    fun getSelectedTrackIndex(trackType: Int): Int {
        // An unknown type returns -1. Otherwise it returns the first enabled index, for example 1
        // for a list of disabled, enabled, enabled.
        val trackGroups = mediaTracks[trackType] ?: return -1
        var i = 0
        for (mediaTrack in trackGroups) {
            if (mediaTrack.isEnabled) {
                return i
            }
            i++
        }
        return -1
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}

    override fun stop() {
        // Without a player nothing is stopped or notified; only currentStream is cleared.
        if (exoPlayer != null) {
            exoPlayer!!.stop()
            // Progress is saved only outside ad mode.
            if (!stopRequested) {
                if (currentStream != null) {
                    // getCastStreamType stores the unpadded resume position and returns it.
                    currentStream!!.updateZapiProgress(position = getCastStreamType())
                }
                streamSettingsCache.lastPosition = getCastStreamType()
            }
            // releasePlayer also resets stopRequested and seekPosition.
            releasePlayer()
            for (listener in stateListeners) {
                listener.onStopped()
            }
        }
        currentStream = null
    }

    override fun onTimelineChanged(timeline: Timeline, manifest: Any?, @Player.TimelineChangeReason reason: Int) {}

    override fun setPlayWhenReady(playWhenReady: Boolean) {
        // Reloads at the current position when the argument is true or the player is not playing;
        // passing false while playing does nothing. loadStream returns early if there is no
        // current stream.
        reloadStream(playWhenReady)
    }

    override fun onLoadingChanged(isLoading: Boolean) {}

    override fun getTracks(type: Int): MutableList<MediaTrack> {
        val mediaTracks = mediaTracks[type]
        // For types outside the three keys, this returns a fresh empty list; adding to it stores
        // nothing.
        return mediaTracks ?: ArrayList()
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, @Player.State playbackState: Int) {
        when (playbackState) {
            // READY with playWhenReady means playback started; ad listeners hear onLive only
            // outside ad mode.
            Player.STATE_READY -> if (playWhenReady) {
                Logger.debug(TAG, "onPlayerStateChanged -> onPlayerIsPlaying")
                for (listener in stateListeners) {
                    listener.onStarted()
                }

                if (!stopRequested) {
                    notifyAdListenersPlaying()
                }
            } else {
                // READY without playWhenReady is reported as prepared.
                Logger.debug(TAG, "onPlayerStateChanged -> onPlayerPaused")
                for (listener in stateListeners) {
                    listener.onPrepared()
                }
            }

            Player.STATE_BUFFERING -> {
                Logger.debug(TAG, "onPlayerStateChanged -> onPlayerBuffering")
                for (listener in stateListeners) {
                    listener.onBuffering()
                }
            }

            Player.STATE_ENDED -> {
                Logger.debug(TAG, "onPlayerStateChanged -> onPlayerFinished")
                notifyAdListenersPlaybackEnded()
                for (listener in stateListeners) {
                    listener.onCompleted()
                }
            }

            Player.STATE_IDLE -> {
                Logger.debug(TAG, "onPlayerStateChanged -> onPlayerIdle")
                for (listener in stateListeners) {
                    // The idle state is reported to listeners as state 0.
                    listener.onStateChanged(0)
                }
            }

            else -> {}
        }
    }

    @SuppressLint("ObsoleteSdkInt")
    override fun onPlayerError(exoPlaybackException: ExoPlaybackException) {
        // handled records whether the error was already tracked; a false isRecoverable leads to
        // release and onError.
        var handled = false
        var isRecoverable = true
        Logger.errorWithThrowable(TAG, "onPlayError", exoPlaybackException)

        if (exoPlaybackException.cause is BehindLiveWindowException) {
            // Falling behind the live window reloads at the current position; the error is still
            // tracked below under its cause class name.
            reloadStream(true)
        } else if (exoPlaybackException.cause is MediaCodec.CryptoException) {
            val cryptoException = exoPlaybackException.cause as MediaCodec.CryptoException
            // Tracked as the exception's simple class name, an underscore and its error code.
            trackingHelper.trackEvent(null, null, ContentTrackingObjects.error, TrackingObjects.exoPlayer,
                    cryptoException.javaClass.simpleName + "_" + cryptoException.errorCode, null)
            handled = true
            when (cryptoException.errorCode) {
                // These two codes refresh the Ticker instead of reloading; every other crypto code
                // reloads the stream.
                MediaCodec.CryptoException.ERROR_INSUFFICIENT_OUTPUT_PROTECTION, MediaCodec.CryptoException.ERROR_UNSUPPORTED_OPERATION -> refreshTicker()
                else -> reloadStream(true)
            }
        } else {
            // Any other cause ends playback.
            isRecoverable = false
        }

        if (!handled) {
            // Tracks the cause's class name if there is a cause, otherwise the exception's own
            // class name.
            val cause = if (exoPlaybackException.cause != null) exoPlaybackException.cause!!.javaClass else exoPlaybackException.javaClass
            trackingHelper.trackEvent(null, null, ContentTrackingObjects.error,
                    TrackingObjects.exoPlayer, cause.simpleName, null)
        }

        if (!isRecoverable) {
            // Release saves the resume position and audio choice before listeners hear onError.
            releasePlayer()

            for (listener in stateListeners) {
                listener.onError()
            }
        }
    }

    override fun onPositionDiscontinuity(@Player.DiscontinuityReason reason: Int) {}

    override fun onSeekProcessed() {}

    override fun getStreamInfo(): Long {
        if (exoPlayer != null) {
            // Returns -1 when the duration is unknown, even with a player; storeResumePosition and
            // getUnpaddedPosition treat -1 as an unknown position.
            return if (getDuration() == C.TIME_UNSET) -1 else exoPlayer!!.currentPosition
        }
        return -1
    }

    override fun getChannelId(): String? {
        return currentStream?.channelId
    }

    override fun isLive(): Boolean {
        return exoPlayer?.isCurrentWindowLive ?: false
    }

    override fun seekToLive() {
        // Seeks to the default position of the current window, which for a live window is near the
        // live edge.
        exoPlayer?.seekToDefaultPosition()
    }

    override fun isTimeshift(): Boolean {
        // True whenever the player reports a duration.
        return getDuration() != C.TIME_UNSET
    }

    override fun isPlaying(): Boolean {
        // True only in READY with isPaused() true, and isPaused() is true when playWhenReady is
        // set, so this means actively playing.
        return exoPlayer != null && exoPlayer!!.playbackState == Player.STATE_READY && isPaused()
    }

    override fun seekTo(position: Long) {
        exoPlayer?.seekTo(position)
    }

    override fun setVolume(volume: Float) {
        exoPlayer?.volume = volume
    }

    override fun getClockTime(): Long {
        // Buffered position in milliseconds, or 0 with no player.
        return exoPlayer?.bufferedPosition ?: 0
    }

    override fun setTrackingKey(selectedSubtitleLanguage: String?) {
        // Only stores the language; clearSubtitleTrack applies it on the next track change.
        subtitleLanguage = selectedSubtitleLanguage
    }

    override fun selectTrack(trackType: Int, id: Int): Boolean {
        Logger.debug(TAG, "setSelectedTrack: $trackType, $id")
        val currentTracks = mediaTracks[trackType]
        return if (currentTracks != null) {
            // An out-of-range or negative id becomes null, which disables the renderer for that
            // type; for example, selectTrack(C.TRACK_TYPE_TEXT, -1) turns text off.
            val mediaTrack = if (id < 0 || id >= currentTracks.size) null else currentTracks[id]
            setTrackOverride(trackType, mediaTrack)
        } else {
            // Returns false for a type with no list.
            false
        }
    }

    fun setTrackOverride(trackType: Int, mediaTrack: MediaTrack?): Boolean {
        // Requires a selector with mapped track info, that is, a prepared player whose tracks are
        // known.
        val currentTrackSelector = trackSelector ?: return false
        val mappedTrackInfo = currentTrackSelector.currentMappedTrackInfo ?: return false
        if (mediaTracks[trackType] == null) return false
        // The renderer index is recorded by onTracksChanged; -1 means no track of this type was
        // listed.
        val trackGroupIndex = trackGroupIndexes.get(trackType, -1)
        if (trackGroupIndex == -1 || trackGroupIndex >= mappedTrackInfo.rendererCount) {
            return false
        }
        val trackSelectionParametersBuilder = currentTrackSelector.buildUponParameters()
        return if (mediaTrack == null) {
            // A null track disables the renderer and leaves the other parameters unchanged.
            trackSelectionParametersBuilder.setRendererDisabled(trackGroupIndex, true)
            currentTrackSelector.setParameters(trackSelectionParametersBuilder)
            true
        } else {
            val trackGroups = mappedTrackInfo.getTrackGroups(trackGroupIndex)
            var trackGroupFound = -1
            var trackIndexFound = -1
            // Matches by Format.id across all groups of that renderer; the first match wins, and
            // the labeled break leaves both loops.
            loop@ for (i in 0 until trackGroups.length) {
                val trackGroup = trackGroups.get(i)
                for (j in 0 until trackGroup.length) {
                    if (mediaTrack.id == trackGroup.getFormat(j).id) {
                        trackGroupFound = i
                        trackIndexFound = j
                        break@loop
                    }
                }
            }
            if (trackIndexFound == -1 || trackGroupFound == -1) {
                // Returns false and changes nothing when no format has that id.
                false
            } else {
                val selectionOverride = DefaultTrackSelector.SelectionOverride(trackGroupFound, trackIndexFound)
                // Sets the override for this renderer's current groups, then re-enables the
                // renderer in case a null selection disabled it earlier.
                trackSelectionParametersBuilder.setSelectionOverride(trackGroupIndex, mappedTrackInfo.getTrackGroups(trackGroupIndex), selectionOverride)
                trackSelectionParametersBuilder.setRendererDisabled(trackGroupIndex, false)
                currentTrackSelector.setParameters(trackSelectionParametersBuilder)
                true
            }
        }
    }

    override fun addListener(listener: PlayerListener) {
        // The set ignores duplicates.
        stateListeners.add(listener)
    }

    override fun removeListener(listener: PlayerListener) {
        stateListeners.remove(listener)
    }

    override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {
        // The lists and renderer indexes are rebuilt from scratch on each call.
        clearTrackLists()

        val mappedTrackInfo = trackSelector?.currentMappedTrackInfo

        // Without mapped info, the lists stay empty, but the pending selections still run and the
        // buffered notification still goes out.
        if (mappedTrackInfo == null) {
            refreshTracks()
            return
        }

        // Check for supported tracks
        val rendererCount = mappedTrackInfo.rendererCount
        for (rendererIndex in 0 until rendererCount) {
            val rendererTrackGroups = mappedTrackInfo.getTrackGroups(rendererIndex)
            // The selection for this renderer may be null, in which case none of its tracks are
            // marked enabled.
            val trackSelection = trackSelections.get(rendererIndex)
            val groupsLength = rendererTrackGroups.length
            if (groupsLength <= 0) {
                continue
            }

            for (groupIndex in 0 until groupsLength) {
                val trackGroup = rendererTrackGroups.get(groupIndex)
                if (trackGroup.length <= 0) {
                    continue
                }
                val trackType: Int

                // The type comes from the group's first format; groups whose mime type is not
                // video, audio or TTML are skipped.
                val sampleMimeType = trackGroup.getFormat(0).sampleMimeType

                trackType = when {
                    MimeTypes.isVideo(sampleMimeType) -> C.TRACK_TYPE_VIDEO
                    MimeTypes.isAudio(sampleMimeType) -> C.TRACK_TYPE_AUDIO
                    MimeTypes.APPLICATION_TTML == sampleMimeType -> C.TRACK_TYPE_TEXT
                    else -> continue
                }

                val adaptiveSupport = mappedTrackInfo.getAdaptiveSupport(rendererIndex, groupIndex, false)
                val supportedTrack = mediaTracks[trackType]
                // An adaptive group of two or more tracks is listed as a single MediaTrack built
                // from its first format, and the player adapts among the others; for example, a
                // video group of four bitrates appears as one entry.
                if (trackGroup.length >= 2 && (RendererCapabilities.ADAPTIVE_SEAMLESS == adaptiveSupport || RendererCapabilities.ADAPTIVE_NOT_SEAMLESS == adaptiveSupport)) {
                    supportedTrack?.add(createMediaTrack(trackGroup, 0, trackSelection))
                    // If several renderers hold tracks of one type, the last renderer seen is
                    // recorded.
                    trackGroupIndexes.put(trackType, rendererIndex)
                } else {
                    // Otherwise, each track the renderer reports as FORMAT_HANDLED becomes its own
                    // entry.
                    for (trackIndex in 0 until trackGroup.length) {
                        val trackSupport = mappedTrackInfo.getTrackSupport(rendererIndex, groupIndex, trackIndex)
                        if (RendererCapabilities.FORMAT_HANDLED == trackSupport) {
                            supportedTrack?.add(createMediaTrack(trackGroup, trackIndex, trackSelection))
                            trackGroupIndexes.put(trackType, rendererIndex)
                        }
                    }
                }
            }
        }

        // The renderer-attached notification fires here at most once between releases;
        // releasePlayer resets the flag.
        if (!tracksInitialized) {
            notifyAdListenersRendererAttached()
            tracksInitialized = true
        }

        // Pending audio and subtitle choices are applied only after the lists are filled.
        refreshTracks()
    }

    override fun setPendingAudioIndex(pendingAudioTrack: Int) {
        // The stored index is applied by clearAudioTrack on the next track change.
        this.pendingAudioTrack = pendingAudioTrack
    }

    override fun load(playable: Playable?, playWhenReady: Boolean, seekToDefaultPosition: Boolean) {
        // -1 means no explicit position; loadStream turns it into the stream's prePadding.
        loadAt(playable, playWhenReady, seekToDefaultPosition, -1, null)
    }

    override fun loadAt(playable: Playable?, playWhenReady: Boolean, seekToDefaultPosition: Boolean, positionMs: Long, preferredAudioLang: String?) {
        loadStream(playable, playWhenReady, seekToDefaultPosition, positionMs, preferredAudioLang)
    }

    override fun pause() {
        // Only clears playWhenReady; nothing is reloaded.
        exoPlayer?.playWhenReady = false
    }

    override fun play() {
        exoPlayer?.playWhenReady = true
    }

    override fun addListener(listener: StreamingListener?) {
        if (listener != null) {
            // Null listeners are ignored.
            adListeners.add(listener)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun removeListener(streamingListener: StreamingListener?) {
        (adListeners as MutableCollection<StreamingListener?>).remove(streamingListener)
    }

    override fun setView(videoRenderer: PlayerView) {
        // Moves the streaming listener from the previous renderer to the new one, so only one
        // renderer's listener is registered.
        val currentRenderer = adVideoRenderer
        if (currentRenderer != null) {
            removeListener(currentRenderer.streamingListener)
        }
        adVideoRenderer = videoRenderer
        addListener(videoRenderer.streamingListener)
    }

    override fun setView(videoRenderer: Ticker?) {
        // The Ticker is held separately and is used only by refreshTicker and getVideoRenderer.
        this.viewListener = videoRenderer
    }

    private fun attachAdsLoader(mediaSource: MediaSource?): MediaSource? {
        // Reads ad settings from currentStream, so loadStream sets currentStream before calling
        // this.
        val adInfo = currentStream?.streamInfo?.adInfo
        imaAdsLoader = imaAdsLoaderFactory.createAdsLoader(adInfo)
        imaAdsLoader?.adsLoader?.addAdsLoadedListener(adsLoadedListener)
        // Returns the wrapped source; the loader receives the player later, in prepareMediaSource.
        return mediaSourceFactory.createAdsMediaSource(mediaSource, adVideoRenderer, imaAdsLoader)
    }

    private fun isBuffering(): Boolean {
        return exoPlayer != null && exoPlayer!!.playbackState == Player.STATE_BUFFERING
    }

    private fun isPlaying(checkAdPlaying: Boolean): Boolean {
        val playWhenReady = exoPlayer != null && exoPlayer!!.playWhenReady
        // True in READY when playWhenReady equals the argument, so isPlaying(false) means READY
        // while paused.
        return (exoPlayer != null
                && exoPlayer!!.playbackState == Player.STATE_READY
                && playWhenReady == checkAdPlaying)
    }

    override fun isPausedAd(): Boolean {
        // isPlaying() covers READY with playWhenReady and isPlaying(false) covers READY
        // without it, so the first part is true whenever the state is READY or BUFFERING;
        // stopRequested then decides the result.
        return (isPlaying() || isPlaying(false) || isBuffering()) && stopRequested
    }

    override fun resumeAd() {
        // Resumes only in ad mode while READY or BUFFERING.
        if (isPausedAd()) {
            play()
        }
    }

    override fun onAdStopped() {
        adForcedSkipView()?.visibility = View.GONE
    }

    /**
     * Reached through AdTimerController.resume() when the skip button is clicked.
     */
    override fun onAdPaused() {
        stopAd()
    }

    override fun stopAd() {
        // Does nothing without an ads loader.
        imaAdsLoader?.stopAd()
    }

    // True while the player is set to play when ready, or when there is no player.
    override fun isPaused(): Boolean {
        // Returns the player's playWhenReady flag, or true when there is no player.
        return exoPlayer == null || exoPlayer!!.playWhenReady
    }

    override fun getPrePadding(): Int {
        // While playing, returns the current audio index; otherwise returns the index saved at the
        // last release.
        return if (isPlaying()) getSelectedTrackIndex(C.TRACK_TYPE_AUDIO) else defaultAudioTrack
    }

    override fun isAdPlaying(): Boolean {
        // Uses the same state test as isPausedAd with stopRequested inverted, so in READY or
        // BUFFERING exactly one of the two is true, and in any other state both are false.
        return (isPlaying() || isPlaying(false) || isBuffering()) && !stopRequested
    }

    override fun onAdFinished() {
        // Turns the countdown view into a clickable skip button with smaller text, another
        // background and a trailing icon; does nothing if there is no skip view.
        adForcedSkipView()?.let {
            it.text = stringProvider.getString(R.string.skip_ad)
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.context.resources.getDimensionPixelSize(R.dimen.text_size_s).toFloat())
            it.setBackgroundColor(it.context.getColorCompat(R.color.video_ad_forced_skip_background))
            it.setCompoundDrawablesWithIntrinsicBounds(null, null, it.context.getVectorDrawable(R.drawable.ic_ad_skip_white_24dp), null)
            it.setOnClickListener {
                // The click goes to the presenter, which per the comment above onAdPaused leads to
                // stopAd.
                imaAdPresenter.resume()
            }
            it.requestFocus()
        }
    }

    private fun handleAdEvent(adEvent: AdEvent) {
        // Without a skip view, no ad event reaches the presenter, including the stop calls below.
        val adSkipView = adForcedSkipView() ?: return

        when (adEvent.type) {
            AdEvent.AdEventType.STARTED -> {
                val currentAd = adEvent.ad
                val adSkipTimeDuration = sessionPrefs.session?.adSkipTimeDuration
                // The countdown is shown only when IMA marks the ad as not skippable and the
                // configured skip time is shorter than the ad. For example, 5 s on a 30 s ad shows
                // it and starts a 5000 ms timer, while 15 s on a 10 s ad stops the timer instead.
                if (currentAd != null && adSkipTimeDuration != null && !currentAd.isSkippable && !(adSkipTimeDuration.standardSeconds >= currentAd.duration)) {
                    adSkipView.text = stringProvider.getQuantityFormattedString(
                            R.plurals.skip_ad_seconds_plurals,
                            adSkipTimeDuration.standardSeconds.toInt(),
                            adSkipTimeDuration.standardSeconds)
                    adSkipView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            context.resources.getDimensionPixelSize(R.dimen.text_size_xs).toFloat())
                    adSkipView.setBackgroundColor(context.getColorCompat(R.color.video_ad_forced_skip_seconds_background))
                    adSkipView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    adSkipView.visibility = View.VISIBLE
                    // The view has no click action during the countdown; onAdFinished adds one.
                    adSkipView.setOnClickListener(null)

                    imaAdPresenter.startTimer(adSkipTimeDuration.millis)
                } else {
                    imaAdPresenter.stop()
                }
            }
            // Loading, skipping, resuming content and completion all end the countdown timer.
            AdEvent.AdEventType.LOADED -> imaAdPresenter.stop()
            AdEvent.AdEventType.SKIPPED -> imaAdPresenter.stop()
            AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> imaAdPresenter.stop()
            AdEvent.AdEventType.COMPLETED -> imaAdPresenter.stop()
            else -> { }
        }
    }

    override fun getStartTime(): Boolean {
        // True while playing, buffering or in ad mode.
        return isPlaying() || isBuffering() || stopRequested
    }

    override fun getWatchIntentParams(): Boolean {
        return false
    }

    private fun getCuePointId(cuePoint: Int): String {
        // For example, 2 gives "CS2".
        return "CS$cuePoint"
    }

    private fun prepareMediaSource(mediaSource: MediaSource?) {
        val myPlayer = exoPlayer
        // initializePlayer may have returned early, leaving no player to prepare.
        if (mediaSource == null || myPlayer == null) {
            Logger.error(TAG, "Player was not initialized")
            return
        }
        this.mediaSource = mediaSource
        // A new listener is created for each prepared source and removed in releasePlayer.
        mediaSourceListener = object : MediaLoadErrorLogger() {
            override fun onDownstreamFormatChanged(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?, mediaLoadData: MediaLoadData) {
                // Shows the surface view only when the player has a video track, re-checked on
                // each downstream format change.
                adVideoRenderer?.surfaceView?.isVisible = myPlayer.hasVideoStream()
            }
        }
        mediaSource.addEventListener(handler, mediaSourceListener!!)
        // The DRM listener is a single object from the factory, and releasePlayer removes that
        // same object.
        mediaSource.addDrmEventListener(handler, drmSessionManagerFactory.drmEventListener)
        myPlayer.prepare(mediaSource)
        imaAdsLoader?.setPlayer(myPlayer)
        // Seeks to the padded start set by loadStream; because that value is set after stop(), the
        // -1 reset in releasePlayer does not apply here.
        seekTo(seekPosition)
        // Ad listeners hear renderer-attached, and state listeners hear onSeek, once preparation
        // has started.
        notifyAdListenersRendererAttached()
        for (listener in stateListeners) {
            listener.onSeek()
        }
    }

    override fun getCastStreamType(): Long {
        // Stores first, so the result is fresh when the position is known; otherwise it is the
        // earlier resume position, or -1 if none was ever stored.
        storeResumePosition()
        return resumePosition
    }

    private fun storeResumePosition() {
        val position = getStreamInfo()
        currentStream?.let {
            val prePadding = it.prePadding
            // For example, position 65000 with prePadding 5000 stores 60000; an unknown position,
            // or no current stream, leaves the old value.
            if (position != -1L) {
                resumePosition = position - prePadding
            }
        }
    }

    private fun refreshTracks() {
        // Audio is applied first, then subtitles, then listeners are told tracks are ready.
        clearAudioTrack()
        clearSubtitleTrack()
        notifyAdListenersBuffered()
    }

    private fun clearSubtitleTrack() {
        // Returns when no subtitle language is requested.
        if (subtitleLanguage == null) {
            return
        }
        val selectedTextTracks = getTracks(C.TRACK_TYPE_TEXT)
        for (trackIndex in selectedTextTracks.indices) {
            val mediaTrack = selectedTextTracks[trackIndex]
            if (subtitleLanguage != mediaTrack.languageIso) {
                continue
            }
            // Selects the matching track and consumes the request.
            selectTrack(C.TRACK_TYPE_TEXT, trackIndex)
            subtitleLanguage = null
        }
    }

    private fun clearAudioTrack() {
        // Continues when a non-empty language is requested or a pending index exists.
        if (audioLanguage == null || audioLanguage!!.isEmpty()) {
            if (pendingAudioTrack < 0) {
                return
            }
        }

        val selectedTextTracks = getTracks(C.TRACK_TYPE_AUDIO)
        for (trackIndex in selectedTextTracks.indices) {
            val mediaTrack = selectedTextTracks[trackIndex]
            // An index match selects that track and skips the language check for it.
            if (pendingAudioTrack == trackIndex) {
                selectTrack(C.TRACK_TYPE_AUDIO, trackIndex)
                pendingAudioTrack = -1
                continue
            }
            // A language match also selects; each call replaces the renderer override, so the last
            // match wins.
            if (mediaTrack.languageIso == audioLanguage) {
                selectTrack(C.TRACK_TYPE_AUDIO, trackIndex)
                pendingAudioTrack = -1
            }
        }
        // The language request is used up even if nothing matched, while a pending index whose
        // track did not exist stays pending.
        audioLanguage = null
    }

    private fun createMediaTrack(trackGroup: TrackGroup, index: Int, trackSelection: TrackSelection?): MediaTrack {
        val mediaTrack = MediaTrack(trackGroup.getFormat(index))
        // A track is enabled when the renderer's selection points at this exact group instance,
        // compared by reference, and includes this index.
        mediaTrack.isEnabled = trackSelection != null && trackSelection.trackGroup === trackGroup && trackSelection.indexOf(index) != -1
        return mediaTrack
    }

    private fun releasePlayer() {
        // These values are read before teardown: the position needs the player, and the audio
        // index and language need the lists that are cleared below.
        storeResumePosition()
        defaultAudioTrack = getSelectedTrackIndex(C.TRACK_TYPE_AUDIO)
        savedAudioLanguage = getSelectedAudioLanguage()

        exoPlayer?.let {
            it.release()
            analyticsListener?.let { listener -> it.removeAnalyticsListener(listener) }
            exoPlayer = null
        }
        analyticsListener = null
        mediaSource?.let {
            mediaSourceListener?.let { listener -> it.removeEventListener(listener) }
            it.removeDrmEventListener(drmSessionManagerFactory.drmEventListener)
            mediaSource = null
        }
        mediaSourceListener = null
        // Leaves ad mode, so the next load starts outside it.
        stopRequested = false

        clearAdSurface()
        // The next onTracksChanged will send the renderer-attached notification again.
        tracksInitialized = false
        trackSelector = null
        clearTrackLists()

        imaAdsLoader?.let {
            it.adsLoader.removeAdsLoadedListener(adsLoadedListener)
            // The field is cleared before the loader is released.
            imaAdsLoader = null
            it.release()
        }

        seekPosition = -1
        // Resets the ad timer presenter along with the player state.
        imaAdPresenter.reset()
    }

    private fun resumeStreamIfPlaying() {
        if (isPlaying()) {
            // Reloads at the unpadded position with the pending language. With playWhenReady
            // false, loadStream attaches the ads loader.
            loadStream(currentStream, false, true, getUnpaddedPosition(), audioLanguage)
        }
    }

    private fun reloadStream(playWhenReady: Boolean) {
        if (playWhenReady || !isPlaying()) {
            // Always reloads with playWhenReady true, so loadStream plays the plain source without
            // an ads loader.
            loadStream(currentStream, true, true, getUnpaddedPosition(), audioLanguage)
        }
    }

    private fun getUnpaddedPosition(): Long {
        val position = getStreamInfo()
        val stream = currentStream
        // For example, 65000 minus a prePadding of 5000 gives 60000; -1 passes through, and
        // loadStream treats it as the start.
        return if (position == -1L || stream == null) position else position - stream.prePadding
    }

    private fun clearAdSurface() {
        // Removes all ad views from the renderer's ad container.
        adVideoRenderer?.adViewGroup?.removeAllViews()
    }

    private fun hideAdSkipButton() {
        if (currentStream is LiveStreamPlayable) {
            // The result is observed only for error logging.
            adsCompletionUseCase.reportAdCompletion().subscribeWithErrorLog()
        }
    }

    private fun notifyAdListenersMidRoll() {
        for (listener in adListeners) {
            listener.onMute()
        }
    }

    private fun notifyAdListenersVideoProgress() {
        for (listener in adListeners) {
            listener.onSeekEnd()
        }
    }

    private fun notifyAdListenersPlaybackEnded() {
        if (currentStream != null) {
            // Marks progress as finished before ad listeners hear that playback ended.
            currentStream!!.updateZapiProgress(true)
        }
        for (listener in adListeners) {
            listener.onPlaybackEnded()
        }
    }

    private fun notifyAdListenersPlaying() {
        for (listener in adListeners) {
            listener.onLive()
        }
    }

    private fun notifyAdListenersBuffered() {
        for (listener in adListeners) {
            listener.onFullscreen()
        }
    }

    private fun notifyAdListenersRendererAttached() {
        for (listener in adListeners) {
            listener.onChannelSelected(this)
        }
    }

    private fun clearTrackLists() {
        // Keeps the map keys and list objects and only empties them.
        trackGroupIndexes.clear()
        for (key in mediaTracks.keys) {
            val trackMediaList = mediaTracks[key]
            trackMediaList?.clear()
        }
    }

    private fun setAdsManager(manager: AdsManager) {
        for (listener in adListeners) {
            // Each ad listener receives the manager's cue points.
            listener.onBitratesChanged(manager.adCuePoints)
        }
    }

    private fun refreshTicker() {
        // Does nothing without a Ticker.
        getVideoRenderer()?.refresh()
    }

    private fun adForcedSkipView(): TextView? {
        return adVideoRenderer?.adForcedSkip
    }

    private fun initializePlayer(streamType: StreamType?, playWhenReady: Boolean) {
        val skipView = adVideoRenderer

        // Needs a stream type and a PlayerView; otherwise exoPlayer stays null and
        // prepareMediaSource logs and returns.
        if (streamType == null || skipView == null) {
            Logger.error(TAG, "Invalid initialization of ExoPlayer")
            return
        }

        // The selector is kept for mapped track info and selection overrides.
        val trackSelectionFactory = AdaptiveTrackSelection.Factory()
        val localTrackSelector = DefaultTrackSelector(trackSelectionFactory)
        trackSelector = localTrackSelector
        val localExoPlayer = exoPlayerFactory.createPlayer(localTrackSelector)
        exoPlayer = localExoPlayer

        // Prefers the renderer's SurfaceView and falls back to its raw surface.
        if (skipView.surfaceView != null) {
            localExoPlayer.setVideoSurfaceView(skipView.surfaceView)
        } else {
            localExoPlayer.setVideoSurface(skipView.surface)
        }
        localExoPlayer.addListener(this)
        val localAnalyticsListener = PlayerAnalyticsListener(
                localTrackSelector,
                streamType,
                skipView.videoFormatDebugOutput
        )
        analyticsListener = localAnalyticsListener
        localExoPlayer.addAnalyticsListener(localAnalyticsListener)
        // Text output is attached only if the renderer provides one.
        skipView.textOutput?.let { localExoPlayer.addTextOutput(it) }
        localExoPlayer.playWhenReady = playWhenReady
    }

    fun loadStream(stream: Playable?, playWhenReady: Boolean, seekToDefaultPosition: Boolean, positionMs: Long, preferredAudioLang: String?) {
        // Does nothing when there is no stream or TV is disabled in the app config.
        if (stream == null || !variant.isTvEnabled) {
            return
        }

        // stop() saves the old stream's progress and clears currentStream and seekPosition, so the
        // fields below must be set after it.
        stop()

        currentStream = stream

        // For example, -1 with a prePadding of 5000 gives 5000, and 60000 gives 65000.
        seekPosition = if (positionMs == -1L) 0 else positionMs
        seekPosition += stream.prePadding

        val watchUrl = stream.selectWatchUrl(preferredBitrate)
        val url: String
        val realUrl = if (watchUrl != null) watchUrl.url else null
        url = if (realUrl != null) {
            // The ping calculator gets the watch URL's host, or an empty string when there is no
            // URL or host.
            uriProvider.newBuilderFor(realUrl).build().host ?: ""
        } else {
            ""
        }
        pingTimeCalculator.setHost(url)

        // The DRM session manager goes into the media source, so it is created first.
        val drm = drmSessionManagerFactory.createDrmSessionManager(stream, watchUrl)
        val mediaSource = mediaSourceFactory.createMediaSource(stream, watchUrl, drm)
        // The ads loader is attached only when playWhenReady is false; otherwise the plain source
        // is prepared.
        val preferredSource = if (playWhenReady) null else attachAdsLoader(mediaSource)
        audioLanguage = preferredAudioLang
        initializePlayer(stream.streamType, seekToDefaultPosition)
        prepareMediaSource(preferredSource ?: mediaSource)
        // The ad timer presenter takes this class as its view once the source is prepared.
        imaAdPresenter.attachView(this)
    }

    /**
     * Error consumer for the network subscription that drops every error; one shared instance is
     * used.
     */
    private class IgnoreErrorConsumer private constructor() : Consumer<Throwable?> {

        override fun accept(unused: Throwable?) {}

        companion object {
            val INSTANCE = IgnoreErrorConsumer()
        }
    }
}
