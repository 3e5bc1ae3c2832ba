/*
 * Receives what the recording bottom sheet selects; only onRecordingRequested has no default body.
 */
package com.lanvonex.mobile.components.common.bottomsheet

import app.recording.series.RecordingState.RecordingAction
import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.model.EpisodeBottomSheetData
import com.lanvonex.core.model.ProgramBottomSheetData

interface BottomSheetListener {

    fun onRecordingRequested(id: Long, cid: String, teaserId: String)

    /**
     * The action callbacks default to empty bodies, so a host can ignore selections it does not
     * handle.
     */
    fun onProgramActionSelected(
            item: RecordingAction,
            programBottomSheetData: ProgramBottomSheetData
    ) {
    }

    fun onEpisodeActionSelected(
            item: RecordingAction,
            episodeBottomSheetData: EpisodeBottomSheetData
    ) {
    }

    fun onAvodVideoSelected(avodVideo: AvodVideo) {

    }
}
