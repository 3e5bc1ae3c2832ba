/*
 * Binds a VodMovieTeaser onto a recycled collection item view: title, poster, lock or ribbon, an
 * extra-info line with an optional icon, a watched progress bar and a brand logo. Child views are
 * looked up once at construction, and bind(VodMovieTeaser) passes each part of the teaser to one
 * private helper for that part. A holder is reused for different teasers, so every helper sets
 * both the shown and the hidden state of its views, and nothing from an earlier bind stays on
 * screen. Clicks on the item and on the play button go to the inherited actionListener together
 * with trackingObject.
 */
package com.lanvonex.mobile.purchase.switchmap

import android.graphics.Typeface
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.facebook.drawee.view.SimpleDraweeView
import com.mnet.player.R
import com.lanvonex.core.model.ImageStyle
import com.lanvonex.core.util.getColorCompat
import com.lanvonex.mobile.hub.carousel2.LayoutSize
import app.base.ViewIds
import app.collection.action.BaseCollectionViewHolder
import app.collection.action.PlayVodMovie
import app.hub.actions.ActionsViewState
import app.hub.teaser.model.NoBadge
import app.hub.teaser.model.RibbonHidden
import app.hub.teaser.model.RibbonState
import app.hub.teaser.model.RibbonText
import app.hub.teaser.model.VodExtraInfo
import app.hub.teaser.model.VodExtraInfo.VodExtraIcon
import app.hub.teaser.model.VodMovieTeaser
import app.hub.tracking.TrackingProvider

