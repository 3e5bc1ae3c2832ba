/*
 * Callback for a click on a season, with its highlight flag and tracking data.
 */
package app.di.provider

import com.lanvonex.core.util.Tracking.TrackingObject

interface SeasonActionListener {
    fun onSeasonClick(
        seasonNo: Int,
        seriesId: String,
        isHighlighted: Boolean,
        trackingObject: TrackingObject
    )

}
