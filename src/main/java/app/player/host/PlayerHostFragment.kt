/*
 * Hosts a player view and connects it to playback. Injected helpers are copied into the view in
 * onViewCreated. The view reports watch intents back here, and each one is forwarded unchanged to
 * PlayerHostPresenter. The presenter is bound to this fragment from onStart until onStop. For a
 * youth-protection error (code 436), the PIN state is stored in WatchManager.streamSelection; a
 * later PIN entry copies the stored intent with that PIN and plays it again, while dismissing the
 * prompt replays it without a PIN.
 */
package app.player.host

import android.content.Context
import android.os.Bundle
import android.view.View
import app.base.OnCompletedListener
import app.base.PlaybackLifecycle
import app.feature.youthpin.BaseWatchIntent
import app.feature.youthpin.IndexRangeWatchIntent
import app.feature.youthpin.NoopWatchIntent
import app.feature.youthpin.PositionWatchIntent
import app.feature.youthpin.TimeRangeWatchIntent
import app.feature.youthpin.WatchIntentListener
import app.fragment.BaseFragment
import app.util2.DialogHelper
import app.util2.ToastFactory
import com.mnet.player.R
import com.lanvonex.core.epg.EpgCache
import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.model.RecordingInfo
import com.lanvonex.core.model.Term
import com.lanvonex.core.model.TvodFilm
import com.lanvonex.core.model.TvodFilmRental
import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.model.VodTrailerInfo
import com.lanvonex.core.model.watchintent.WatchIntent
import com.lanvonex.core.player.types.VodEpisodePlayableData
import com.lanvonex.core.service.retrofit.WatchManager
import com.lanvonex.core.service.retrofit.ZapiException
import com.lanvonex.core.util.RecallPolicy
import com.lanvonex.core.util.Tracking.TrackingObject
import com.lanvonex.core.views.AbstractPlayerView
import com.lanvonex.core.views.WatchNavigator
import com.lanvonex.core.views.WatchPresenter
import com.lanvonex.mobile.components.mediaplayer.MediaPlayerListener
import javax.inject.Inject

abstract class PlayerHostFragment : BaseFragment(), PlayableCallback, WatchIntentListener, WatchNavigator {
    /**
     * Set in onAttach, and only when the context implements OnCompletedListener. It is passed both
     * to the upgrade dialog and to the player view.
     */
    private var openShopListener: OnCompletedListener? = null

    @Inject
    lateinit var alertDialogProvider: DialogHelper

    @Inject
    lateinit var playerHostPresenter: PlayerHostPresenter

    @Inject
    lateinit var watchManager: WatchManager

    @Inject
    lateinit var epgRepository: EpgCache

    @Inject
    lateinit var lanvonexPlayerControl: ApiConfig

    @Inject
    lateinit var programInfoHelper: RecallPolicy

    @Inject
    lateinit var playerViewPresenter: WatchPresenter

    @Inject
    lateinit var toastProvider: ToastFactory

    override fun getPresenter(): PlaybackLifecycle = playerHostPresenter

    /**
     * The AdState result is passed to the player view as a stream error. Nothing happens when
     * there is no view.
     */
    override fun onResultReady(watchError: AdState) {
        getPlayerView()?.onStreamError(watchError)
    }

    override fun onStarted() {
        // Shows the upgrade dialog with the listener captured in onAttach, which may be null.
        alertDialogProvider.showUpgradeDialog(openShopListener)
    }

    override fun onPaused() {
        alertDialogProvider.showWifiRequiredDialog()
    }

    override fun onFinished() {
        toastProvider.show(R.string.invalid_connectivity_title, 0)
    }

    /**
     * Unlike most calls here, this passes getPlayerView() as it is, so startTimeshift may receive
     * null.
     */
    override fun showTimeshiftEdge() {
        watchManager.startTimeshift(getPlayerView())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The as? cast leaves the field null when the context does not implement
        // OnCompletedListener, instead of throwing.
        openShopListener = context as? OnCompletedListener
    }

    override fun onDestroyView() {

        super.onDestroyView()

        // The view's reference to the activity listener is dropped first, and its continuous
        // recall is cancelled, before the subclass releases the view.
        getPlayerView()?.openShopListener = null
        getPlayerView()?.cancelContinuousRecall()
        releasePlayerView()
    }

    override fun onStart() {
        super.onStart()

        // The host presenter gets this fragment as its view before the player view attaches its
        // own presenter. onStop undoes these two steps in reverse order.
        playerHostPresenter.setView(this)
        getPlayerView()?.attachPresenter()
    }

