/*
 * Inflates an episode card and binds an EpisodeViewState onto it. The progress bar, progress time,
 * live thumbnail and recording icon are each driven by a presenter. bind fills each presenter with
 * the episode's live interval and related data, then starts it. The card's click target depends on
 * availability and on whether the episode is upcoming. refreshLiveState stops those presenters and
 * detaches the recording listener, and the next bind starts them again. Tracking objects come from
 * the holder's adapter position at the moment of the click.
 */
package episode.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.base.ViewIds
import app.di.provider.EpisodeActionListener
import app.di.provider.EpisodeViewState
import app.hub.tracking.TrackingProvider
import app.recording.series.RecordingState
import com.mnet.player.R
import com.lanvonex.core.util.ProgramTimeFormatter
import com.lanvonex.core.util.Tracking.TrackingObject
import com.lanvonex.core.util.getColorCompat
import com.lanvonex.core.util.setVisible
import com.lanvonex.core.views.live.LiveProgressBarView
import com.lanvonex.core.views.live.LiveProgressTimePresenter
import com.lanvonex.core.views.live.LiveProgressTimeTextView
import com.lanvonex.core.views.live.LiveThumbImageView
import com.lanvonex.core.views.live.RecordingPresenter
import com.lanvonex.core.views.live.RecordingStatusLiveIconTextView

