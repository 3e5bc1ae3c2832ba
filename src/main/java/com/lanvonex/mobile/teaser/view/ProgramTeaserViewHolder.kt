/*
 * Binds a ProgramTeaser tied to a live channel. The progress bar, progress time text, thumbnail
 * and recording icon each get the teaser's liveChannel as their current interval. The time and
 * recording presenters are passed in once and kept on their views, while the bar and thumbnail use
 * their own. The no-argument bind stops the three presenters, drops the recording listener and
 * hides more-info; bind(programTeaser, ...) restarts them and sets more-info visibility from
 * hideMoreInfo. The more-info click handler is installed from the recording listener, not directly
 * in bind.
 */
package com.lanvonex.mobile.teaser.view

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.lanvonex.core.util.setVisible
import com.lanvonex.core.views.live.LiveProgressBarView
import com.lanvonex.core.views.live.LiveProgressTimePresenter
import com.lanvonex.core.views.live.LiveProgressTimeTextView
import com.lanvonex.core.views.live.LiveThumbImageView
import com.lanvonex.core.views.live.RecordingPresenter
import com.lanvonex.core.views.live.RecordingStatusLiveIconTextView
import app.base.ViewIds
import app.collection.action.BaseCollectionViewHolder
import app.hub.teaser.model.ProgramTeaser
import app.hub.tracking.TrackingProvider
import app.recording.series.RecordingState

class ProgramTeaserViewHolder(
    parent: View,
    collectionTrackingProvider: TrackingProvider,
    liveProgressTimeViewPresenter: LiveProgressTimePresenter,
    recordingStatusLiveIconViewPresenter: RecordingPresenter
) : BaseCollectionViewHolder(parent, collectionTrackingProvider) {

    private val titleView: TextView = itemView.findViewById(ViewIds.itemTitle)
    private val subtitleView: TextView = itemView.findViewById(ViewIds.itemSubtitle)
    private val progressBarView: LiveProgressBarView = itemView.findViewById(ViewIds.itemLiveProgressBarView)
    private val progressTimeView: LiveProgressTimeTextView = itemView.findViewById(ViewIds.itemLiveProgressTimeTextView)
    private val thumbView: LiveThumbImageView = itemView.findViewById(ViewIds.itemLiveThumbImageView)
    private val moreInfoView: TextView = itemView.findViewById(ViewIds.moreInfoTextView)
    private val logoView: SimpleDraweeView = itemView.findViewById(ViewIds.itemLogoDraweeView)
    private val recordingStatusView: RecordingStatusLiveIconTextView =
        itemView.findViewById(ViewIds.recordingStatusLiveIconTextView)
    private val overlayView: FrameLayout = itemView.findViewById(ViewIds.selectedOverlay)

    /**
     * The presenters are attached once per holder and reused for each teaser. The bind helpers
     * read them back through nullable properties, so a null presenter skips its setup.
     */
    init {
        progressTimeView.liveProgressTimeViewPresenter = liveProgressTimeViewPresenter
        recordingStatusView.recordingStatusLiveIconViewPresenter = recordingStatusLiveIconViewPresenter
    }

    override fun bind() {
        thumbView.stopPresenter()
        progressBarView.stopPresenter()
        progressTimeView.stopPresenter()
        recordingStatusView.clearListener()
        moreInfoView.visibility = View.GONE
    }

    /**
     * selected shows the overlay. hideMoreInfo both hides the more-info view and switches the row
     * click: true sends onProgramTeaserSelected, and false sends the primary action with tracking.
     */
    fun bind(programTeaser: ProgramTeaser, selected: Boolean, hideMoreInfo: Boolean) {
        titleView.text = programTeaser.title
        subtitleView.text = programTeaser.subtitle
        bindProgressBar(programTeaser)
        bindProgressTime(programTeaser)
        bindThumb(programTeaser)
        logoView.setImageURI(programTeaser.caption)
        itemView.setOnClickListener {
            if (hideMoreInfo) {
                actionListener?.onProgramTeaserSelected(programTeaser)
            } else {
                actionListener?.onCollectionAction(programTeaser.actionsViewState.primaryAction, trackingObject)
            }
        }
        bindRecordingStatus(programTeaser)
        overlayView.setVisible(selected)
        moreInfoView.setVisible(!hideMoreInfo)
    }

    private fun bindRecordingStatus(programTeaser: ProgramTeaser) {
        // Recording state and interval are set before setListener. The listener replaces the
        // more-info click handler on each reported state, so a tap passes the latest
        // RecordingState; until a state is reported, this bind attaches no more-info handler.
        recordingStatusView.recordingStatusLiveIconViewPresenter?.setRecordingState(programTeaser.recordingViewStateData)
        recordingStatusView.run {
            recordingStatusLiveIconViewPresenter?.setCurrentInterval(programTeaser.liveChannel)
            setListener(object : RecordingStatusLiveIconTextView.RecordingStatusListener {
                override fun onRecordingViewStateChanged(recordingViewState: RecordingState) {
                    moreInfoView.setOnClickListener {
                        actionListener?.onProgramTeaserSelectedWithState(programTeaser, recordingViewState)
                    }
                }
            })
        }
    }

    private fun bindProgressTime(programTeaser: ProgramTeaser) {
        val liveProgressTimeViewPresenter = progressTimeView.liveProgressTimeViewPresenter
        liveProgressTimeViewPresenter?.setCurrentInterval(programTeaser.liveChannel)
        progressTimeView.startPresenter()
    }

    private fun bindProgressBar(programTeaser: ProgramTeaser) {
        val liveProgressViewPresenter = progressBarView.getLiveProgressViewPresenter()

        // Both the stored progress and the live interval are set before startPresenter, so the
        // presenter starts with this teaser's data.
        liveProgressViewPresenter.setNonLiveProgress(programTeaser.progress)
        liveProgressViewPresenter.setCurrentInterval(programTeaser.liveChannel)
        progressBarView.startPresenter()
    }

    private fun bindThumb(programTeaser: ProgramTeaser) {
        val liveThumbImageViewPresenter = thumbView.liveThumbImageViewPresenter

        // The description is the default image and thumbUrl the live thumbnail; the thumbnail follows
        // the live channel interval.
        liveThumbImageViewPresenter.setDefaultImageUri(programTeaser.description)
        liveThumbImageViewPresenter.setLiveImageUri(programTeaser.thumbUrl)
        liveThumbImageViewPresenter.setCurrentInterval(programTeaser.liveChannel)
        // The presenter starts only after the default image, live image and interval are set.
        thumbView.startPresenter()
    }
}
