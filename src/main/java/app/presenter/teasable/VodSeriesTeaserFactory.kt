package app.presenter.teasable

import com.lanvonex.core.component.hub.vod.series.details.toTeaserMetadataViewState
import com.lanvonex.core.component.hub.vod.getOverviewString
import com.lanvonex.core.model.ImageStyle
import com.lanvonex.core.model.VodSeries
import com.lanvonex.core.util.LogoResolution
import com.lanvonex.core.util.ThumbnailUrlBuilder

import app.search.result.VodSeriesSearchResult

/**
 * Builds series teasers from the series alone, with no watch status involved.
 */
class VodSeriesTeaserFactory(private val imageUrlFactory: ThumbnailUrlBuilder) {

    fun create(vodSeries: VodSeries): VodSeriesSearchResult =
        VodSeriesSearchResult(
            teaserTitle = vodSeries.title.orEmpty(),
            description = vodSeries.getOverviewString(),
            teaserImageUrl = imageUrlFactory.buildImageUrl(vodSeries.imageToken),
            tagTextStyle = vodSeries.imageStyle ?: ImageStyle.UNKNOWN,
            teasable = vodSeries,
            seasonCount = vodSeries.seasons.size,
            ribbon = vodSeries.ribbon,
            metadata = vodSeries.toTeaserMetadataViewState(),
            brandLogoUrl = imageUrlFactory.buildLogoUrl(
                vodSeries.brand?.logoToken,
                LogoResolution.ResolutionBrandLogo(true)
            )
        )
}
