package com.lanvonex.mobile.components.common.bottomsheet

import app.recording.series.RecordingState
import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.model.EpisodeBottomSheetData
import com.lanvonex.core.model.ProgramBottomSheetData

/**
 * In RecordingBottomSheetFragment the action and recording methods forward to the listener and
 * then call dismiss(); the show and hide methods only change views in the dialog.
 */
interface BottomSheetView {
    fun requestRecording(id: Long, cid: String, teaserId: String)
    fun showChannelLogo(channelLogoString: String)
    fun showAvodVideo(avodVideo: AvodVideo)

    fun showProgramTitle(title: String)
    fun showEpisodeTitle(episodeTitle: String)
    fun showDivider()
    fun hideDivider()
    /**
     * The fragment uses INVISIBLE here, so the icon keeps its layout space.
     */
    fun hideChannelIcon()
    fun hideProgramTitle()
    fun hideEpisodeTitle()

    fun showEpisodeActions(
            episodeBottomSheetData: EpisodeBottomSheetData,
            bottomSheetActionItem: RecordingState.RecordingAction
    )

    fun showProgramActions(
            programBottomSheetData: ProgramBottomSheetData,
            bottomSheetActionItem: RecordingState.RecordingAction
    )
}
