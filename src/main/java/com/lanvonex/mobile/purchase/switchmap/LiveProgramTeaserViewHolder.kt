/*
 * Binds a ProgramTeaser into a live program card with title and subtitle text, a progress bar, an
 * elapsed-time label, a thumbnail and a recording icon. Each of these live views is driven by a
 * presenter that gets the teaser's liveChannel interval and is then started. The typed bind fills
 * every view and wires taps to actionListener, while the no-arg bind stops the three presenters
 * and clears the recording listener, undoing what the typed bind started. The time and recording
 * presenters are injected once in init and kept by their views across binds. Compact style hides
 * the more-info label and the badge, and sends both card taps to the same selection callback.
 */
package com.lanvonex.mobile.purchase.switchmap

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.ViewIds
import app.collection.action.BaseCollectionViewHolder
import app.collection.action.ShowMoreInfo
import app.hub.actions.ActionsViewState
import app.hub.teaser.model.ProgramTeaser
import app.hub.tracking.TrackingProvider
import app.recording.series.RecordingState
import com.facebook.drawee.view.SimpleDraweeView
import com.mnet.player.R
import com.lanvonex.core.util.getColorCompat
import com.lanvonex.core.util.setVisible
import com.lanvonex.core.views.live.LiveProgressBarView
import com.lanvonex.core.views.live.LiveProgressTimePresenter
import com.lanvonex.core.views.live.LiveProgressTimeTextView
import com.lanvonex.core.views.live.LiveThumbImageView
import com.lanvonex.core.views.live.RecordingPresenter
import com.lanvonex.core.views.live.RecordingStatusLiveIconTextView
import com.lanvonex.mobile.hub.carousel2.LayoutSize

