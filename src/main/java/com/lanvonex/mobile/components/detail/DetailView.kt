/*
 * Contract for the full detail screen that a presenter drives. It joins the recording icon, hint,
 * quality, playback-tracking and recording-dialog contracts with setters for titles, metadata,
 * progress, buttons, expiration, images and tabs, plus navigation, playback and error prompts.
 * Several setters take an Int visibility and have a matching getter or property, so the presenter
 * can query state it set earlier. The block at the end gives other names to existing members
 * through default bodies; implementers supply only the original members.
 */
package com.lanvonex.mobile.components.detail

import android.os.Bundle

import com.facebook.drawee.interfaces.DraweeController
import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.model.watchintent.WatchIntentParams
import com.lanvonex.core.util.Tracking.TrackingObject
import com.lanvonex.mobile.components.recording.RecordingDialogCallbacks

import app.details.PlaybackTracker
import app.recording.series.RecordingHintView
import app.recording.series.RecordingIconView
import app.recording.series.RecordingQualityView

/**
 * Members marked override are declared again from one of these supertypes, so their signatures
 * must stay in step with it.
 */
interface DetailView : RecordingIconView, RecordingHintView, RecordingQualityView, PlaybackTracker, RecordingDialogCallbacks{
    val recordingOptionVisibility: Int

    val recallButtonVisibility: Int

    val isEnterAnimationPending: Boolean

    val isRecordingEnabled: Boolean

    val arguments: Bundle?

    fun retry()

    fun showConnectivityError()

    fun showReplayTime(formattedTime: String)

    fun navigateBack()

    override fun runWhenReady(action: () -> Unit)

    fun setTitleRes(title: Int)

    fun setTitle(title: CharSequence)

    fun setSubtitle(subtitle: String)

    /**
     * Keys map to lists of values; the suppressed wildcard keeps the Java signature as a plain
     * List.
     */
    fun setMetadata(metadata: Map<String, @JvmSuppressWildcards List<String>>)

    override fun setIconVisibility(visibility: Int)


    override fun setIconFont(iconFont: Int)

    fun setEpisodeTitle(episodeTitle: CharSequence)

    fun setEpisodeTitleVisibility(visibility: Int)

    fun hideProgress()

    fun setProgress(progress: Int)

    fun setShowTitle(showTitle: CharSequence)

    fun setShowTitleVisibility(visibility: Int)

    fun setStartEndText(startEndText: CharSequence)

    fun setStartEndVisibility(visibility: Int)

    override fun setHintText(hint: CharSequence)

    override fun setHintVisibility(visibility: Int)

    fun setRecallButtonVisibility(visibility: Int)

    fun setChannelLogo(url: String)

    fun setRecordingButtonVisibility(visibility: Int)

    fun setRecordingButtonIconFont(iconFont: Int)

    fun setRecordingButtonText(textId: Int)

    fun setPlayButtonText(text: CharSequence)

    fun setPlayButtonVisibility(visibility: Int)

    fun setRecordingButtonActivated(activated: Boolean)

    fun setLoading(loading: Boolean)

    fun showProgress()


    fun setRecordingQualityEnabled(isEnabled: Boolean)

    fun setPreviewTransitionName(name: String)

    fun addPagerTab(stringResName: String)

    fun setupTabs()

    fun showErrorDialog()

    fun dismissDialog()

    fun showRecordingOptions()

    fun hideRecordingOptions()

    fun finish()

    fun showWatchIntent(params: WatchIntentParams)

    fun setChannelLockVisibility(visibility: Int)

    fun setActionButtonsVisibility(visibility: Int)

    fun setExpirationVisibility(visibility: Int)

    fun setExpirationColor(color: Int)

    fun setExpirationText(text: CharSequence)

    fun setRecordingStatusVisibility(visibility: Int)

    /**
     * Paired with setRecordingStatusVisibility so the presenter can read back what it set.
     */
    fun getRecordingStatusVisibility(): Int

    fun getProgressVisibility(): Int

    fun setStatusContainerVisibility(visibility: Int)

    fun setRecordingButtonShown(shown: Boolean)

    fun setRecordingStatusShown(shown: Boolean)

    fun hidePreviewImage()

    /**
     * Takes a Fresco controller, so the image request is built outside the view.
     */
    fun setPreviewController(controller: DraweeController)

    fun hideHeaderImage()

    fun setInfoLine(infoLine: String?)

    fun setDescription(description: String?)

    fun setCredits(credits: Map<String, @JvmSuppressWildcards List<String>>?)

    /**
     * Empties description, info line and credits before new ones are set.
     */
    fun clearDetails()

    fun isAttached(): Boolean

    fun isPlaying(): Boolean

    /**
     * The cids may be null, while the program id and tracking object are always needed.
     */
    fun playProgram(programId: Long, cid: String?, teaserCid: String?, trackingObject: TrackingObject)

    fun playAvod(avodVideo: AvodVideo, trackingObject: TrackingObject)

    fun showConnectionRequired()

    fun showRecallNotAllowed()

    fun showReducedLiveState()

    fun showToastMessage(text: CharSequence)

    /**
     * The undo lambda runs only if the user picks undo.
     */
    fun showUndoMessage(message: String, undo: () -> Unit)

    fun onTooManyConcurrentRecordings()

    fun onRecordingCancelled()

    fun onPlaylistError()

    fun onReleased()

    // The presenter's names for members declared above under other names.

    fun setPlayIcon(icon: String) = setPlayButtonText(icon)

    fun setPlayIconVisibility(visibility: Int) = setPlayButtonVisibility(visibility)

    fun setTitleVisibility(visibility: Int) = setShowTitleVisibility(visibility)

    fun setSubtitleVisibility(visibility: Int) = setStartEndVisibility(visibility)

    fun setRecallHint(hint: String) = showReplayTime(hint)

    fun setRecordingActionsVisibility(visibility: Int) = setRecordingButtonVisibility(visibility)

    fun hideImage() = hidePreviewImage()

    fun setImageController(controller: DraweeController) = setPreviewController(controller)

    fun startWatching(params: WatchIntentParams) = showWatchIntent(params)

    /**
     * Both a blocked and an unavailable channel end up in the same error dialog, so the view
     * cannot tell the two apart.
     */
    fun showChannelBlocked() = showErrorDialog()

    fun showChannelUnavailable() = showErrorDialog()

    fun showError(message: String) = showToast(message)
}
