/*
 * Routes each Teaser to exactly one of ten collaborators, chosen by its teasable type, and returns
 * the TeaserModel that collaborator builds. All six arguments are forwarded unchanged in every
 * branch, so the dispatcher holds no state and transforms nothing itself. Nullable context such as
 * channel data, download state or VOD status is passed through as is, and each target decides what
 * to read or ignore. Any type without its own branch, including values added to TeasableType
 * later, is handled by the default factory.
 */
package app.feature.badge.map

import app.channel.data.ChannelData
import app.hub.teaser.model.TeaserModel
import app.adstate.DownloadStateProvider
import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingInfo
import com.lanvonex.core.model.TeasableType
import com.lanvonex.core.model.Teaser
import com.lanvonex.core.model.VodStatus
import hub.teasercollection.IsRecordingPlaying

/**
 * Each injected collaborator serves exactly one branch below, with defaultTeaserFactory serving
 * the fallback, so replacing one affects only the teasers of that type.
 */
class TeaserFactoryDispatcher(
    private val programTeaserFactory: ProgramTeaserMapper,
    private val seriesTeaserFactory: SeriesTeaserMapper,
    private val avodTeaserFactory: AvodTeaserFactory,
    private val editorialPageTeaserFactory: ProgramTeaserConverter,
    private val editorialCollectionFactory: HubTeaserConverter,
    private val vodMovieTeaserFactory: VodMovieTeaserFactory,
    private val vodSeriesTeaserFactory: VodSeriesTeaserFactory,
    private val tvMetaChannelTeaserFactory: TvMetaChannelTeaserFactory,
    private val localRecordingTeaserModelFactory: RecordingTeaserConverter,
    private val defaultTeaserFactory: DefaultTeaserFactory
) : TeaserMappable {
    /**
     * The result comes entirely from the selected collaborator; nothing is validated or
     * post-processed here, and nulls are never replaced with defaults.
     */
    override fun createTeaserModel(
        teaser: Teaser,
        channelData: ChannelData?,
        isRecordingPlaying: IsRecordingPlaying?,
        downloadStateProvider: DownloadStateProvider?,
        localRecordingInfo: LocalRecordingInfo?,
        vodStatus: VodStatus?
    ): TeaserModel {
        // Each branch matches one distinct constant, so branch order has no effect, and a teaser
        // reaches one target only.
        return when (teaser.teasableType) {
            TeasableType.TV_BROADCAST ->
                programTeaserFactory.createProgramTeaser(
                    teaser,
                    channelData,
                    isRecordingPlaying,
                    downloadStateProvider,
                    localRecordingInfo,
                    vodStatus
                )
            TeasableType.TV_SERIES ->
                seriesTeaserFactory.createSeriesTeaser(
                    teaser,
                    channelData,
                    isRecordingPlaying,
                    downloadStateProvider,
                    localRecordingInfo,
                    vodStatus
                )
            // AVOD videos have their own factory, separate from the VOD_MOVIE and VOD_SERIES
            // factories further down.
            TeasableType.AVOD_VIDEO ->
                avodTeaserFactory.createTeaser(
                    teaser,
                    channelData,
                    isRecordingPlaying,
                    downloadStateProvider,
                    localRecordingInfo,
                    vodStatus
                )
            // Editorial pages go through a ProgramTeaserConverter, which is a different
            // collaborator from the ProgramTeaserMapper used for TV broadcasts.
            TeasableType.EDITORIAL_PAGE ->
                editorialPageTeaserFactory.convert(
                    teaser,
                    channelData,
                    isRecordingPlaying,
                    downloadStateProvider,
                    localRecordingInfo,
                    vodStatus
                )

            // A teaser collection is converted by a HubTeaserConverter like a single teaser, and
            // its result is returned directly as one TeaserModel.
            TeasableType.EDITORIAL_TEASER_COLLECTION ->
                editorialCollectionFactory.convert(
                    teaser,
                    channelData,
                    isRecordingPlaying,
                    downloadStateProvider,
                    localRecordingInfo,
                    vodStatus
                )
            // The VOD movie and VOD series factories expect the teaser's teasable to already be a
            // VodMovie or VodSeries, and this branch is what guarantees it.
            TeasableType.VOD_MOVIE ->
                vodMovieTeaserFactory.createTeaserModel(
                    teaser,
                    channelData,
                    isRecordingPlaying,
                    downloadStateProvider,
                    localRecordingInfo,
                    vodStatus
                )
            TeasableType.VOD_SERIES ->
                vodSeriesTeaserFactory.createTeaserModel(
                    teaser,
                    channelData,
                    isRecordingPlaying,
                    downloadStateProvider,
                    localRecordingInfo,
                    vodStatus
                )

            TeasableType.TV_META_CHANNEL ->
                tvMetaChannelTeaserFactory.createTeaserModel(
                    teaser,
                    channelData,
                    isRecordingPlaying,
                    downloadStateProvider,
                    localRecordingInfo,
                    vodStatus
                )
            // Local recordings go to the RecordingTeaserConverter, and they receive the same
            // localRecordingInfo argument as every other branch.
            TeasableType.LOCAL_RECORDING -> {
                localRecordingTeaserModelFactory.convert(
                    teaser,
                    channelData,
                    isRecordingPlaying,
                    downloadStateProvider,
                    localRecordingInfo,
                    vodStatus
                )
            }
            else ->
                defaultTeaserFactory.createTeaser(
                    teaser,
                    channelData,
                    isRecordingPlaying,
                    downloadStateProvider,
                    localRecordingInfo,
                    vodStatus
                )
        }
    }
}
