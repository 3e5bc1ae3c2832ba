package app.presenter.teasable

import com.lanvonex.core.component.hub.vod.detail.VodMovieDetailsViewStateFactory
import com.lanvonex.core.model.ImageStyle
import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.util.ImageResolution
import com.lanvonex.core.util.LogoResolution
import com.lanvonex.core.util.ProgramTimeFormatter
import com.lanvonex.core.util.ThumbnailUrlBuilder

import app.search.result.VodMovieSearchResult

/**
 * Builds movie search teasers. It reuses the movie details view state factory so description,
 * extra info, ribbon and buttons match the details screen.
 */
class VodMovieTeaserFactory(
    private val imageUrlFactory: ThumbnailUrlBuilder,
    private val dateFormatHelper: ProgramTimeFormatter,
    private val vodMovieDetailsViewStateFactory: VodMovieDetailsViewStateFactory
) {

    /**
     * A null title becomes an empty string and a missing image style becomes UNKNOWN. vodStatus
     * may be null and is passed to the extra info unchanged.
     */
    fun create(vodMovie: VodMovie, vodStatus: VodStatus?): VodMovieSearchResult =
        VodMovieSearchResult(
            teaserTitle = vodMovie.title.orEmpty(),
            description = VodMovieDetailsViewStateFactory.formatDescription(dateFormatHelper, vodMovie),
            extraInfo = vodMovieDetailsViewStateFactory.createExtraInfo(
                vodMovie,
                vodStatus,
                ProgramTimeFormatter.FormatStyle.MINI
            ),
            teaserImageUrl = imageUrlFactory.buildImageUrl(vodMovie.imageToken, ImageResolution.ResolutionPoster),
            tagTextStyle = vodMovie.imageStyle ?: ImageStyle.UNKNOWN,
            teasable = vodMovie,
            brandLogoUrl = imageUrlFactory.buildLogoUrl(
                vodMovie.brand?.logoToken,
                LogoResolution.ResolutionBrandLogo(true)
            ),
            ribbon = vodMovieDetailsViewStateFactory.createRibbon(vodMovie, ProgramTimeFormatter.FormatStyle.MINI),
            backgroundImageUrl = imageUrlFactory.buildImageUrl(vodMovie.imageToken),
            buttonInfo = vodMovieDetailsViewStateFactory.createButtonInfo(vodMovie),
            metadata = vodMovieDetailsViewStateFactory.createTeaserMetadata(vodMovie)
        )
}