class MovieTeaserHolder(
    parent: View,
    teaserWidth: LayoutSize,
    collectionTrackingProvider: TrackingProvider
) : BaseCollectionViewHolder(parent, collectionTrackingProvider) {

    /**
     * Each lookup uses !!, so a layout missing any of these ids fails when the holder is
     * constructed rather than when it is bound.
     */
    private val brandLogo: SimpleDraweeView = itemView.findViewById(ViewIds.brandLogo)!!
    private val movieTitle: TextView = itemView.findViewById(ViewIds.movieTitle)!!
    private val moviePoster: SimpleDraweeView = itemView.findViewById(ViewIds.moviePoster)!!
    private val playButton: TextView = itemView.findViewById(ViewIds.playButton)!!
    private val movieExtraInfoText: TextView = itemView.findViewById(ViewIds.movieExtraInfoText)!!
    private val movieExtraInfoIcon: AppCompatTextView = itemView.findViewById(ViewIds.movieExtraInfoIcon)!!
    private val ribbon: TextView = itemView.findViewById(ViewIds.ribbon)!!
    private val watchedProgress: ProgressBar = itemView.findViewById(ViewIds.watchedProgress)!!
    private val rootLayout: ConstraintLayout = itemView.findViewById(ViewIds.rootLayout)!!
    private val lockView: FrameLayout = itemView.findViewById(ViewIds.lockView)!!
    /**
     * Resolved on first use, which is the first highlighted extra-info bind, and then kept for the
     * holder's lifetime.
     */
    private val teaserPadding: Int by lazy {
        itemView.resources.getDimensionPixelSize(R.dimen.vod_teaser_padding)
    }

    init {
        // Only MATCH_PARENT changes the width; any other size keeps the width from the inflated
        // layout. This relies on itemView already having layout params.
        if (teaserWidth == LayoutSize.MATCH_PARENT) {
            itemView.layoutParams.width = MATCH_PARENT
        }
    }

    private fun updateBrandLogo(url: String?) {
        // Null or empty hides the logo, but any non-null value is still passed to the view.
        brandLogo.visibility = if (url.isNullOrEmpty()) GONE else VISIBLE
        url?.let { brandLogo.setImageURI(url) }
    }

    /**
     * Every call rebinds each part, click handlers included, because the holder may still show a
     * previous teaser.
     */
    fun bind(vodMovieTeaser: VodMovieTeaser) {
        bindClickHandlers(vodMovieTeaser.actionsViewState)
        movieTitle.text = vodMovieTeaser.title
        applyImageLayout(vodMovieTeaser.contentId, vodMovieTeaser.label, vodMovieTeaser.vodMovie.imageStyle)
        updateLockAndRibbon(vodMovieTeaser.badge)
        bindExtraInfo(vodMovieTeaser.info)
        updateWatchedProgress(vodMovieTeaser.rating)
        updateBrandLogo(vodMovieTeaser.caption)
    }

    private fun updateLockAndRibbon(ribbonState: RibbonState) {
        // The when covers the three RibbonState types, and each branch sets both the ribbon and
        // the lock, so the previous state is fully replaced.
        when (ribbonState) {
            is NoBadge -> {
                lockView.visibility = VISIBLE
                ribbon.visibility = GONE
            }
            is RibbonText -> {
                ribbon.text = ribbonState.text
                ribbon.visibility = VISIBLE
                lockView.visibility = GONE
            }
            is RibbonHidden -> {
                ribbon.visibility = GONE
                lockView.visibility = GONE
            }
        }
    }

    private fun bindClickHandlers(
        actionsViewState: ActionsViewState
    ) {

        // A click anywhere on the item triggers the secondary action. The listener and
        // trackingObject are read at click time, so a null actionListener makes the click do
        // nothing.
        itemView.setOnClickListener {
            actionListener?.onCollectionAction(actionsViewState.secondaryAction, trackingObject)
        }

        // The play button is shown only when the primary action is PlayVodMovie. Otherwise it is
        // hidden, and a listener left from an earlier bind stays attached but gets no clicks while
        // the button is GONE.
        if (actionsViewState.primaryAction is PlayVodMovie) {
            playButton.setOnClickListener {
                actionListener?.onCollectionAction(actionsViewState.primaryAction, trackingObject)
            }
            playButton.visibility = VISIBLE
        } else {
            playButton.visibility = GONE
        }
    }

    // Anchors the poster and the gradient depending on the image orientation.
    private fun applyImageLayout(landscapeUrl: String?, portraitUrl: String?, imageStyle: ImageStyle?) {
        val constraintSet = ConstraintSet()
        // Cloning copies the layout's current constraints, so applying the set changes only the
        // two connections made below.
        constraintSet.clone(rootLayout)

        // Any style other than LANDSCAPE, null included, takes the portrait branch: the poster is
        // anchored to the parent bottom and shows the second URL argument.
        if (imageStyle == ImageStyle.LANDSCAPE) {
            constraintSet.connect(R.id.moviePoster, BOTTOM, R.id.landscapeGradientBottom, TOP)
            constraintSet.connect(R.id.gradient, TOP, R.id.landscapeGradientTop, BOTTOM)
            moviePoster.setImageURI(landscapeUrl)
        } else {
            constraintSet.connect(R.id.moviePoster, BOTTOM, PARENT_ID, BOTTOM)
            constraintSet.connect(R.id.gradient, TOP, R.id.portraitGradientTop, BOTTOM)
            moviePoster.setImageURI(portraitUrl)
        }

        // Applied on every bind because a recycled holder may still carry the other orientation's
        // anchors.
        constraintSet.applyTo(rootLayout)
    }

    private fun bindExtraInfo(extraInfo: VodExtraInfo?) {
        // A null extraInfo clears the text and falls through to the plain styling and the hidden
        // icon.
        movieExtraInfoText.text = extraInfo?.text
        val context = movieExtraInfoText.context
        if (extraInfo != null && extraInfo.isHighlighted) {
            movieExtraInfoText.setTextColor(context.getColorCompat(R.color.nuance20))
            movieExtraInfoText.setTypeface(movieExtraInfoText.typeface, Typeface.BOLD)
            movieExtraInfoText.setBackgroundResource(R.drawable.upcoming_content_background)
            movieExtraInfoText.setPadding(teaserPadding, 0, teaserPadding, 0)
        } else {
            movieExtraInfoText.setTextColor(context.getColorCompat(R.color.nuance80))
            // Typeface.create derives a non-bold variant of the current typeface, which removes
            // the bold left by an earlier highlighted bind; setTypeface with NORMAL on the bold
            // typeface would keep it bold.
            movieExtraInfoText.setTypeface(Typeface.create(movieExtraInfoText.typeface, Typeface.NORMAL))
            // Resource 0 removes the highlight background, and zero padding undoes the padding of
            // the highlighted state.
            movieExtraInfoText.setBackgroundResource(0)
            movieExtraInfoText.setPadding(0, 0, 0, 0)
        }

        // A null extraInfo or a null icon hides the icon. INFO and ALERT use the same glyph and
        // differ only in tint color.
        when (extraInfo?.icon) {
            VodExtraIcon.PURCHASED -> {
                movieExtraInfoIcon.setText(R.string.ic_z_success)
                movieExtraInfoIcon.supportBackgroundTintList = ContextCompat.getColorStateList(movieExtraInfoIcon.context, R.color.b100)
                movieExtraInfoIcon.visibility = VISIBLE
            }
            VodExtraIcon.INFO -> {
                movieExtraInfoIcon.setText(R.string.ic_z_info)
                movieExtraInfoIcon.supportBackgroundTintList = ContextCompat.getColorStateList(movieExtraInfoIcon.context, R.color.nuance80)
                movieExtraInfoIcon.visibility = VISIBLE
            }
            VodExtraIcon.ALERT -> {
                movieExtraInfoIcon.setText(R.string.ic_z_info)
                movieExtraInfoIcon.supportBackgroundTintList = ContextCompat.getColorStateList(movieExtraInfoIcon.context, R.color.s300)
                movieExtraInfoIcon.visibility = VISIBLE
            }
            else -> movieExtraInfoIcon.visibility = GONE
        }
    }

    private fun updateWatchedProgress(progress: Float?) {
        progress?.run {
            // The value is treated as a fraction of max: 0.25 with a max of 100 gives 25, and
            // toInt truncates, so 0.999 gives 99. A null value hides the bar.
            watchedProgress.progress = (this * watchedProgress.max).toInt()
            watchedProgress.isVisible = true
        } ?: run { watchedProgress.isVisible = false }
    }

    override fun bind() {
    }
}
