/*
 * Binds a VodMovieTeaser to a marquee movie card: card and play button taps, poster, title, an
 * extra-info line with an optional icon, a watched progress bar, a brand logo and a ribbon or lock
 * overlay. Each bind step sets every property its branches touch, so a recycled holder shows
 * nothing from the previous movie. The card tap always runs the secondary action, while the play
 * button, when shown, runs the primary one. The padding used for highlighted extra info is read
 * from resources on first use and cached for the holder's lifetime.
 */
package com.lanvonex.mobile.marquee2

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.base.ViewIds
import app.hub.actions.ActionsViewState
import app.hub.teaser.model.NoBadge
import app.hub.teaser.model.RibbonHidden
import app.hub.teaser.model.RibbonState
import app.hub.teaser.model.RibbonText
import app.hub.teaser.model.VodExtraInfo
import app.hub.teaser.model.VodMovieTeaser
import app.collection.action.PlayVodMovie
import com.facebook.drawee.view.SimpleDraweeView
import com.mnet.player.R
import com.lanvonex.core.util.Tracking.TrackingObject
import com.lanvonex.core.util.getColorCompat

class MarqueeVodViewHolder(parent: ViewGroup) : BaseTeaserViewHolder(parent, R.layout.marquee_vod_item_viewholder) {

    private val playButton = itemView.findViewById<TextView>(ViewIds.playButton)
    private val posterView = itemView.findViewById<SimpleDraweeView>(ViewIds.moviePoster)
    private val titleView = itemView.findViewById<TextView>(ViewIds.vodTitle)
    private val ribbonView = itemView.findViewById<TextView>(ViewIds.ribbon)
    private val extraInfoText = itemView.findViewById<TextView>(ViewIds.movieExtraInfoText)
    private val watchedProgress = itemView.findViewById<ProgressBar>(ViewIds.watchedProgress)
    private val extraInfoIcon = itemView.findViewById<AppCompatTextView>(ViewIds.movieExtraInfoIcon)
    private val brandLogoView = itemView.findViewById<SimpleDraweeView>(ViewIds.brandLogoView)
    private val lockView = itemView.findViewById<FrameLayout>(ViewIds.lockView)
    /**
     * Resolved the first time a highlighted extra info is bound; horizontalPadding delegates to
     * it.
     */
    private val horizontalPaddingLazy = lazy {
        itemView.resources.getDimensionPixelSize(R.dimen.vod_marquee_padding)
    }

    private fun setBrandLogo(brandUrl: String?) {
        brandLogoView.isVisible = brandUrl.isNullOrEmpty().not()
        brandUrl?.let { brandLogoView.setImageURI(it) }
    }

    fun bind(vodMovieTeaser: VodMovieTeaser) {
        bindPlayAction(vodMovieTeaser.actionsViewState)
        posterView.setImageURI(vodMovieTeaser.description)
        titleView.text = vodMovieTeaser.title
        bindExtraInfo(vodMovieTeaser.info)
        bindWatchedProgress(vodMovieTeaser.rating)
        setBrandLogo(vodMovieTeaser.caption)
        bindRibbon(vodMovieTeaser.badge)
    }

    /**
     * Each handled state sets both views: NoBadge shows the lock overlay in place of a ribbon,
     * RibbonText shows the text and hides the lock, and RibbonHidden hides both.
     */
    private fun bindRibbon(ribbon: RibbonState) {
        when (ribbon) {
            is NoBadge -> {
                ribbonView.visibility = View.GONE
                lockView.visibility = View.VISIBLE
            }
            is RibbonText -> {
                ribbonView.text = ribbon.text
                ribbonView.visibility = View.VISIBLE
                lockView.visibility = View.GONE
            }
            is RibbonHidden -> {
                ribbonView.visibility = View.GONE
                lockView.visibility = View.GONE
            }
        }
    }

