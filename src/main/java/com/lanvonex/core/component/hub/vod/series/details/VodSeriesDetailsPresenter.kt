/*
 * Drives a series details screen by loading a view state for the chosen season through the loader,
 * rendering it into the attached view, and handling season choice, the watch list, the trailer,
 * sharing and the EST order flow. attachView starts the first load. detachView cancels pending
 * work and drops the view, so later view calls do nothing. vodSeason, inWatchList and viewState
 * are cached from the latest load and feed the order, trailer and watch list actions. Starting a
 * new season load or order disposes the previous one, so only one of each runs at a time.
 */
package com.lanvonex.core.component.hub.vod.series.details

import com.lanvonex.core.component.hub.vod.orderflow.OrderConfirmationViewState
import com.lanvonex.core.component.hub.vod.orderflow.OrderOptionViewState
import com.lanvonex.core.component.hub.vod.orderflow.OrderOptionsViewState
import com.lanvonex.core.component.hub.vod.orderflow.VodOrderUseCase
import com.lanvonex.core.component.hub.vod.orderflow.findOrderOptions
import com.lanvonex.core.component.hub.vod.orderflow.findTokenForOrderOption
import com.lanvonex.core.component.hub.vod.presenter.AddToWatchListUseCase
import com.lanvonex.core.component.hub.vod.presenter.RemoveFromWatchListUseCase
import com.lanvonex.core.model.TeasableType
import com.lanvonex.core.model.VodSeason
import com.lanvonex.core.model.VodSeries
import com.lanvonex.core.model.VodTrailerInfo
import com.lanvonex.core.model.VodType
import com.lanvonex.core.util.subscribeWithErrorLog
import app.schedulers.Schedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo

