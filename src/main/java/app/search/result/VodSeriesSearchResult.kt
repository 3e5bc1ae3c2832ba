/*
 * Describes one on-demand series hit with season count, poster and style, ribbon text, brand logo
 * and metadata state.
 */
package app.search.result

import app.hub.teaser.model.RibbonState
import com.lanvonex.core.model.ImageStyle
import com.lanvonex.core.model.TeaserMetadataViewState
import com.lanvonex.core.model.VodSeries

/**
 * The key is "series:" plus the series id, so it never matches a movie key.
 */
data class VodSeriesSearchResult(
    val title: String,
    val description: String,
    val seasonCount: Int,
    val posterUri: String?,
    val posterStyle: ImageStyle,
    val vodSeries: VodSeries,
    val ribbonText: String?,
    val teaserMetadataViewState: TeaserMetadataViewState?,
    val brandLogoUri: String?
) : KeyedSearchResult("series:" + vodSeries.id)
