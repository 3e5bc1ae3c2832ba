/*
 * Keeps the latest bottom-sheet data and recording action list, and pushes them to an attached
 * view. attachView only stores the reference and does not replay stored data, so the view should
 * be attached before setActionItems and setBottomSheetData are called. Until then, those calls
 * just update state. showTeaserInfo and onActionItemSelected take the data as an argument instead
 * of using the stored field, and dispatch on its concrete subtype.
 */
package com.lanvonex.mobile.components.common.bottomsheet.presenter

import app.recording.series.RecordingState
import com.lanvonex.core.model.AvodBottomSheetData
import com.lanvonex.core.model.BottomSheetData
import com.lanvonex.core.model.EpisodeBottomSheetData
import com.lanvonex.core.model.ProgramBottomSheetData
import com.lanvonex.mobile.components.common.bottomsheet.BottomSheetMarker
import com.lanvonex.mobile.components.common.bottomsheet.BottomSheetView

class BottomSheetPresenter : BottomSheetMarker {

    private var view: BottomSheetView? = null
    private var bottomSheetData: BottomSheetData? = null
    private var actionItems: List<RecordingState.RecordingAction> = emptyList()

    /**
     * The divider is shown only when at least one action exists.
     */
    fun setActionItems(actionItems: List<RecordingState.RecordingAction>) {
        this.actionItems = actionItems
        if (this.actionItems.isEmpty()) {
            view?.hideDivider()
        } else {
            view?.showDivider()
        }
    }

    fun setBottomSheetData(bottomSheetData: BottomSheetData?) {
        this.bottomSheetData = bottomSheetData
        bottomSheetData?.run {
            // This return exits setBottomSheetData itself, because run is inline. With no view
            // attached, the data is stored but no show or hide call is made.
            val viewNotNull = view ?: return
            channelLogo?.let(viewNotNull::showChannelLogo)?: viewNotNull.hideChannelIcon()
            // A blank title, such as "  ", is treated like a missing one and hides the title.
            title?.takeUnless { it.isBlank() }?.let(viewNotNull::showProgramTitle) ?: viewNotNull.hideProgramTitle()
            episodeTitle?.let(viewNotNull::showEpisodeTitle) ?: viewNotNull.hideEpisodeTitle()
        }
    }

    fun attachView(view: BottomSheetView) {
        this.view = view
    }

    fun showTeaserInfo(data: BottomSheetData?) {
        when(data) {
            is ProgramBottomSheetData -> {
                val teaser = data.programTeaser
                view?.requestRecording(teaser.timestamp, teaser.cid, teaser.teasableId)
            }
            is AvodBottomSheetData -> view?.showAvodVideo(data.avodTeaser.avodVideo)
            is EpisodeBottomSheetData -> {
                val episodeViewState = data.episodeViewState
                // Episodes have no teaser, so an empty teaser id is passed.
                view?.requestRecording(episodeViewState.programId, episodeViewState.cid, "")
            }
            else -> {}
        }
    }

    fun onActionItemSelected(data: BottomSheetData?, bottomSheetActionItem: RecordingState.RecordingAction) {
        data?.run {
            when(this) {
                is ProgramBottomSheetData -> view?.showProgramActions(this, bottomSheetActionItem)
                is EpisodeBottomSheetData -> view?.showEpisodeActions(this, bottomSheetActionItem)
                else -> {}
            }
        }
    }

    fun detachView() {
        this.view = null
    }
}
