/*
 * Binds a ProgramTeaser to a marquee card showing a title, image, channel logo, optional subtitle,
 * live time text, live progress bar, play button and recording status. The two presenters given to
 * the constructor are attached to their views once; bind then feeds them the teaser's liveChannel
 * and starts them, and unbind stops the time presenter and clears the recording listener, so bind
 * and unbind alternate as the holder is reused. Taps on the card, the detail container and the
 * play button all reach the base clickListener's onCollectionAction with an empty TrackingObject.
 * bindPlayButton computes the play button's visibility and hands it to bindRecordingStatus, which
 * uses it to decide whether more-info appears.
 */
package com.lanvonex.mobile.marquee2

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.base.ViewIds
import app.collection.action.CollectionAction
import app.hub.teaser.model.ProgramTeaser
import app.recording.series.RecordingState
import com.facebook.drawee.view.SimpleDraweeView
import com.mnet.player.R
import com.lanvonex.core.util.Tracking.TrackingObject
import com.lanvonex.core.util.getColorCompat
import com.lanvonex.core.views.live.LiveInterval
import com.lanvonex.core.views.live.LiveProgressBarView
import com.lanvonex.core.views.live.LiveProgressTimePresenter
import com.lanvonex.core.views.live.LiveProgressTimeTextView
import com.lanvonex.core.views.live.RecordingPresenter
import com.lanvonex.core.views.live.RecordingStatusLiveIconTextView

