package com.lanvonex.core.views

/**
 * Callbacks from the player controls. Despite its name, setPlayerIdle is also an event, passing
 * the position where the player went idle.
 */
interface PlayerControlsListener {

    /**
     * called when the playpause button is selected
     */
    fun onPlayPauseClicked()

    /**
     * called when the seek forward button is clicked
     */
    fun onSeekForwardClicked()

    /**
     * called when the seek backward button is clicked
     */
    fun onSeekBackwardClicked()

    /**
     * called when the cast button was selected
     */
    fun onCastClicked()

    /**
     * called when the fullscreen button has been clicked
     */
    fun onFullscreenClicked()

    /**
     * called when the player settings button is clicked
     */
    fun onSettingsClicked()

    /**
     * called when recording button is clicked to add a program to the list of recordings
     */
    fun onRecordClicked()

    /**
     * called when the subtitle button is clicked in the current player controls
     */
    fun onSubtitlesClicked()

    /**
     * called when the audio button is clicked in the player
     */
    fun onAudioClicked()

    /**
     * called when the channel up (seek to previous channel) button is clicked
     */
    fun onChannelUpClicked()

    /**
     * called when the channel down (seek to next channel) button is clicked
     */
    fun onChannelDownClicked()

    /**
     * called when the player becomes idle
     */
    fun setPlayerIdle(currentPosition: Int)

    /**
     * called when the player view is closed, in case a user interaction dismissed the view
     */
    fun onCloseClicked()
}
