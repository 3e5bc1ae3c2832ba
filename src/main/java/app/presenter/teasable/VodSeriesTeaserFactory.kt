/*
 * Turns a VOD series into a series search result for display. Overview and teaser metadata come
 * from series extension functions, and image and brand logo URLs come from the thumbnail URL
 * builder.
 */
package app.presenter.teasable

import com.lanvonex.core.component.hub.vod.series.details.toTeaserMetadataViewState
import com.lanvonex.core.component.hub.vod.getOverviewString
import com.lanvonex.core.model.ImageStyle
import com.lanvonex.core.model.VodSeries
import com.lanvonex.core.util.LogoResolution
import com.lanvonex.core.util.ThumbnailUrlBuilder

import app.search.result.VodSeriesSearchResult

class VodSeriesTeaserFactory(private val imageUrlFactory: ThumbnailUrlBuilder) {

    /**
     * Unlike the movie factory, no status is used, and the poster URL takes the builder's default
     * resolution. A null title becomes empty, a null image style becomes UNKNOWN, and seasonCount
     * is the number of entries in seasons.
     */
    fun create(vodSeries: VodSeries): VodSeriesSearchResult =
        VodSeriesSearchResult(
            title = vodSeries.title.orEmpty(),
            description = vodSeries.getOverviewString(),
            posterUri = imageUrlFactory.buildImageUrl(vodSeries.imageToken),
            posterStyle = vodSeries.imageStyle ?: ImageStyle.UNKNOWN,
            vodSeries = vodSeries,
            seasonCount = vodSeries.seasons.size,
            ribbonText = vodSeries.ribbon,
            teaserMetadataViewState = vodSeries.toTeaserMetadataViewState(),
            brandLogoUri = imageUrlFactory.buildLogoUrl(
                vodSeries.brand?.logoToken,
                LogoResolution.ResolutionBrandLogo(true)
            )
        )
}
