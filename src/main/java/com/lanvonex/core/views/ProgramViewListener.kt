package com.lanvonex.core.views

import com.lanvonex.core.model.ProgramBaseInfo
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.util.Tracking.TrackingObject

/**
 * Callbacks for selection events from the user.
 */
interface ProgramViewListener {

    /**
     * called if a program in the program list has been selected
     */
    fun onProgramSelected(programInfo: ProgramBaseInfo)

    /**
     * called when the start of a new program is reached
     */
    fun onProgramChanged(
        programInfo: ProgramInfo,
        trackingObject: TrackingObject,
        timestamp: Long,
        liveJump: Boolean
    )

    /**
     * called when a channel has been selected to start watching
     */
    fun onChannelSelected(channelId: String, trackingObject: TrackingObject)

    /**
     * called when a new stream needs to be fetched
     */
    fun onStreamSelected(
        channelId: String,
        trackingObject: TrackingObject,
        timestamp: Long,
        streamQualityMax: Int,
        liveJump: Boolean
    )

    /**
     * called when the user selected to retry playback after an error has occurred
     */
    fun onRetry()

    /**
     * called when the logo on the player is selected
     */
    fun onLogoClicked(channelId: String)

    /**
     * Called with the new position. It is an Int, unlike the Long millisecond timestamps in the
     * other callbacks.
     */
    fun onPositionChanged(position: Int)

    fun onDismiss()
}