    override fun onStop() {
        super.onStop()

        getPlayerView()?.detachPresenter()
        playerHostPresenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        // Copies the injected dependencies into the player view. Each lateinit field must already
        // be set when this runs, or reading it throws UninitializedPropertyAccessException. With
        // no view, nothing is wired.
        getPlayerView()?.apply {
            epgRepository = this@PlayerHostFragment.epgRepository
            lanvonexPlayerControl = this@PlayerHostFragment.lanvonexPlayerControl
            programInfoHelper = this@PlayerHostFragment.programInfoHelper
            playerViewPresenter = this@PlayerHostFragment.playerViewPresenter
            // Routes the view's watch-intent callbacks back to this fragment, which hands them to
            // playerHostPresenter.
            playerWatchListener = this@PlayerHostFragment
            openShopListener = this@PlayerHostFragment.openShopListener
        }
    }

    override fun onError(youthProtectionPin: String) {

        // This is the selection that onError(ZapiException) stored when the 436 answer arrived.
        val lastSelectedWatchIntent = watchManager.streamSelection

        // Only these three states carry an intent to replay with the PIN. After NoopWatchIntent,
        // the entered PIN is ignored.
        if (lastSelectedWatchIntent is IndexRangeWatchIntent
            || lastSelectedWatchIntent is TimeRangeWatchIntent
            || lastSelectedWatchIntent is PositionWatchIntent
        ) {
            val lastWatchIntent = lastSelectedWatchIntent.intent
            if (lastWatchIntent != null) {
                // copyWithPin may return null, and then nothing is played.
                val newWatchIntent  = lastWatchIntent.copyWithPin(youthProtectionPin)
                if (newWatchIntent != null) {
                    playWatchIntent(newWatchIntent  )
                }
            }
        }
    }

    override fun onDismiss() {

        val lastSelectedWatchIntent = watchManager.streamSelection
        // The last intent is replayed through the player view without a PIN, rather than through
        // the presenter.
        val lastWatchIntent = lastSelectedWatchIntent.intent

        if (lastWatchIntent != null) {
            getPlayerView()?.onWatchIntent(lastWatchIntent)
        }
    }

    /**
     * Public entry point for starting playback; it goes through the presenter, not the view.
     */
    fun playWatchIntent(watchIntent: WatchIntent) {
        playerHostPresenter.playWatchIntent(watchIntent)
    }

    /**
     * Subclasses create and own the player view, and they must free it here. This runs after the
     * view's listener has been cleared in onDestroyView.
     */
    abstract fun releasePlayerView()

    /**
     * May return null. Most callers here use ?. so the step is simply skipped when there is no
     * view.
     */
    abstract fun getPlayerView(): AbstractPlayerView?

    override fun onError(zapiException: ZapiException) {
        // 436, the youth-protection answer: its PIN state becomes the selection that onError(youthProtectionPin)
        // replays with the PIN, and the player controls' PIN prompt shows it.
        if (zapiException.internalCode == 436) {
            // Example: an answer with pin_attempts_left 2 and no lock fields stores
            // IndexRangeWatchIntent(2, 2, intent), and the controls then receive that state.
            watchManager.streamSelection = youthPinState(zapiException)
            (getPlayerView()?.findViewById<View>(R.id.fragment_vp_controllers) as? MediaPlayerListener)
                ?.onStateChanged(watchManager.streamSelection)
            // Returning here keeps a 436 out of the view's generic onZapiError handling.
            return
        }
        getPlayerView()?.onZapiError(zapiException)
    }

    /**
     * The PIN state of a 436 answer: locked (TimeRange: until when and for how long in all, in ms), else the
     * request with the tries left (IndexRange; the prompt warns from 3 tries left down and names them at the last),
     * else, with neither, no PIN set up for the account (Noop: configuration error). A field the answer leaves out
     * is parsed as 0 (Gson builds ZapiErrorResponse without its -1 initialisers), so only positive values count.
     */
    private fun youthPinState(zapiException: ZapiException): BaseWatchIntent {
        // With no intent in the error, there is nothing to replay later, so the state is Noop
        // whatever the PIN fields say.
        val watchIntent = zapiException.watchIntent ?: return NoopWatchIntent
        val lockedUntil = zapiException.getLong("pin_locked_until", -1)
        val attemptsLeft = zapiException.getInt("pin_attempts_left", -1)
        // A lock takes precedence: if pin_locked_until is 5000 and pin_attempts_left is 2, the
        // result is a TimeRangeWatchIntent, not an IndexRange one.
        return when {
            lockedUntil > 0 -> TimeRangeWatchIntent(lockedUntil, zapiException.getLong("pin_locked_total", 0), watchIntent)
            attemptsLeft > 0 -> IndexRangeWatchIntent(attemptsLeft, attemptsLeft, watchIntent)
            else -> NoopWatchIntent
        }
    }

