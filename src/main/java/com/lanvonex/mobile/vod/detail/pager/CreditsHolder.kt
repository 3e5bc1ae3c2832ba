/*
 * Fills a credits view from a Credits value. It sets the actor and director texts and hides each
 * header when its text is null or empty, so an absent list leaves no header behind.
 */
package com.lanvonex.mobile.vod.detail.pager

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.base.ViewIds
import com.lanvonex.core.component.hub.vod.Credits

internal class CreditsHolder(itemView: ViewGroup) {
    /**
     * Looked up once at construction; the view passed in must contain all four ids, or bind throws
     * on the missing one.
     */
    private val directorText = itemView.findViewById<TextView>(ViewIds.directorText)
    private val actorsText = itemView.findViewById<TextView>(ViewIds.actorsText)
    private val actorsHeader = itemView.findViewById<TextView>(ViewIds.actorsHeader)
    private val directorHeader = itemView.findViewById<TextView>(ViewIds.directorHeader)

    fun bind(credits: Credits) {
        actorsText.text = credits.actorsText
        directorText.text = credits.directorsText
        actorsHeader.visibility = if (credits.actorsText.isNullOrEmpty()) View.GONE else View.VISIBLE
        directorHeader.visibility = if (credits.directorsText.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