class VodSeriesDetailsPresenter(
    private val vodTrailerInfoFactory: VodTrailerInfo.Factory,
    private val addToWatchListUseCase: AddToWatchListUseCase,
    private val removeFromWatchListUseCase: RemoveFromWatchListUseCase,
    private val vodSeriesDetailsViewStateRepository: VodSeriesDetailsLoader,
    private val vodOrderUseCase: VodOrderUseCase,
) : VodSeriesDetailsMarker {

    /**
     * Holds the watch list actions, and detachView clears it rather than disposing it, so it can
     * still take subscriptions after a later attach.
     */
    private val disposables = CompositeDisposable()
    /**
     * Kept as a separate handle so a new season load can cancel only the previous load.
     */
    private var seasonLoadDisposable: Disposable? = null
    private var orderDisposable: Disposable? = null

    /**
     * Must be assigned before attachView, share or toggleWatchList, because reading an unset
     * lateinit property throws UninitializedPropertyAccessException.
     */
    override lateinit var vodSeries: VodSeries
    /**
     * Set from the latest loaded state, and while it is null the trailer and order actions do
     * nothing.
     */
    private var vodSeason: VodSeason? = null
    private var inWatchList = false
    override var isPlayable: Boolean = false
    private var view: VodSeriesDetailsView? = null

    var selectedSeasonId: String? = null

    /**
     * Set after the first highlight and never reset, so the selected season is highlighted only
     * once for each presenter.
     */
    private var isSeasonHighlighted = false

    private var viewState: VodSeriesDetailsViewState? = null

    override fun share() {
        view?.showSeries(vodSeries, selectedSeasonId)
    }

    override fun openTrailer() {
        val season = vodSeason
        if (season != null) {
            view?.showTrailer(vodTrailerInfoFactory.crateFromVodSeason(season))
        }
    }

    override fun showOrderOptions() {
        // Two or more options open the choice list, exactly one skips it and goes straight to
        // confirmation, and none does nothing; a missing title becomes "" and a missing season
        // number becomes -1.
        val orderOptions = findOrderOptions(vodSeason?.termsCatalog, VodType.EST)
        if (orderOptions.size > 1) {
            view?.showOrderOptions(
                OrderOptionsViewState(
                    title = viewState?.title ?: "",
                    orderOptionViewStates = orderOptions,
                    imageUrl = viewState?.backgroundImageUrl,
                    logoUrl = viewState?.brandLogo,
                    subTitle = viewState?.brandStatement,
                    seasonNumber = viewState?.selectedSeasonNumber ?: -1
                ),
                VodType.EST
            )
        } else if (orderOptions.size == 1) {
            showOrderConfirmation(orderOptions.first())
        }
    }

    override fun showOrderConfirmation(orderOptionViewState: OrderOptionViewState) {
        // Returns without showing anything if no season is loaded or the season has no terms
        // catalog of the option's type.
        val season = vodSeason ?: return
        val termCatalog = season.termsCatalog?.firstOrNull { it.vodType == orderOptionViewState.vodType } ?: return

        view?.showOrderConfirmation(
            OrderConfirmationViewState(
                title = vodSeason?.title ?: "",
                disclaimer = termCatalog.disclaimer,
                orderOptionViewState = orderOptionViewState,
                imageUrl = viewState?.backgroundImageUrl,
                logoUrl = viewState?.brandLogo,
                subTitle = viewState?.brandStatement,
                seasonNumber = viewState?.selectedSeasonNumber
            )
        )
    }

    override fun orderOption(orderOptionViewState: OrderOptionViewState) {
        // If no token is found for the option, no order is sent.
        val token = vodSeason?.termsCatalog?.findTokenForOrderOption(orderOptionViewState) ?: return

        // Cancels an order that is still running, so only the newest order's result reaches the
        // view.
        orderDisposable?.dispose()
        orderDisposable = vodOrderUseCase.execute(VodOrderUseCase.VodOrderRequest.VodSeasonOrderRequest(vodSeason?.id ?: "", token))
            .observeOn(Schedulers.mainThread())
            .subscribe({
                // Only EST orders show purchase info and reload the season so the new ordered
                // status is rendered, while other types succeed without a visible change.
                if (orderOptionViewState.vodType == VodType.EST) {
                    view?.showPurchaseInfo(
                        title = vodSeason?.title ?: "",
                        quality = orderOptionViewState.quality.name,
                        price = orderOptionViewState.price
                    )

                    loadSeason(seasonId = selectedSeasonId)
                }
            }, {
                // On error the option goes back to the view, and onOrderFailed sends the same
                // option again.
                view?.showOrderOption(orderOptionViewState)
            })
    }

    override fun onOrderFailed(failedOrderOption: OrderOptionViewState) {
        orderOption(failedOrderOption)
    }

    override fun toggleWatchList() {
        val seriesId = vodSeries.id
        // Chooses remove or add from inWatchList as set by the last season load, and the result is
        // only logged, because this method changes neither inWatchList nor the view.
        val watchListAction = if (inWatchList) {
            removeFromWatchListUseCase.execute(RemoveFromWatchListUseCase.Params(seriesId, TeasableType.VOD_SERIES))
        } else {
            addToWatchListUseCase.execute(AddToWatchListUseCase.Params(seriesId, TeasableType.VOD_SERIES))
        }

        watchListAction
            .subscribeWithErrorLog()
            .addTo(disposables)
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        // Does nothing until a state has been rendered; starting to load resets the buttons and
        // finishing redraws them from the cached state.
        viewState?.let {
            if (isLoading) {
                resetView()
            } else {
                updateButtons(it)
            }
        }
    }

    override fun selectSeason(seasonId: String) {
        selectedSeasonId = seasonId
        // Passing pageSelected as true lets loadSeason skip the full render when this season was
        // already rendered as the selected page.
        loadSeason(seasonId, true)
    }

    override fun attachView(view: VodSeriesDetailsView) {
        this.view = view
        loadSeason(selectedSeasonId)
    }

    override fun detachView() {
        seasonLoadDisposable?.dispose()
        disposables.clear()
        orderDisposable?.dispose()
        view = null
    }

    private fun loadSeason(seasonId: String?, pageSelected: Boolean = false) {
        // With no id, the current season becomes the selection, but the loader still receives
        // null.
        if (seasonId == null) {
            selectedSeasonId = vodSeries.currentSeason?.id
        }
        seasonLoadDisposable?.dispose()

        seasonLoadDisposable = vodSeriesDetailsViewStateRepository.loadDetails(vodSeries, seasonId)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.mainThread())
            .subscribeWithErrorLog { state ->
                // The selected page already shows this season: only the watch list state is refreshed
                if (lastSelectedSeasonId == seasonId && pageSelected) {
                    updateWatchState(state)
                } else {
                    renderState(state, pageSelected)
                }
                // Cached after either branch, so the order and trailer actions use the newest
                // season even when only the watch state was redrawn.
                vodSeason = state.currentVodSeason
                inWatchList = state.inWatchList
            }
    }

    private var lastSelectedSeasonId: String? = null

    private fun renderState(viewState: VodSeriesDetailsViewState, pageSelected: Boolean) {
        this.viewState = viewState
        if (pageSelected) {
            // Recorded only for page selections; for example, selectSeason("s2") renders and
            // stores "s2", and a second selectSeason("s2") then refreshes only the watch state.
            lastSelectedSeasonId = selectedSeasonId
        }

        viewState.title?.let { view?.showMessage(it) }
        viewState.seriesLandscapeUrl?.let { view?.showBrandLogo(it) }
        view?.selectSeason(viewState.selectedSeasonNumber)
        viewState.credits?.let { view?.showCredits(it) }
        view?.showOverview(viewState.overview)
        view?.showSeasons(viewState.seasons, viewState, pageSelected)
        highlightSeason(viewState)
        if (!viewState.trailerTokenAvailable) {
            view?.hideWatchList()
        }
        updateWatchState(viewState)
        viewState.brandLogo?.let { view?.showLandscapeImage(it) }

        viewState.brandStatement?.let { view?.openUrl(it) }
    }

    private fun updateButtons(viewState: VodSeriesDetailsViewState) {
        if (viewState.isPurchasedVod) {
            view?.showErrorDialog()
            view?.showProgress()
        } else {
            updateRating(viewState)
        }

        // Navigates back only when the state allows playback and isPlayable has been set to true
        // from outside; otherwise it hides the progress.
        if (viewState.availablePlayViewState && isPlayable) {
            view?.navigateBack()
        } else {
            view?.hideProgress()
        }
    }

    private fun updateRating(viewState: VodSeriesDetailsViewState) {
        // A rating of 0 is treated like a missing rating.
        if (viewState.rating != null && viewState.rating != 0F) {
            view?.showRating(viewState.rating)
        } else {
            view?.showWatchListAdded()
        }

        // Metadata is shown only when an EST price exists.
        if (viewState.buyFromPrice != null) {
            view?.showMetadata(viewState.buyFromPrice, viewState.selectedSeasonNumber)
        }
        view?.showPlayer()
    }

    private fun updateWatchState(viewState: VodSeriesDetailsViewState) {
        if (viewState.inWatchList) {
            view?.refreshView()
        } else {
            view?.showSignupPrompt()
        }
    }

    private fun highlightSeason(viewState: VodSeriesDetailsViewState) {
        val seasonId = selectedSeasonId
        // Shows every season whose id matches the selection, and sets the flag even when nothing
        // matched, so later renders skip this step.
        if (seasonId != null && !isSeasonHighlighted) {
            viewState.seasons.forEachIndexed { index, vodSeasonViewState ->
                if (vodSeasonViewState.seasonId == seasonId) {
                    view?.showSeason(vodSeasonViewState, index)
                }
            }
            isSeasonHighlighted = true
        }
    }

    private fun resetView() {
        view?.showErrorDialog()
        view?.showProgress()
        view?.showWatchListAdded()
        view?.hideProgress()
    }
}
