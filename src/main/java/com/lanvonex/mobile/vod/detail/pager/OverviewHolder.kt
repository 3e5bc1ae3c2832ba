/*
 * Fills the overview page of a VOD detail view with the summary, an optional description and the
 * audio and subtitle language lines. bind sets every text and visibility in one pass, and only
 * when the description gets the more label does it install a click handler that switches the
 * description between one ellipsized line and full length.
 */
package com.lanvonex.mobile.vod.detail.pager

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.ViewIds
import com.lanvonex.core.component.hub.vod.Overview
import com.lanvonex.core.util.measureTextWidth

internal class OverviewHolder(private val itemView: ViewGroup) {
    private val descriptionContainer = itemView.findViewById<ConstraintLayout>(ViewIds.descriptionContainer)
    private val overviewText = itemView.findViewById<TextView>(ViewIds.overview)
    private val descriptionText = itemView.findViewById<TextView>(ViewIds.descriptionText)
    private val moreButton = itemView.findViewById<TextView>(ViewIds.moreDescriptionLabel)
    private val audioTitle = itemView.findViewById<TextView>(ViewIds.audioTitle)
    private val subTitle = itemView.findViewById<TextView>(ViewIds.subTitle)
    private val audioHeader = itemView.findViewById<TextView>(ViewIds.audioHeader)
    private val subTitleHeader = itemView.findViewById<TextView>(ViewIds.subTitleHeader)

    fun bind(overview: Overview) {
        overviewText.text = overview.overview
        val overviewDescription = overview.description
        // Null and whitespace-only descriptions skip measuring and only hide the more label,
        // leaving the description view's existing text untouched.
        if (overviewDescription.isNullOrBlank().not()) {
            val descriptionTextSpace = itemView.context.measureTextWidth(overviewDescription.orEmpty())
            descriptionText.text = overviewDescription
            // When the first measured value exceeds the second, the full text is shown with no
            // label or toggle; otherwise the label appears and the container becomes clickable.
            if (descriptionTextSpace.first > descriptionTextSpace.second) {
                (moreButton).visibility = View.GONE
                descriptionText.maxLines = Integer.MAX_VALUE
                descriptionText.ellipsize = null
            } else {
                moreButton.visibility = View.VISIBLE
                attachMoreToggle()
            }
        } else {
            moreButton.visibility = View.GONE
        }
        audioHeader.visibility = if (overview.audioLanguages.isNullOrEmpty()) View.GONE else View.VISIBLE
        subTitleHeader.visibility = if (overview.subtitleLanguages.isNullOrEmpty()) View.GONE else View.VISIBLE
        audioTitle.text = overview.audioLanguages
        subTitle.text = overview.subtitleLanguages
    }

    private fun attachMoreToggle() {
        // The more label's visibility holds the expand state: VISIBLE means collapsed, so a tap
        // expands the text and makes the label INVISIBLE, which keeps its layout space; the next
        // tap collapses back to one line ending in an ellipsis.
        descriptionContainer.setOnClickListener {
            if (moreButton.visibility == View.VISIBLE) {
                descriptionText.maxLines = Integer.MAX_VALUE
                descriptionText.ellipsize = null
                moreButton.visibility = View.INVISIBLE
            } else {
                descriptionText.maxLines = 1
                descriptionText.ellipsize = TextUtils.TruncateAt.END
                moreButton.visibility = View.VISIBLE
            }
        }
    }
}