class LiveProgramTeaserViewHolder(
    parent: View,
    teaserWidth: LayoutSize,
    collectionTrackingProvider: TrackingProvider,
    liveProgressTimeViewPresenter: LiveProgressTimePresenter,
    recordingStatusLiveIconViewPresenter: RecordingPresenter
) : BaseCollectionViewHolder(parent, collectionTrackingProvider) {

    /**
     * Every lookup uses !!, so a layout lacking any of these ids fails at construction, not at
     * bind time.
     */
    private val titleView: TextView = itemView.findViewById(ViewIds.itemTitle)!!
    private val subtitleView: TextView = itemView.findViewById(ViewIds.itemSubtitle)!!
    private val liveProgressBar: LiveProgressBarView =
        itemView.findViewById(ViewIds.itemLiveProgressBarView)!!
    private val liveProgressTimeView: LiveProgressTimeTextView =
        itemView.findViewById(ViewIds.itemLiveProgressTimeTextView)!!
    private val lowerCardContainer: ViewGroup =
        itemView.findViewById<ConstraintLayout>(ViewIds.itemLowerCardContainer)!!
    private val liveThumbView: LiveThumbImageView =
        itemView.findViewById(ViewIds.itemLiveThumbImageView)!!
    private val logoView: SimpleDraweeView = itemView.findViewById(ViewIds.itemLogoDraweeView)!!
    private val playButtonView: TextView = itemView.findViewById(ViewIds.itemPlayButtonTextView)!!
    private val moreInfoView: TextView = itemView.findViewById(ViewIds.moreInfoTextView)!!

    private val recordingStatusIcon: RecordingStatusLiveIconTextView =
        itemView.findViewById(ViewIds.recordingStatusLiveIconTextView)!!

    private val selectedOverlay = itemView.findViewById<FrameLayout>(ViewIds.selectedOverlay)!!

    init {
        // Only MATCH_PARENT overrides the width; any other LayoutSize keeps the width the inflated
        // layout params already carry.
        if (teaserWidth == LayoutSize.MATCH_PARENT) {
            itemView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        // The presenters are set once here rather than per bind. The later configuration steps
        // reach them through ?., so they would silently skip configuration if either property were
        // null.
        liveProgressTimeView.liveProgressTimeViewPresenter = liveProgressTimeViewPresenter
        recordingStatusIcon.recordingStatusLiveIconViewPresenter = recordingStatusLiveIconViewPresenter
    }

    /**
     * Stops the thumb, progress bar and time presenters and drops the recording listener the typed
     * bind installs; text, images and click listeners are left as they are.
     */
    override fun bind() {
        liveThumbView.stopPresenter()
        liveProgressBar.stopPresenter()
        liveProgressTimeView.stopPresenter()
        recordingStatusIcon.clearListener()
    }

    /**
     * Applies each part of the teaser in a fixed sequence, and the defaults give the regular,
     * non-highlighted style. Example: bind(t, useCompactStyle = true) hides moreInfoView and the
     * badge, and both card areas call onProgramTeaserSelected(t).
     */
    fun bind(
        programTeaser: ProgramTeaser,
        shouldHighlighted: Boolean = false,
        useCompactStyle: Boolean = false
    ) {
        titleView.text = programTeaser.title
        subtitleView.text = programTeaser.subtitle
        bindLiveProgress(programTeaser)
        bindLiveProgressTime(programTeaser)
        bindBackground(programTeaser)
        bindLiveThumb(programTeaser)
        // The logo image is loaded from the teaser's caption field.
        logoView.setImageURI(programTeaser.caption)
        bindRecordingStatus(programTeaser)
        bindBadge(programTeaser.actionsViewState, useCompactStyle)
        bindClickListeners(programTeaser, useCompactStyle)
        selectedOverlay.setVisible(shouldHighlighted)
        moreInfoView.setVisible(!useCompactStyle)
    }

    /**
     * Gives the thumb presenter description as its default image, thumbUrl as its live image and
     * the liveChannel interval before starting it, so it starts with this teaser's values.
     */
    private fun bindLiveThumb(programTeaser: ProgramTeaser) {
        liveThumbView.liveThumbImageViewPresenter.apply {
            setDefaultImageUri(programTeaser.description)
            setLiveImageUri(programTeaser.thumbUrl)
            setCurrentInterval(programTeaser.liveChannel)
        }
        liveThumbView.startPresenter()
    }

    /**
     * Passes both the live interval and the teaser's progress value to the presenter, then starts
     * it.
     */
    private fun bindLiveProgress(programTeaser: ProgramTeaser) {
        liveProgressBar.getLiveProgressViewPresenter().apply {
            setCurrentInterval(programTeaser.liveChannel)
            setNonLiveProgress(programTeaser.progress)
        }
        liveProgressBar.startPresenter()
    }

    /**
     * The presenter state is set before the listener is attached. The more-info tap is never wired
     * directly: a click listener is installed only when the icon reports a RecordingState, and
     * each report replaces it, so a tap sends the most recently reported state with this teaser.
     */
    private fun bindRecordingStatus(programTeaser: ProgramTeaser) {

        recordingStatusIcon.recordingStatusLiveIconViewPresenter?.let {
            it.setRecordingState(programTeaser.recordingViewStateData)
        }

        recordingStatusIcon.recordingStatusLiveIconViewPresenter?.let {
            it.setCurrentInterval(programTeaser.liveChannel)
        }

        recordingStatusIcon.setListener(
            object : RecordingStatusLiveIconTextView.RecordingStatusListener {

                override fun onRecordingViewStateChanged(recordingViewState: RecordingState) {
                    moreInfoView.setOnClickListener {
                        actionListener?.onProgramTeaserSelectedWithState(
                            programTeaser,
                            recordingViewState)
                    }
                }
            })
    }

    /**
     * Only the configuration step is null-guarded; startPresenter runs even when no time presenter
     * is set.
     */
    private fun bindLiveProgressTime(programTeaser: ProgramTeaser) {
        liveProgressTimeView.liveProgressTimeViewPresenter?.apply {
            setCurrentInterval(programTeaser.liveChannel)
        }
        liveProgressTimeView.startPresenter()
    }

    /**
     * count is used as a background resource id. When it is null the container keeps whatever
     * background it already had, possibly one set for an earlier teaser.
     */
    private fun bindBackground(programTeaser: ProgramTeaser) {
        programTeaser.count?.let { background ->
            lowerCardContainer.setBackgroundResource(background)
        }
    }

    /**
     * The badge shows only in non-compact style with a non-null actionIcon, which is a text
     * resource. Highlighted badges get the oval background with t100 text, and the others get the
     * s100 oval with white text.
     */
    private fun bindBadge(actionsViewState: ActionsViewState, useCompactStyle: Boolean) {
        val actionIcon = actionsViewState.actionIcon
        val badgeViewVisibility: Int
        if (!useCompactStyle && actionIcon != null) {
            playButtonView.setText(actionIcon)
            if (actionsViewState.actionIconHighlighted) {
                playButtonView.setBackgroundResource(R.drawable.button_oval_background)
                playButtonView.setTextColor(playButtonView.context.getColorCompat(R.color.t100))
            } else {
                playButtonView.setBackgroundResource(R.drawable.button_oval_s100_background)
                playButtonView.setTextColor(playButtonView.context.getColorCompat(R.color.white))
            }
            badgeViewVisibility = View.VISIBLE
        } else {
            badgeViewVisibility = View.GONE
        }
        playButtonView.visibility = badgeViewVisibility // cannot use view.setVisible because of the different visibilities
    }

    /**
     * Compact style sends both taps to onProgramTeaserSelected. Otherwise a ShowMoreInfo primary
     * action makes the main tap pass its recordingViewState, any other primary action goes to
     * onCollectionAction, and the lower container always runs the secondary action.
     */
    private fun bindClickListeners(programTeaser: ProgramTeaser, useCompactStyle: Boolean) {
        if (useCompactStyle) {
            // main and secondary card tap have the same purpose
            itemView.setOnClickListener {
                actionListener?.onProgramTeaserSelected(programTeaser)
            }
            lowerCardContainer.setOnClickListener {
                actionListener?.onProgramTeaserSelected(programTeaser)
            }
        } else {
            // trackingObject is read once at bind time and captured by both listeners, so taps
            // report the value current when the card was bound.
            val tracking = trackingObject
            val primaryAction = programTeaser.actionsViewState.primaryAction
            // The smart cast of this local val to ShowMoreInfo is what lets the lambda read
            // recordingViewState.
            if (primaryAction is ShowMoreInfo) {
                // main card tap passes the recording state of the more-info action
                itemView.setOnClickListener {
                    actionListener?.onProgramTeaserSelectedWithState(
                        programTeaser,
                        primaryAction.recordingViewState)
                }
            } else {
                // main card tap should do the primary action
                itemView.setOnClickListener {
                    actionListener?.onCollectionAction(
                        programTeaser.actionsViewState.primaryAction,
                        tracking)
                }
            }
            // secondary card tap should trigger the secondary action
            lowerCardContainer.setOnClickListener {
                actionListener?.onCollectionAction(
                    programTeaser.actionsViewState.secondaryAction,
                    tracking)
            }
        }
    }
}
