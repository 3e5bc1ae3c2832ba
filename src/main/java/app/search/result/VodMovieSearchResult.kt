/*
 * Describes one on-demand movie hit with poster and poster style, landscape image, brand logo,
 * badge and metadata state, and takes its key from the wrapped VodMovie.
 */
package app.search.result

import app.hub.teaser.model.RibbonState
import app.hub.teaser.model.VodContentInfo
import app.hub.teaser.model.VodExtraInfo
import com.lanvonex.core.model.ImageStyle
import com.lanvonex.core.model.TeaserMetadataViewState
import com.lanvonex.core.model.VodMovie

/**
 * The key is "movie:" plus the movie id, so it differs from a series key even when the ids match.
 */
data class VodMovieSearchResult(
    val title: String,
    val description: String,
    val extraInfo: VodExtraInfo?,
    val posterUri: String?,
    val posterStyle: ImageStyle,
    val vodMovie: VodMovie,
    val brandLogoUri: String?,
    val vodContentInfo: VodContentInfo?,
    val landscapeImageUri: String?,
    val badge: RibbonState,
    val teaserMetadataViewState: TeaserMetadataViewState?
) : KeyedSearchResult("movie:" + vodMovie.id)