class MarqueeProgramViewHolder(
    parent: ViewGroup,
    liveProgressTimeViewPresenter: LiveProgressTimePresenter,
    recordingStatusLiveIconViewPresenter: RecordingPresenter
) : BaseTeaserViewHolder(parent, R.layout.marquee_program_item_view_holder) {

    private val titleView = itemView.findViewById<TextView>(ViewIds.title)
    private val subtitleView = itemView.findViewById<TextView>(ViewIds.subtitle)
    private val liveProgressTimeView =
        itemView.findViewById<LiveProgressTimeTextView>(ViewIds.liveProgressTimeTextView)
    private val openDetailContainer = itemView.findViewById<View>(ViewIds.openDetailContainer)
    private val imageView = itemView.findViewById<SimpleDraweeView>(ViewIds.image)
    private val moreInfoView = itemView.findViewById<TextView>(ViewIds.moreInfoButton)
    private val playButton = itemView.findViewById<TextView>(ViewIds.playButton)
    private val recordingStatusView =
        itemView.findViewById<RecordingStatusLiveIconTextView>(ViewIds.recordingStatusLiveIconTextView)
    private val channelLogoView = itemView.findViewById<SimpleDraweeView>(ViewIds.channelLogo)
    private val liveProgressBarView = itemView.findViewById<LiveProgressBarView>(ViewIds.itemLiveProgressBarView)

    /**
     * Runs once per holder, so every teaser bound later reuses these same presenter instances.
     */
    init {
        liveProgressTimeView.liveProgressTimeViewPresenter = liveProgressTimeViewPresenter
        recordingStatusView.recordingStatusLiveIconViewPresenter = recordingStatusLiveIconViewPresenter
    }

    /**
     * Stops live time updates and drops the recording listener so a recycled holder stops reacting
     * on behalf of the teaser it showed before.
     */
    override fun unbind() {
        liveProgressTimeView.stopPresenter()
        recordingStatusView.clearListener()
    }

    fun bind(programTeaser: ProgramTeaser) {
        titleView.text = programTeaser.title
        imageView.setImageURI(programTeaser.description)
        channelLogoView.setImageURI(programTeaser.caption)
        subtitleView.text = programTeaser.footer
        // Only a null footer collapses the subtitle; an empty string still leaves it VISIBLE.
        subtitleView.visibility = if (programTeaser.footer == null) {
            View.GONE
        } else {
            View.VISIBLE
        }

        updateLiveProgressTime(programTeaser.liveChannel)
        // bindPlayButton also wires the recording status, because the play button visibility it
        // computes decides whether more-info is shown.
        bindPlayButton(programTeaser)
        bindLiveProgress(programTeaser)
        bindItemClick(programTeaser)
        // The detail container always runs the secondary action, the same one the card tap runs
        // when recording is the only enabled action.
        openDetailContainer.setOnClickListener {
            clickListener?.onCollectionAction(programTeaser.actionsViewState.secondaryAction, TrackingObject(""))
        }
        // The play button lies inside the detail area; a tap on it plays, as the card tap does.
        playButton.setOnClickListener {
            clickListener?.onCollectionAction(programTeaser.actionsViewState.primaryAction, TrackingObject(""))
        }
    }

    private fun bindItemTapAction(action: CollectionAction) {
        itemView.setOnClickListener {
            clickListener?.onCollectionAction(action, TrackingObject(""))
        }
    }

    /**
     * When only recording is enabled, which is also when bindPlayButton hides the play button, the
     * card runs the secondary action; otherwise it runs the primary action, as the play button
     * does.
     */
    private fun bindItemClick(programTeaser: ProgramTeaser) {
        if (programTeaser.actionsViewState.isOnlyRecordingActionEnable) {
            bindItemTapAction(programTeaser.actionsViewState.secondaryAction)
        } else {
            itemView.setOnClickListener {
                clickListener?.onCollectionAction(programTeaser.actionsViewState.primaryAction, TrackingObject(""))
            }
        }
    }

    /**
     * The interval is set before the presenter starts so the text begins from this program's
     * interval; a null interval is passed on as is.
     */
    private fun updateLiveProgressTime(liveInterval: LiveInterval?) {
        liveProgressTimeView.liveProgressTimeViewPresenter?.setCurrentInterval(liveInterval)
        liveProgressTimeView.startPresenter()
    }

    /**
     * visibility is the play button visibility from bindPlayButton, captured by the listener; each
     * recording state change re-evaluates the more-info button, and this listener is the only
     * place that sets its visibility and click handler.
     */
    private fun bindRecordingStatus(programTeaser: ProgramTeaser, visibility: Int) {
        recordingStatusView.recordingStatusLiveIconViewPresenter?.setRecordingState(programTeaser.recordingViewStateData)
        recordingStatusView.recordingStatusLiveIconViewPresenter?.setCurrentInterval(programTeaser.liveChannel)
        recordingStatusView.setListener(object : RecordingStatusLiveIconTextView.RecordingStatusListener {
            override fun onRecordingViewStateChanged(recordingViewState: RecordingState) {
                // The more-info button is only offered while the play button is hidden
                if (visibility == View.GONE) {
                    moreInfoView.visibility = View.VISIBLE
                    moreInfoView.setOnClickListener {
                        // Passes the latest state reported by the view rather than
                        // recordingViewStateData, so the selection carries the current recording
                        // state.
                        clickListener?.onProgramTeaserSelectedWithState(programTeaser, recordingViewState)
                    }
                } else {
                    moreInfoView.visibility = View.GONE
                }
            }
        })
    }

    /**
     * Example: when isOnlyRecordingActionEnable is true the icon is null, the result is View.GONE
     * and the button hides, so more-info can appear; otherwise a non-null actionIcon gives
     * VISIBLE.
     */
    private fun bindPlayButton(programTeaser: ProgramTeaser) {
        // No play button when recording is the only available action
        val actionIconString = if (programTeaser.actionsViewState.isOnlyRecordingActionEnable) {
            null
        } else {
            programTeaser.actionsViewState.actionIcon
        }
        val icon = actionIconString?.let { icon ->
            playButton.setText(icon)
            // Both branches set both background and text colour, so a recycled button never keeps
            // the previous teaser's style.
            if (programTeaser.actionsViewState.actionIconHighlighted) {
                playButton.setBackgroundResource(R.drawable.button_oval_background)
                playButton.setTextColor(playButton.context.getColorCompat(R.color.t100))
            } else {
                playButton.setBackgroundResource(R.drawable.button_oval_s100_background)
                playButton.setTextColor(playButton.context.getColorCompat(R.color.white))
            }
            View.VISIBLE
        } ?: View.GONE
        playButton.visibility = icon
        bindRecordingStatus(programTeaser, icon)
    }

    private fun bindLiveProgress(programTeaser: ProgramTeaser) {
        liveProgressBarView.run {
            // Interval and progress are set before startPresenter so the bar starts from this
            // program's values.
            getLiveProgressViewPresenter().setCurrentInterval(programTeaser.liveChannel)
            getLiveProgressViewPresenter().setNonLiveProgress(programTeaser.progress)
            startPresenter()
        }
    }
}