    /**
     * Highlighted text gets nuance20, bold, a background and horizontal padding; otherwise it gets
     * nuance80, normal weight, no background and zero padding. A null extraInfo clears the text
     * and takes the plain branch. The lint suppression covers supportBackgroundTintList.
     */
    @SuppressLint("RestrictedApi")
    private fun bindExtraInfo(extraInfo: VodExtraInfo?) {
        extraInfoText.text = extraInfo?.text
        if (extraInfo?.isHighlighted == true) {
            extraInfoText?.setTextColor(extraInfoText.context.getColorCompat(R.color.nuance20))
            extraInfoText.setTypeface(extraInfoText.typeface, Typeface.BOLD)
            extraInfoText.setBackgroundResource(R.drawable.upcoming_content_background)
            extraInfoText.setPadding(horizontalPadding, 0, horizontalPadding, 0)
        } else {
            extraInfoText?.setTextColor(extraInfoText.context.getColorCompat(R.color.nuance80))
            // Typeface.create derives a normal-weight face from the current one, which may still
            // be bold from an earlier highlighted bind; passing the current face with NORMAL would
            // keep it bold.
            extraInfoText.setTypeface(Typeface.create(extraInfoText.typeface, Typeface.NORMAL))
            extraInfoText.setBackgroundResource(0)
            extraInfoText.setPadding(0, 0, 0, 0)
        }
        // ALERT reuses the info glyph and differs from INFO only in its s300 tint; any other
        // value, including a null extraInfo or icon, hides the icon.
        when (extraInfo?.icon) {
            VodExtraInfo.VodExtraIcon.PURCHASED -> {
                extraInfoIcon.setText(R.string.ic_z_success)
                extraInfoIcon.supportBackgroundTintList = ContextCompat.getColorStateList(
                    extraInfoIcon.context,
                    R.color.b100
                )
                extraInfoIcon.visibility = View.VISIBLE
            }
            VodExtraInfo.VodExtraIcon.INFO -> {
                extraInfoIcon.setText(R.string.ic_z_info)
                extraInfoIcon.supportBackgroundTintList = ContextCompat.getColorStateList(
                    extraInfoIcon.context,
                    R.color.nuance80
                )
                extraInfoIcon.visibility = View.VISIBLE
            }
            VodExtraInfo.VodExtraIcon.ALERT -> {
                extraInfoIcon.setText(R.string.ic_z_info)
                extraInfoIcon.supportBackgroundTintList = ContextCompat.getColorStateList(
                    extraInfoIcon.context,
                    R.color.s300
                )
                extraInfoIcon.visibility = View.VISIBLE
            }
            else -> extraInfoIcon.visibility = View.GONE
        }
    }

    /**
     * The play button is shown and given a listener only when the primary action is a
     * PlayVodMovie.
     */
    private fun bindPlayAction(actionsViewState: ActionsViewState) {
        itemView.setOnClickListener {
            clickListener?.onCollectionAction(actionsViewState.secondaryAction, TrackingObject(""))
        }

        if (actionsViewState.primaryAction is PlayVodMovie) {
            playButton.setOnClickListener {
                clickListener?.onCollectionAction(actionsViewState.primaryAction, TrackingObject(""))
            }
            playButton.visibility = View.VISIBLE
        } else {
            playButton.visibility = View.GONE
        }
    }

    /**
     * bind passes the teaser's rating here as a fraction of the bar's max; with max 100, 0.25 sets
     * 25 and 0.999 truncates to 99. A null or exactly zero value hides the bar.
     */
    private fun bindWatchedProgress(progress: Float?) {
        if (progress == null || progress == 0f) {
            watchedProgress.visibility = View.GONE
        } else {
            watchedProgress.progress = (progress * watchedProgress.max).toInt()
            watchedProgress.visibility = View.VISIBLE
        }
    }

    private val horizontalPadding by horizontalPaddingLazy

    override fun unbind() {
    }
}
