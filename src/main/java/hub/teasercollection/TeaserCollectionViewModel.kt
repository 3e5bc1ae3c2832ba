/*
 * Loads a teaser collection page by page and turns each server response into teaser models, a
 * title, options and totals, which views observe through publish subjects. Each loadTeaserPage
 * call fetches one page and, when client side filters apply, swaps its teasers for filtered
 * offline local recordings. It then chains the page onto an accumulated combineLatest observable,
 * so all loaded pages re-emit together as one list. A page's teasers are rebuilt whenever the
 * channel, recording, series, local recording or VOD status sources emit. resetTeasers or clear
 * must run before reloading from the first page, or new pages are appended to the old ones.
 */
package hub.teasercollection

import android.os.Build
import app.base.DefaultAppConfig
import app.channel.data.ChannelData
import app.channel.data.ChannelDataRepository
import app.feature.badge.map.HubTeaserMapper
import app.feature.badge.map.TeaserFactoryDispatcher
import app.hub.teaser.model.ProgramTeaser
import app.hub.teaser.model.TeaserModel
import app.adstate.DownloadStateProvider
import app.schedulers.Schedulers
import com.lanvonex.core.component.hub.options.ActiveFilters
import com.lanvonex.core.component.hub.options.HubOptions
import com.lanvonex.core.component.hub.vod.status.VodStatusRepository
import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingInfo
import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingRepository
import com.lanvonex.core.lpvr.localrecording.data.OfflineLocalRecording
import com.lanvonex.core.model.HubFilter
import com.lanvonex.core.model.HubFilterGroup
import com.lanvonex.core.model.HubSort
import com.lanvonex.core.model.ProgramInfoResponse
import com.lanvonex.core.model.Teaser
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.service.response.TeaserCollectionResponse
import com.lanvonex.core.util.Logger
import com.lanvonex.core.util.subscribeWithErrorLog
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.functions.Function5
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.CopyOnWriteArrayList

