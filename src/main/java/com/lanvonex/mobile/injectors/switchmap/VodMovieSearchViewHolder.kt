/*
 * Binds a VOD movie search result into a row with two poster views, a title, a description and an
 * extra-info line made of an icon and a text. bind picks which poster view is visible from the
 * poster style. It then hands the optional extra info to bindExtraInfo, which restyles the text
 * and chooses the icon glyph and tint. Every styling change has a matching reset in the other
 * branch, so the holder can be rebound to a different result without a leftover highlight or icon.
 */
package com.lanvonex.mobile.injectors.switchmap

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.hub.teaser.model.VodExtraInfo
import app.search.result.VodMovieSearchResult
import com.facebook.drawee.view.SimpleDraweeView
import com.mnet.player.R
import com.lanvonex.core.model.ImageStyle
import com.lanvonex.core.util.getColorCompat

class VodMovieSearchViewHolder(view: View) {

    private val portraitPoster: SimpleDraweeView = view.findViewById(R.id.posterPortrait)!!
    private val landscapePoster: SimpleDraweeView = view.findViewById(R.id.posterLandscape)!!
    private val title: TextView = view.findViewById(R.id.title)!!
    private val description: TextView = view.findViewById(R.id.description)!!
    private val extraInfoIcon: AppCompatTextView = view.findViewById(R.id.extraInfoIcon)!!
    private val extraInfoText: TextView = view.findViewById(R.id.extraInfoText)!!

    /**
     * Read once at construction and used as the left and right padding of highlighted extra text.
     */
    private val spaceSmall = view.resources.getDimensionPixelSize(R.dimen.space_small)

    fun bind(vodMovieSearchResult: VodMovieSearchResult) {
        title.text = vodMovieSearchResult.title

        // Any style other than PORTRAIT uses the landscape view. Only one poster view stays
        // visible.
        if (vodMovieSearchResult.posterStyle == ImageStyle.PORTRAIT) {
            portraitPoster.setImageURI(vodMovieSearchResult.posterUri)
            portraitPoster.visibility = View.VISIBLE
            landscapePoster.visibility = View.GONE
        } else {
            landscapePoster.setImageURI(vodMovieSearchResult.posterUri)
            landscapePoster.visibility = View.VISIBLE
            portraitPoster.visibility = View.GONE
        }

        description.text = vodMovieSearchResult.description

        bindExtraInfo(vodMovieSearchResult.extraInfo)
    }

    private fun bindExtraInfo(extraInfo: VodExtraInfo?) {
        // A null extraInfo clears the text, gets the plain style below and hides the icon.
        extraInfoText.text = extraInfo?.text

        if (extraInfo?.isHighlighted == true) {
            extraInfoText.setTextColor(extraInfoText.context.getColorCompat(R.color.nuance20))
            extraInfoText.setTypeface(extraInfoText.typeface, Typeface.BOLD)
            extraInfoText.setBackgroundResource(R.drawable.upcoming_content_background)
            extraInfoText.setPadding(spaceSmall, 0, spaceSmall, 0)
        } else {
            extraInfoText.setTextColor(extraInfoText.context.getColorCompat(R.color.nuance80))
            // Typeface.create derives a normal-style typeface, which drops the bold applied by an
            // earlier highlighted bind. The background and padding are reset the same way.
            extraInfoText.setTypeface(Typeface.create(extraInfoText.typeface, Typeface.NORMAL))
            extraInfoText.setBackgroundResource(0)
            extraInfoText.setPadding(0, 0, 0, 0)
        }

        when (extraInfo?.icon) {
            VodExtraInfo.VodExtraIcon.PURCHASED -> {
                extraInfoIcon.setText(R.string.ic_z_success)
                extraInfoIcon.supportBackgroundTintList =
                    ContextCompat.getColorStateList(extraInfoIcon.context, R.color.b100)
                extraInfoIcon.visibility = View.VISIBLE
            }
            VodExtraInfo.VodExtraIcon.INFO -> {
                extraInfoIcon.setText(R.string.ic_z_info)
                extraInfoIcon.supportBackgroundTintList =
                    ContextCompat.getColorStateList(extraInfoIcon.context, R.color.nuance80)
                extraInfoIcon.visibility = View.VISIBLE
            }
            // ALERT reuses the info glyph and differs from INFO only in its tint colour.
            VodExtraInfo.VodExtraIcon.ALERT -> {
                extraInfoIcon.setText(R.string.ic_z_info)
                extraInfoIcon.supportBackgroundTintList =
                    ContextCompat.getColorStateList(extraInfoIcon.context, R.color.s300)
                extraInfoIcon.visibility = View.VISIBLE
            }
            null -> extraInfoIcon.visibility = View.GONE
        }
    }
}