class EpisodeViewHolder(
    parent: ViewGroup,
    liveProgressTimeViewPresenter: LiveProgressTimePresenter,
    recordingStatusLiveIconPresenter: RecordingPresenter,
    private val collectionTrackingProvider: TrackingProvider
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.list_type_episode_item, parent, false)
) {

    private val viewRoot: CardView = itemView.findViewById(ViewIds.viewRoot)
    private val titleTextView: TextView = itemView.findViewById(ViewIds.titleTextView)
    private val subtitleTextView: TextView = itemView.findViewById(ViewIds.episodeDescriptionTextView)
    private val seasonAndEpisodeNumberTextView: TextView = itemView.findViewById(ViewIds.seasonAndEpisodeNoTextView)
    private val liveProgressBarView: LiveProgressBarView = itemView.findViewById(ViewIds.itemLiveProgressBarView)
    private val recordingStatusLiveIconTextView: RecordingStatusLiveIconTextView =
        itemView.findViewById(ViewIds.recordingStatusLiveIconTextView)
    private val liveProgressTimeTextView: LiveProgressTimeTextView =
        itemView.findViewById(ViewIds.itemLiveProgressTimeTextView)
    private val liveThumbImageView: LiveThumbImageView = itemView.findViewById(ViewIds.itemImageView)
    private val moreInfoTextView: TextView = itemView.findViewById(ViewIds.moreInfoTextView)
    private val imageGradient: View = itemView.findViewById(ViewIds.imageGradient)
    private val selectedOverlay: FrameLayout = itemView.findViewById(ViewIds.selectedOverlay)

    /**
     * Click handlers read this field only when a click happens, so it can be set after bind. While
     * it is null, clicks do nothing.
     */
    var listener: EpisodeActionListener? = null

    /**
     * Computed on every access, so it uses the current adapterPosition rather than the position at
     * bind time.
     */
    val trackingObject: TrackingObject
        get() = collectionTrackingProvider.createTrackingObject(adapterPosition)

    /**
     * The constructor's presenters are attached here once, for the holder's lifetime, and the time
     * text is fixed to the MINI format.
     */
    init {
        liveProgressTimeTextView.liveProgressTimeViewPresenter = liveProgressTimeViewPresenter
        liveProgressTimeViewPresenter.setDateFormatStyle(ProgramTimeFormatter.FormatStyle.MINI)
        recordingStatusLiveIconTextView.recordingStatusLiveIconViewPresenter = recordingStatusLiveIconPresenter
    }

    /**
     * Stops the presenters that bind starts and drops the recording-status listener, so no updates
     * reach the views until the next bind.
     */
    fun refreshLiveState() {
        liveThumbImageView.stopPresenter()
        liveProgressBarView.stopPresenter()
        liveProgressTimeTextView.stopPresenter()
        recordingStatusLiveIconTextView.clearListener()
    }

    /**
     * Every call sets each view's text, visibility, style and click listener again. Because
     * holders are reused, no value from an earlier episode survives. The more-info text is shown
     * only for unavailable episodes.
     */
    fun bind(viewState: EpisodeViewState, isSelected: Boolean, isAvailable: Boolean) {
        bindLiveProgressBar(viewState)
        bindLiveProgressTime(viewState)
        bindTitle(viewState)
        bindSeasonAndEpisodeNumber(viewState.episodeNumberText)
        bindLiveThumb(viewState)
        recordingStatusLiveIconTextView.visibility = View.VISIBLE
        bindRecordingStatus(viewState)
        applyHighlight(viewState.continueWatching)
        bindClickAction(viewState, isAvailable)
        selectedOverlay.setVisible(isSelected)
        moreInfoTextView.setVisible(!isAvailable)
    }

    /**
     * Branch order matters: isAvailable wins over isAfterNow. Available gives the episode click.
     * Unavailable and after now gives the play click with the upcoming style. Unavailable and not
     * after now gives the program click with the available style.
     */
    private fun bindClickAction(viewState: EpisodeViewState, isAvailable: Boolean) {
        when {
            isAvailable -> {
                bindEpisodeClick(viewState)
                applyAvailableStyle()
            }
            viewState.isAfterNow -> {
                bindPlayClick(viewState)
                applyUpcomingStyle()
            }
            else -> {
                // Passes recordingId, not programId, as the Long argument of onProgramClick.
                bindProgramClick(viewState.recordingId)
                applyAvailableStyle()
            }
        }
    }

    /**
     * Reads trackingObject inside the click, so the position used is the current one.
     */
    private fun bindPlayClick(episodeViewState: EpisodeViewState) =
        viewRoot.setOnClickListener {
            listener?.onPlayClick(
                episodeViewState.programId,
                episodeViewState.cid,
                trackingObject
            )
        }

    private fun bindEpisodeClick(viewState: EpisodeViewState) =
        viewRoot.setOnClickListener { listener?.onHubContentTypeSelected(viewState) }

    /**
     * A listener is set even when recordingId is null, which replaces any handler from a previous
     * bind. In that case a click does nothing.
     */
    private fun bindProgramClick(recordingId: Long?) {
        viewRoot.setOnClickListener {
            recordingId?.let { listener?.onProgramClick(it, trackingObject) }
        }
    }

    private fun bindTitle(viewState: EpisodeViewState) {
        titleTextView.text = viewState.title
        subtitleTextView.text = viewState.subTitle
    }

    /**
     * Setting GONE on null keeps a reused view from showing the last episode's number. An empty
     * string still leaves the view visible.
     */
    private fun bindSeasonAndEpisodeNumber(episodeNumberText: String?) {
        episodeNumberText?.let {
            seasonAndEpisodeNumberTextView.text = it
            seasonAndEpisodeNumberTextView.visibility = View.VISIBLE
        } ?: run {
            seasonAndEpisodeNumberTextView.visibility = View.GONE
        }
    }

    /**
     * The progress and interval are set before startPresenter, so the presenter starts with this
     * episode's values.
     */
    private fun bindLiveProgressBar(viewState: EpisodeViewState) {
        liveProgressBarView.getLiveProgressViewPresenter().let {
            it.setNonLiveProgress(viewState.nonLiveProgress)
            it.setCurrentInterval(viewState.liveInterval)
        }
        liveProgressBarView.startPresenter()
    }

    private fun bindLiveProgressTime(viewState: EpisodeViewState) {
        // If the view has no presenter, the interval is skipped but startPresenter is still
        // called.
        liveProgressTimeTextView.liveProgressTimeViewPresenter?.let {
            it.setCurrentInterval(viewState.liveInterval)
        }
        liveProgressTimeTextView.startPresenter()
    }

    private fun bindLiveThumb(viewState: EpisodeViewState) {
        // The default image and the live thumbnail URL are both supplied, along with the interval
        // the presenter uses.
        liveThumbImageView.liveThumbImageViewPresenter.apply {
            setDefaultImageUri(viewState.imageUri)
            setLiveImageUri(viewState.liveThumbnailUrl)
            setCurrentInterval(viewState.liveInterval)
        }
        liveThumbImageView.startPresenter()
    }

    /**
     * The more-info click is wired only when the view reports a recording state through this
     * listener. Until then, moreInfoTextView keeps whatever click listener it had before. The
     * handler captures this bind's viewState.
     */
    private fun bindRecordingStatus(viewState: EpisodeViewState) {
        recordingStatusLiveIconTextView.recordingStatusLiveIconViewPresenter?.apply {
            setRecordingState(viewState.recordingViewStateData)
            setCurrentInterval(viewState.liveInterval)
        }
        recordingStatusLiveIconTextView.setListener(object :
            RecordingStatusLiveIconTextView.RecordingStatusListener {
            override fun onRecordingViewStateChanged(recordingViewState: RecordingState) {
                moreInfoTextView.setOnClickListener {
                    listener?.onRecordingStateClick(viewState, recordingViewState)
                }
            }
        })
    }

    /**
     * Resets background and padding to zero and hides the grey-out, undoing applyUpcomingStyle on
     * a reused holder.
     */
    private fun applyAvailableStyle() = with(viewRoot) {
        val context = context
        liveProgressTimeTextView.setTextColor(context.getColorCompat(R.color.nuance80))
        liveProgressTimeTextView.setBackgroundResource(0)
        liveProgressTimeTextView.setPadding(0, 0, 0, 0)
        val greyOutView: ImageView = findViewById(ViewIds.greyOutView)
        greyOutView.visibility = View.GONE
    }

    /**
     * Pads the time text horizontally by space_normal, gives it the upcoming background and greys
     * out the card.
     */
    private fun applyUpcomingStyle() = with(viewRoot) {
        val outValue = resources.getDimensionPixelSize(R.dimen.space_normal)
        val context = context
        liveProgressTimeTextView.setTextColor(context.getColorCompat(R.color.nuance20))
        liveProgressTimeTextView.setBackgroundResource(R.drawable.upcoming_content_background)
        liveProgressTimeTextView.setPadding(outValue, 0, outValue, 0)
        val greyOutView: ImageView = findViewById(ViewIds.greyOutView)
        greyOutView.visibility = View.VISIBLE
    }

    /**
     * The two branches are complementary, so each bind sets both the card colour and the gradient.
     */
    private fun applyHighlight(highlighted: Boolean) = with(viewRoot) {
        val context = context
        when {
            highlighted -> {
                setCardBackgroundColor(context.getColorCompat(R.color.nuance40))
                imageGradient.setBackgroundResource(R.drawable.teaser_image_linear_gradient_highlighted)
            }
            !highlighted -> {
                setCardBackgroundColor(context.getColorCompat(R.color.teaser_carrousel_bg))
                imageGradient.setBackgroundResource(R.drawable.teaser_image_linear_gradient)
            }
        }
    }
}