class TeaserCollectionViewModel(
    val teaserCollectionId: String,
    val pageSize: Int,
    private val teaserCollectionZapiDataSource: TeaserCollectionZapiDataSource,
    private val teaserModelFactory: TeaserFactoryDispatcher,
    private val channelsDataSource: ChannelDataRepository,
    private val isRecordingPlayingDataSource: RecordingPlayingSource,
    private val isSeriesRecordingActiveDataSource: SeriesRecordingStatusFetcher,
    private val removalRecordingActionModel: RemovedTeaserStateTracker,
    private val vodStatusRepository: VodStatusRepository,
    private val providerTeaserEnabled: Boolean,
    private val teaserHideDescription: Boolean,
    private val localRecordingRepository: LocalRecordingRepository,
    private val localRecordingTeaserFactory: LocalRecordingTeaserMapper,
    private val providerTeaserFactory: HubTeaserMapper,
    private val variant: DefaultAppConfig
) {

    /**
     * Publish subjects give each subscriber only the values sent after it subscribes, so views
     * should subscribe before loadTeaserPage delivers a response.
     */
    private val titlePublishSubject = PublishSubject.create<TeaserCollectionTitleViewState>()
    private val teasersPublishSubject = PublishSubject.create<List<TeaserModel>>()
    private val teaserHideDescriptionFlagPublishSubject = PublishSubject.create<Boolean>()
    private val subNavigationPublicIdPublishSubject = PublishSubject.create<String>()
    private val optionsPublishSubject = PublishSubject.create<HubOptions>()
    private val teaserTotalSubject = PublishSubject.create<Int>()
    private val errorPublishSubject = PublishSubject.create<Throwable>()

    private var teaserCollectionSubscription: Disposable? = null
    private var currentTeasersSubscription: Disposable? = null
    /**
     * Chain of every page loaded since the last reset; it starts as a single empty list so the
     * first page has something to combine with.
     */
    private var currentTeaserDataObservable: Observable<List<TeaserModel>> = Observable.just(emptyList())
    /**
     * Holds the list most recently built by any TeaserCombiner and is overwritten each time any
     * page rebuilds.
     */
    private var teasers: MutableList<TeaserModel> = ArrayList()
    /**
     * Passed to the removal tracker on each rebuild, together with the freshly built teasers.
     */
    private var pendingTeasers = CopyOnWriteArrayList<ProgramTeaser>()
    private var pendingSubscription: Disposable? = null

    fun getTeaserTotal(): Observable<Int> = teaserTotalSubject

    /**
     * A page the server doesn't give (such as an unknown collection a link names).
     */
    fun getErrors(): Observable<Throwable> = errorPublishSubject

    /**
     * distinctUntilChanged drops repeats, so this flag, which is the same constructor value on
     * every response, reaches each subscriber once.
     */
    fun getTeaserHideDescription(): Observable<Boolean> {
        return teaserHideDescriptionFlagPublishSubject
            .distinctUntilChanged()
    }

    /**
     * Not deduplicated: every re-emission of the accumulated chain is passed on, even when its
     * content is equal.
     */
    fun getTeasers(): Observable<List<TeaserModel>> {
        return teasersPublishSubject
    }

    fun getTitle(): Observable<TeaserCollectionTitleViewState> {
        return titlePublishSubject.distinctUntilChanged()
    }

    // Replaces the teasers with the filtered and sorted offline local recordings when client side filters are given
    private fun applyClientSideFilters(response: TeaserCollectionResponse): Observable<TeaserCollectionResponse> {
        // Without the notice capability or client side filters, the server response passes through
        // untouched and emits once.
        if (!variant.hasNotice() || response.clientSideFilters == null) {
            return Observable.just(response)
        }

        // This branch keeps emitting while the local recordings source emits, so one fetched page
        // can produce several responses.
        return localRecordingRepository
            .localRecordings()
            .map(OfflineRecordingFilter)
            .distinctUntilChanged()
            .map { localRecordings ->
                val activeFilters = response.clientSideFilters!!.filters
                val sorterKey = response.currentSorting

                // The sorter is the first sorting whose param equals the current sorting key; with
                // no key or no match, the filtered list keeps its order.
                val activeSorter: HubSort? =
                    sorterKey?.let { key -> response.sortings.firstOrNull { it.param == key } }

                val filtered = RecordingFilter.applyFilters(localRecordings, activeFilters)

                // The comparator is chosen by the device SDK level; a null comparator leaves the
                // list unsorted.
                val sorted = activeSorter?.getComparator(Build.VERSION.SDK_INT)
                    ?.let(filtered::sortedWith)
                    ?: filtered

                val recordingTeasers = sorted.map { localRecordingTeaserFactory.toTeaser(it) }

                // The total is the filtered count, not the server's: five offline recordings with
                // three passing the filters give teaserTotal 3.
                response.copy(
                    teasers = recordingTeasers,
                    teaserTotal = recordingTeasers.size
                )
            }
    }

    fun getOptions(): Observable<HubOptions> = optionsPublishSubject.distinctUntilChanged()

    fun getSubNavigationPublicId(): Observable<String> {
        return subNavigationPublicIdPublishSubject.distinctUntilChanged()
    }

    fun loadTeaserPage(start: Int, filters: Map<String, String>?, sortFilter: String?) {
        // Disposing the previous fetch stops its responses from chaining onto the accumulated
        // teasers after a newer page request.
        teaserCollectionSubscription?.dispose()
        // Captured before the fetch, so every response of this request combines with the pages as
        // they stood at call time.
        val previousTeaserDataObservable = currentTeaserDataObservable

        val teasersResponseObservable = teaserCollectionZapiDataSource.fetchTeaserCollection(teaserCollectionId, start, pageSize, sortFilter, filters)
            .flatMapObservable { applyClientSideFilters(it) }
            .subscribeOn(Schedulers.io()).observeOn(Schedulers.mainThread())
        teaserCollectionSubscription = teasersResponseObservable.subscribe({ response ->
            // A repeated response for this page replaces its earlier result instead of adding to it.
            currentTeaserDataObservable = previousTeaserDataObservable
            // Order matters: the chain must be rebuilt before observeCurrentTeasers resubscribes
            // to it.
            updateTeasers(response)
            observeCurrentTeasers()
            emitTitle(response)
            emitTeaserHideDescription()
            // A response without a sub navigation id sends nothing, so subscribers keep the last
            // id they saw.
            if (response.subNavigationPublicId != null) {
                subNavigationPublicIdPublishSubject.onNext(response.subNavigationPublicId!!)
            }
            teaserTotalSubject.onNext(response.teaserTotal)
            emitOptions(response)
        }, { error ->
            Logger.errorWithThrowable("TeaserCollectionViewModel", error.message, error)
            // An error ends this fetch's subscription; the accumulated teasers and the other
            // subjects stay as they were.
            errorPublishSubject.onNext(error)
        })
    }

    private fun emitTeaserHideDescription() {
        teaserHideDescriptionFlagPublishSubject.onNext(teaserHideDescription)
    }

    private fun updateTeasers(response: TeaserCollectionResponse) {
        val newTeasers: Observable<List<TeaserModel>> = combineTeasers(response.teasers)
        // combineLatest re-emits the whole concatenation whenever any earlier page or this page
        // rebuilds. Example: a first page of 20 teasers with a provider teaser gives 21 items, and
        // a second page of 20 then gives 41.
        currentTeaserDataObservable = Observable.combineLatest(currentTeaserDataObservable, newTeasers,
            BiFunction { previousTeasers: List<TeaserModel>, moreTeasers: List<TeaserModel> ->
                if (hasNoTeasersBefore(previousTeasers, moreTeasers)) {
                    // The provider teaser goes only in front of the first non-empty page; if the
                    // earlier pages were all empty, it goes ahead of this page.
                    buildProviderTeasers(response).plus(moreTeasers)
                } else {
                    previousTeasers.plus(moreTeasers)
                }
            })
    }

    private fun buildProviderTeasers(response: TeaserCollectionResponse): List<TeaserModel> {
        val teasers: MutableList<TeaserModel> = ArrayList()

        // The list stays empty unless provider teasers are enabled and the response reports having
        // one; the total is passed as text.
        if (providerTeaserEnabled && response.hasProviderTeaser()) {
            teasers.add(providerTeaserFactory.createHubTeaser(
                response.logoToken,
                response.title,
                response.teaserTotal.toString(),
                response.pagePublicId,
                response.publicId)
            )
        }

        return teasers
    }

    /**
     * An empty page never triggers the provider teaser, and neither does any page after a
     * non-empty one.
     */
    private fun hasNoTeasersBefore(previousTeasers: List<TeaserModel>, moreTeasers: List<TeaserModel>) =
        previousTeasers.isEmpty() && !moreTeasers.isEmpty()

    private fun emitTitle(response: TeaserCollectionResponse) {
        titlePublishSubject.onNext(TeaserCollectionTitleViewState(response.title, teaserCollectionId, response.pagePublicId))
    }

    private fun emitOptions(response: TeaserCollectionResponse) {
        val teaserOptions = HubOptions(
            toHubFilters(response.filterings),
            ActiveFilters(activeFilters = response.currentFilterings ?: emptyMap()),
            response.sortings, response.currentSorting, response.displayEditButton, response.teaserTotal
        )
        optionsPublishSubject.onNext(teaserOptions)
    }

    private fun combineTeasers(sourceTeasers: List<Teaser>): Observable<List<TeaserModel>> {
        // combineLatest waits until every source has emitted once. Starting each source with an
        // empty list lets the teasers appear at once, without channel or status data, and fill in
        // as the sources emit. Only non-null cids are requested.
        return Observable.combineLatest(
            channelsDataSource.getChannelsByCids(sourceTeasers.mapNotNull { teaser -> teaser.cid }).startWithEmpty(),
            isRecordingPlayingDataSource.observeRecordingsPlaying().startWithEmpty(),
            isSeriesRecordingActiveDataSource.getSeriesRecordingStatuses(sourceTeasers).startWithEmpty(),
            isRecordingPlayingDataSource.getLocalRecordings().startWithEmpty(),
            vodStatusRepository.fetchVodStatuses().startWithEmpty(),
            TeaserCombiner(sourceTeasers)
        )
    }

    private fun <T> Observable<List<T>>.startWithEmpty(): Observable<List<T>> = startWith(emptyList<T>())

    /**
     * The previous subscription is disposed because the chain it watched has just been replaced.
     * The chain is subscribed on io and delivered on the main thread, and its errors go to
     * subscribeWithErrorLog rather than errorPublishSubject.
     */
    private fun observeCurrentTeasers() {
        currentTeasersSubscription?.dispose()
        currentTeasersSubscription = currentTeaserDataObservable
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.mainThread())
            .subscribeWithErrorLog {
                teasersPublishSubject.onNext(it)
            }
    }

    /**
     * Only the chain is reset; the running teaser subscription still watches the old chain until
     * observeCurrentTeasers replaces it.
     */
    fun resetTeasers() {
        currentTeaserDataObservable = Observable.just(emptyList())
    }

    /**
     * Flattens the groups into one entry per value, each carrying its group's param: a group with
     * param genre and two values yields two filters, both with param genre.
     */
    private fun toHubFilters(filters: List<HubFilterGroup>): List<HubFilter> {
        val hubFilters: MutableList<HubFilter> = ArrayList()
        for (filter in filters) {
            for (hubFilterValue in filter.values) {
                hubFilters.add(HubFilter(hubFilterValue.label, filter.param, hubFilterValue.value))
            }
        }
        return hubFilters
    }

    /**
     * Disposes every subscription and resets the chain; the subjects are not completed, so the
     * model can load again afterwards.
     */
    fun clear() {
        pendingSubscription?.dispose()
        teaserCollectionSubscription?.dispose()
        currentTeasersSubscription?.dispose()
        resetTeasers()
    }

    /**
     * Builds one page's teaser models from that page's server teasers and the latest lists from
     * the five status sources; combineTeasers uses it as the combineLatest combiner.
     */
    inner class TeaserCombiner(
        val sourceTeasers: List<Teaser>
    ) : Function5<List<ChannelData>, List<IsRecordingPlaying>, List<DownloadStateProvider>, List<LocalRecordingInfo>, List<VodStatus>, List<TeaserModel>> {

        /**
         * For one teaser, looks up the first matching entry in each list; any lookup without a
         * match passes null to the factory.
         */
        inner class TeaserItemMapper(
            private val channels: List<ChannelData>,
            private val recordingsPlaying: List<IsRecordingPlaying>,
            private val seriesStatuses: List<DownloadStateProvider>,
            private val localRecordings: List<LocalRecordingInfo>,
            private val vodStatuses: List<VodStatus>
        ) : Function1<Teaser, TeaserModel> {

            override fun invoke(sourceTeaser: Teaser): TeaserModel {
                val channel = channels.firstOrNull { it.cid == sourceTeaser.cid }
                // Recording-playing and local recording matches need a ProgramInfoResponse
                // teasable and compare its programId; other teasables get null for both.
                val recordingPlaying = recordingsPlaying.firstOrNull { recordingPlaying ->
                    val programInfo = sourceTeaser.teasable
                    programInfo is ProgramInfoResponse && recordingPlaying.recordingInfo.programId == programInfo.programId
                }
                val downloadStateProvider = seriesStatuses.firstOrNull { it.teasableId == sourceTeaser.teasableId }
                val localRecording = localRecordings.firstOrNull { localRecording ->
                    val programInfo = sourceTeaser.teasable
                    programInfo is ProgramInfoResponse && localRecording.programId == programInfo.programId
                }
                // A VOD status must match both teasable id and type, while a series status matches
                // on id only.
                val vodStatus = vodStatuses.firstOrNull { it.teasableId == sourceTeaser.teasableId && it.teasableType == sourceTeaser.teasableType }

                return teaserModelFactory.createTeaserModel(sourceTeaser, channel, recordingPlaying, downloadStateProvider, localRecording, vodStatus)
            }
        }

        override fun apply(
            channels: List<ChannelData>,
            recordingsPlaying: List<IsRecordingPlaying>,
            seriesStatuses: List<DownloadStateProvider>,
            localRecordings: List<LocalRecordingInfo>,
            vodStatuses: List<VodStatus>
        ): List<TeaserModel> {
            // Overwrites the shared teasers field with this page's models, so it reflects
            // whichever page rebuilt last.
            teasers = sourceTeasers
                .asSequence()
                .map(TeaserItemMapper(channels, recordingsPlaying, seriesStatuses, localRecordings, vodStatuses))
                .toMutableList()
            // The tracker updates the new models' view states against the pending teasers before
            // the list is emitted.
            removalRecordingActionModel.updateTeaserViewStates(teasers, pendingTeasers)
            return teasers
        }
    }

    /**
     * Keeps only OfflineLocalRecording entries, dropping other local recordings before client side
     * filtering.
     */
    private object OfflineRecordingFilter : Function<List<LocalRecordingInfo>, List<OfflineLocalRecording>> {
        override fun apply(recordings: List<LocalRecordingInfo>): List<OfflineLocalRecording> {
            return recordings.filterIsInstance<OfflineLocalRecording>()
        }
    }
}
