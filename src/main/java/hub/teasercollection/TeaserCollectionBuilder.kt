/*
 * Assembles a TeaserCollectionViewModel for one teaser collection. The builder holds the
 * repositories, data sources and teaser mappers once and hands the same instances to every view
 * model it creates. Only the ZAPI data source is requested from its Provider on each call.
 */
package hub.teasercollection

import app.channel.data.ChannelDataRepository
import app.feature.badge.map.HubTeaserMapper
import app.feature.badge.map.TeaserFactoryDispatcher
import app.base.DefaultAppConfig
import com.lanvonex.core.component.hub.vod.status.VodStatusRepository
import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingRepository
import javax.inject.Provider

class TeaserCollectionBuilder(
    private val zapiDataSourceProvider: Provider<TeaserCollectionZapiDataSource>,
    private val teaserFactory: TeaserFactoryDispatcher,
    private val channelsDataSource: ChannelDataRepository,
    private val isRecordingPlayingDataSource: RecordingPlayingSource,
    private val isSeriesRecordingActiveDataSource: SeriesRecordingStatusFetcher,
    private val removalRecordingActionModel: RemovedTeaserStateTracker,
    private val vodStatusRepository: VodStatusRepository,
    private val localRecordingRepository: LocalRecordingRepository,
    private val localRecordingTeaserFactory: LocalRecordingTeaserMapper,
    private val providerTeaserFactory: HubTeaserMapper,
    private val variant: DefaultAppConfig
) {

    /**
     * pageSize and hideDescription are forwarded as given, and withOptions defaults to true.
     */
    fun createTeaserCollection(
        teaserCollectionId: String,
        pageSize: Int,
        hideDescription: Boolean,
        withOptions: Boolean = true
    ): TeaserCollectionViewModel {
        // Provider.get() is called on each build, so the view model gets whatever instance the
        // provider's binding supplies rather than one fixed when the builder was made.
        val zapiDataSource = zapiDataSourceProvider.get()
        // The arguments are positional, so their order must match the TeaserCollectionViewModel
        // constructor.
        return TeaserCollectionViewModel(
            teaserCollectionId,
            pageSize,
            zapiDataSource,
            teaserFactory,
            channelsDataSource,
            isRecordingPlayingDataSource,
            isSeriesRecordingActiveDataSource,
            removalRecordingActionModel,
            vodStatusRepository,
            hideDescription,
            withOptions,
            localRecordingRepository,
            localRecordingTeaserFactory,
            providerTeaserFactory,
            variant
        )
    }
}
