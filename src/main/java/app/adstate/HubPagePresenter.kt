/*
 * Presents a hub page to a HubPageView: it sets the empty state and the recordings indicator,
 * shows hub items minus any ids hidden through hideHubItem, and loads a highlights ad when ads are
 * enabled. The ad request is sized for tablet or phone from the current AdScreenViewState, and
 * showAvodTeaser reloads an already shown ad when that state changes. Only one ad request is held
 * at a time; it is disposed before a new one starts and on detachView. Series recording goes
 * through recordSeries, which maps its error codes to distinct view callbacks; other bottom sheet
 * actions are handled by the superclass.
 */
package app.adstate

import android.annotation.SuppressLint
import app.ads.HighlightsAd
import app.ads.HighlightsAdLoader
import app.hub.recordings.RecordingsHubPresenter
import app.di.factory.CancelRecordingUseCase
import app.di.factory.RecordingByTeaserUseCase
import app.di.factory.RecordingInfoUseCase
import app.di.factory.RecordingStateUseCase
import app.di.factory.StopSeriesRecordingUseCase
import app.inject.localrecording.RemoveLocalRecordingUseCase
import app.recording.series.RecordingState.RecordingAction
import app.schedulers.Schedulers
import com.lanvonex.core.component.hub.hubcontent.HubContent
import com.lanvonex.core.component.hub.item.HubItemViewState
import com.lanvonex.core.model.ProgramBottomSheetData
import com.lanvonex.core.service.retrofit.ZapiExceptionMapper
import com.lanvonex.core.util.DelayedRunner
import com.lanvonex.core.util.subscribeWithErrorLog
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo

