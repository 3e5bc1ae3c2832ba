/*
 * Turns a VOD movie and its optional status into a movie search result for display. The overview
 * text and the extra info, ribbon, badge and metadata parts come from the movie details view state
 * factory. Image and brand logo URLs come from the thumbnail URL builder. The status affects only
 * the extra info line.
 */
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

class VodMovieTeaserFactory(
    private val imageUrlFactory: ThumbnailUrlBuilder,
    private val dateFormatHelper: ProgramTimeFormatter,
    private val vodMovieDetailsViewStateFactory: VodMovieDetailsViewStateFactory
) {

    /**
     * A null title becomes an empty string and a null image style becomes UNKNOWN. Extra info and
     * ribbon both use the MINI format style. The same image token gives the poster URL at poster
     * resolution and the landscape URL at the builder's default resolution. A missing brand passes
     * a null logo token.
     */
    fun create(vodMovie: VodMovie, vodStatus: VodStatus?): VodMovieSearchResult =
        VodMovieSearchResult(
            title = vodMovie.title.orEmpty(),
            description = VodMovieDetailsViewStateFactory.buildOverview(dateFormatHelper, vodMovie),
            extraInfo = vodMovieDetailsViewStateFactory.createExtraInfo(
                vodMovie,
                vodStatus,
                ProgramTimeFormatter.FormatStyle.MINI
            ),
            posterUri = imageUrlFactory.buildImageUrl(vodMovie.imageToken, ImageResolution.ResolutionPoster),
            posterStyle = vodMovie.imageStyle ?: ImageStyle.UNKNOWN,
            vodMovie = vodMovie,
            brandLogoUri = imageUrlFactory.buildLogoUrl(
                vodMovie.brand?.logoToken,
                LogoResolution.ResolutionBrandLogo(true)
            ),
            vodContentInfo = vodMovieDetailsViewStateFactory.createRibbon(vodMovie, ProgramTimeFormatter.FormatStyle.MINI),
            landscapeImageUri = imageUrlFactory.buildImageUrl(vodMovie.imageToken),
            badge = vodMovieDetailsViewStateFactory.createButtonInfo(vodMovie),
            teaserMetadataViewState = vodMovieDetailsViewStateFactory.createTeaserMetadata(vodMovie)
        )
}
