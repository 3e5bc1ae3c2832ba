/*
 * Builds underscore-separated tracking names for grids, hub rows and teasers, and slash-separated
 * teaser paths.
 */
package app.stream

import com.lanvonex.core.util.Tracking

class TeaserTrackingFactory {
    fun createTeaserTracking(teaserCollectionId: String, index: Int): Tracking.TrackingObject {
        return Tracking.TrackingObject(
            "grid_${sanitizeId(teaserCollectionId)}_teaser_$index"
        )
    }

    @JvmOverloads
    fun createRowTracking(
        source: String?,
        rowCollectionId: String,
        rowLayout: RowLayout,
        rowIndex: Int?,
        teaserIndex: Int? = null
    ): Tracking.TrackingObject {
        val teaserSuffix = if (teaserIndex != null) "_teaser_$teaserIndex" else ""
        val position = when (rowLayout) {
            // Carousel and marquee rows put the index before the label, with null treated as 0,
            // while grid rows omit it: ("home_tv", "c_1", CAROUSEL, 2, 5) gives
            // hub_home-tv_2_carousel_c-1_teaser_5.
            RowLayout.CAROUSEL, RowLayout.MARQUEE -> "${rowIndex ?: 0}_${rowLayout.label}"
            RowLayout.GRID -> rowLayout.label
        }
        return Tracking.TrackingObject(
            "hub_${sanitizeId(source)}_${position}_${sanitizeId(rowCollectionId)}$teaserSuffix"
        )
    }

    fun createTrackingObject(grid: Boolean, source: String?): Tracking.TrackingObject {
        return Tracking.TrackingObject(
            "${if (grid) "grid" else "hub"}_${sanitizeId(source)}"
        )
    }

    fun buildTeaserPath(cid: String, index: Int, suffix: String?): String {
        // A null suffix is written as the text null, e.g. a/3-null.
        return "$cid/$index-$suffix"
    }

    private fun sanitizeId(id: String?): String {
        // Dashes replace underscores so ids cannot add separators; null becomes the text null.
        return id?.replace('_', '-') ?: "null"
    }
}
