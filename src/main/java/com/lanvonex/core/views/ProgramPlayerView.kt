package com.lanvonex.core.views

import app.recording.series.RecordingButtonView
import com.lanvonex.core.component.player.PlayerControlsViewState
import com.lanvonex.core.component.player.PlayerControlStreamInfoViewState
import com.lanvonex.core.model.ProgramBaseInfo
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.util.Tracking.TrackingObject

/**
 * Android view interface of the program player.
 */
interface ProgramPlayerView: RecordingButtonView {

    /** hides the loading view */
    fun hideLoading()

    /** displays a loading indicator */
    fun showLoading()

    /** shows error */
    fun showError()

    /** hides error */
    fun hideError()

    /** hides the player */
    fun hidePlayer()

    /**
     * shows the program as currently playing but does not start the actual playback
     * @param programInfo the program object
     */
    fun showProgramInfo(programInfo: ProgramBaseInfo)

    /**
     * shows and starts the playback of the program
     * @param programInfo the program object
     * @param trackingObject the object to use for tracking
     * @param timestamp starttime in millis
     * @param liveJump if the stream should be started immediately in the live range
     */
    fun showProgram(
        programInfo: ProgramInfo,
        trackingObject: TrackingObject,
        timestamp: Long,
        liveJump: Boolean
    )

    /**
     * Applies the error state that came from a playback command.
     */
    fun setViewState(viewState: PlaybackCommandError)

    /**
     * shows and starts playback of the currently running program on the channel
     * @param channelId string identifier of the channel
     * @param trackingObject the object to use for tracking
     */
    fun showChannel(channelId: String, trackingObject: TrackingObject)

    /**
     * shows and starts the playback of the stream
     * @param channelId string identifier of the channel
     * @param trackingObject the object to use for tracking
     * @param timestamp in millis from which the new stream should be loaded
     * @param streamQualityMax quality for the stream
     * @param liveJump if the stream should be started immediately in the live range
     */
    fun showStream(
        channelId: String,
        trackingObject: TrackingObject,
        timestamp: Long,
        streamQualityMax: Int,
        liveJump: Boolean
    )

    /**
     * (en-/dis-)ables the playback controls
     * @param enabled defines if the playback controls are enabled or disabled
     */
    fun setControlsEnabled(enabled: Boolean)

    /**
     * sets the status icon of the playing program
     * @param iconResId the resource id of the icon to display
     */
    fun setStatus(iconResId: Int)

    fun reset()

    fun release()

    /**
     * Updates only the stream info part of the player controls.
     */
    fun setPlayerControlStreamInfoViewState(state: PlayerControlStreamInfoViewState)

    /**
     * Updates the player controls as a whole.
     */
    fun setPlayerControlsViewState(state: PlayerControlsViewState)

    /**
     * Updates the playback progress the view displays.
     */
    fun setProgress(viewProgress: ViewProgress)

    /**
     * Tells the user that a DRM limit was applied to the playback.
     */
    fun showDrmLimitApplied()

}