class HubPagePresenter(
    private val recordSeriesUseCase: RecordingStateUseCase,
    zapiExceptionFactory: ZapiExceptionMapper,
    private val highlightsAdsUseCase: HighlightsAdLoader,
    recordEpisodeUseCase: RecordingInfoUseCase,
    cancelLocalRecordingUseCase: RemoveLocalRecordingUseCase,
    removeSeriesRecordingUseCase: StopSeriesRecordingUseCase,
    unDeleteRecordingCase: RecordingByTeaserUseCase,
    cancelRecordingUseCase: CancelRecordingUseCase,
    loadHubUseCase: RecordingsHubPresenter
) : HubTeaserPresenter<HubPageView>(
    recordEpisodeUseCase,
    cancelLocalRecordingUseCase,
    removeSeriesRecordingUseCase,
    unDeleteRecordingCase,
    cancelRecordingUseCase,
    zapiExceptionFactory,
    DelayedRunner()
) {
    /**
     * Read only by loadAdIfNeeded, so changing it through setAdsEnabled loads nothing until the
     * next showHubPage or state change.
     */
    private var adsEnabled = false
    private val zapiExceptionFactory = zapiExceptionFactory
    private var adScreenViewState: AdScreenViewState = AdScreenViewState()

    /**
     * Non-null only after an ad has been delivered; showAvodTeaser uses it to tell whether a shown
     * ad has to be replaced.
     */
    private var adData: HighlightsAd? = null
    /**
     * Grows through hideHubItem and is never cleared here, so hidden ids stay filtered for the
     * presenter's lifetime.
     */
    private val hiddenItemIds = mutableSetOf<String>()
    /**
     * Holds only the current ad request, kept apart from the inherited disposables so it can be
     * cancelled by itself.
     */
    private var disposable: Disposable? = null

    private fun loadAd(): Single<HighlightsAd> {
        // The tablet ad type is chosen only when the stored screen state reports the minimum
        // tablet ad size; otherwise the phone type is used.
        return if (adScreenViewState.hasMinimumTabletAdSize) {
            highlightsAdsUseCase.execute(HighlightsAdLoader.HighlightsType.Tablet)
        } else {
            highlightsAdsUseCase.execute(HighlightsAdLoader.HighlightsType.Phone)
        }
    }

    private fun loadAdIfNeeded() {
        if (adsEnabled) {
            // Disposing first drops a pending request, so a later ad cannot be overwritten by an
            // earlier, slower one.
            disposable?.dispose()
            disposable = loadAd().observeOn(Schedulers.mainThread()).subscribeWithErrorLog { adDataRef ->
                adData = adDataRef
                view?.showAd(adDataRef)
            }
        }
    }

    override fun detachView() {
        super.detachView()
        disposable?.dispose()
    }

    fun setAdsEnabled(adsEnabled: Boolean) {
        this.adsEnabled = adsEnabled
    }

    fun hideHubItem(hubItemId: String) {
        hiddenItemIds.add(hubItemId)
    }

    fun showHubPage(hubPage: HubPage) {
        if (hubPage.displayEmptyState) {
            view?.showEmptyState()
        } else {
            view?.hideEmptyState()
        }
        // filter builds a new list and drops every item whose id was hidden; the view is not
        // refreshed when an id is hidden later.
        view?.showHubItems(hubPage.hubItemViewStates.filter { hiddenItemIds.contains(it.id).not() })
        if (hubPage.numberOfRecordingsEnabled) {
            view?.showRecordingsEnabled()
        } else {
            view?.hideRecordingsEnabled()
        }
        loadAdIfNeeded()
    }

    fun showHubContent(hubContent: HubContent) {
        if (hubContent.displayEmptyState) {
            view?.showEmptyState()
        } else {
            view?.hideEmptyState()
        }
        // Hub content never shows the recordings indicator and, unlike showHubPage, starts no ad
        // load.
        view?.hideRecordingsEnabled()
        view?.showHubContent(hubContent)
    }

    override fun onBottomSheetAction(
        bottomSheetActionItem: RecordingAction,
        programBottomSheetData: ProgramBottomSheetData
    ) {

        when (bottomSheetActionItem) {
            // Records the whole series (onlyNewest false), converting the teaser's series id to a
            // Long.
            RecordingAction.RECORD_SERIES -> recordSeries(
                programBottomSheetData.programTeaser.seriesId.toLong(),
                programBottomSheetData.programTeaser.title,
                false,
                programBottomSheetData.trackingReferenceLabel
            )
            else -> super.onBottomSheetAction(bottomSheetActionItem, programBottomSheetData)
        }
    }

    fun recordSeries(
        seriesId: Long,
        title: String,
        onlyNewest: Boolean,
        trackingReferenceLabel: String
    ) {
        recordSeriesUseCase
            .execute(RecordingStateUseCase.Params.SeriesParams(seriesId, onlyNewest, trackingReferenceLabel))
            .observeOn(Schedulers.mainThread())
            .subscribe(
                {
                    view?.onSeriesStopCancelled()
                },
                { throwable ->
                    val zapiException =
                        zapiExceptionFactory.toZapiException(throwable)
                    // Error 409 passes the "num_to_record" error value as an Int to
                    // onRecordingEvent, 428 calls onSortChanged, and every other code calls
                    // onDeleteCancelled.
                    when (zapiException.internalCode) {
                        409 -> view?.onRecordingEvent(
                            zapiException.getErrorValue("num_to_record")
                                .toInt(), title, seriesId, trackingReferenceLabel
                        )
                        428 -> view?.onSortChanged()
                        else -> view?.onDeleteCancelled()
                    }
                }
            ).addTo(disposables)
    }

    // A changed ad screen state replaces an already shown ad with a newly loaded one
    fun showAvodTeaser(newState: AdScreenViewState) {
        // An equal state changes nothing, so repeated layout updates do not reload the ad.
        if (adScreenViewState == newState) {
            return
        }

        adScreenViewState = newState
        // With no ad shown yet, only the new state is stored and the next load uses it; if ads are
        // disabled, the hidden ad is not replaced.
        adData?.let {
            view?.hideAd(it)
            adData = null
            loadAdIfNeeded()
        }
    }

    /**
     * The empty body means the inherited onDestroy is not run; the annotation silences the lint
     * check for the missing super call.
     */
    @SuppressLint("MissingSuperCall")
    override fun onDestroy() {
    }

    /**
     * Mutates and returns the given list, removing only the first item for each hidden id: with
     * [a, b, a] and hidden {a}, the result is [b, a].
     */
    fun filterHiddenItems(hubItemViewStates: MutableList<HubItemViewState>): MutableList<HubItemViewState> {
        hiddenItemIds.forEach { removableItem ->
            hubItemViewStates.find { it.id == removableItem }?.let { itemToRemove ->
                hubItemViewStates.remove(itemToRemove)
            }
        }
        return hubItemViewStates
    }
}