    override fun onPlayable(playable: Playable) {
        // Playables resolved by the presenter are bound straight into the view.
        getPlayerView()?.bindPlayable(playable)
    }

    override fun onTimeshiftWatchIntent(
        cid: String,
        trackingObject: TrackingObject?,
        startOffset: Long,
        nWatchTime: Int,
        playWhenReady: Boolean,
        restoreState: Boolean
    ) {
        // Like every watch callback below, this passes its arguments to the matching presenter
        // method in the same order.
        playerHostPresenter.watchTimeshift(
            cid,
            trackingObject,
            startOffset,
            nWatchTime,
            playWhenReady,
            restoreState
        )
    }

    override fun onLiveWatchIntentParams(
        cid: String,
        zeroTracking: TrackingObject?,
        playWhenReady: Boolean,
        restoreState: Boolean
    ) {
        // Live playback takes no start offset or bookmark, only the channel id and the flags.
        playerHostPresenter.watchLive(cid, zeroTracking, playWhenReady, restoreState)
    }

    override fun onRecallWatchIntent(
        programBaseInfo: ProgramInfo,
        zeroTracking: TrackingObject?,
        startOffset: Long,
        playWhenReady: Boolean,
        restoreState: Boolean,
        isFallbackProgram: Boolean
    ) {
        // isFallbackProgram is passed through unchanged for the presenter to act on.
        playerHostPresenter.watchRecall(
            programBaseInfo,
            zeroTracking,
            startOffset,
            playWhenReady,
            restoreState,
            isFallbackProgram
        )
    }

    override fun onRecordingWatchIntent(
        recordingInfo: RecordingInfo,
        zeroTracking: TrackingObject?,
        startOffset: Long,
        playWhenReady: Boolean,
        restoreState: Boolean
    ) {
        playerHostPresenter.watchRecording(
            recordingInfo,
            zeroTracking,
            startOffset,
            playWhenReady,
            restoreState
        )
    }

    override fun onAvodWatchIntent(
        avodVideo: AvodVideo,
        zeroTracking: TrackingObject?,
        bookmark: Long,
        playWhenReady: Boolean,
        restoreState: Boolean
    ) {
        // For AVOD, the start position arrives as bookmark rather than startOffset.
        playerHostPresenter.watchAvod(avodVideo, zeroTracking, bookmark, playWhenReady, restoreState)
    }

    override fun onFilmTvodWatchIntent(
        tvodProvider: String,
        tvodFilmRental: TvodFilmRental,
        zeroTracking: TrackingObject?,
        bookmark: Long,
        playWhenReady: Boolean
    ) {
        // The TVOD paths carry no restoreState flag, unlike the live, timeshift, recall, recording
        // and AVOD paths above.
        playerHostPresenter.watchFilmTvod(
            tvodProvider,
            tvodFilmRental,
            zeroTracking,
            bookmark,
            playWhenReady
        )
    }

    override fun onTrailerTvodWatchIntent(
        tvodProvider: String,
        tvodFilm: TvodFilm,
        zeroTracking: TrackingObject?,
        bookmark: Long,
        playWhenReady: Boolean
    ) {
        // Trailers use the TvodFilm itself, while the film path above uses a TvodFilmRental.
        playerHostPresenter.watchTrailerTvod(
            tvodProvider,
            tvodFilm,
            zeroTracking,
            bookmark,
            playWhenReady
        )
    }

    override fun playVodTrailer(
        vodTrailerInfo: VodTrailerInfo,
        trackingObject: TrackingObject?,
        bookmark: Long,
        playWhenReady: Boolean
    ) {
        // VOD trailers, like TVOD, are started with only a bookmark and playWhenReady.
        playerHostPresenter.watchVodTrailer(vodTrailerInfo, trackingObject, bookmark, playWhenReady)
    }

    override fun playVodMovie(
        vodMovie: VodMovie,
        vodStatus: VodStatus?,
        term: Term?,
        trackingObject: TrackingObject?,
        bookmark: Long,
        playWhenReady: Boolean
    ) {
        // vodStatus and term may be null, and they are passed on unchanged without a check.
        playerHostPresenter.watchVodMovie(
            vodMovie,
            vodStatus,
            term,
            trackingObject,
            bookmark,
            playWhenReady
        )
    }

    override fun playVodEpisode(
        vodEpisodePlayableData: VodEpisodePlayableData,
        vodStatus: VodStatus?,
        trackingObject: TrackingObject?,
        bookmark: Long,
        playWhenReady: Boolean
    ) {
        // Episodes pass vodStatus but, unlike playVodMovie, no term.
        playerHostPresenter.watchVodEpisode(
            vodEpisodePlayableData,
            vodStatus,
            trackingObject,
            bookmark,
            playWhenReady
        )
    }
}
